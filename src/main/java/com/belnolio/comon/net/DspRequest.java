/*
 * Pairs an order id and a dsp id with two tab positions, the home tab and the dsp tab. The strings
 * default to empty and the ints to 0, so an index that was never set reads the same as index 0.
 */
package com.belnolio.comon.net;

public class DspRequest {

    private String orderId = "";
    private String dspId = "";

    private int homeTabIndex = 0;
    private int dspTabIndex = 0;

    public int getDspTabIndex() {
        return dspTabIndex;
    }

    public void setDspTabIndex(int dspTabIndex) {
        this.dspTabIndex = dspTabIndex;
    }

    public int getHomeTabIndex() {
        return homeTabIndex;
    }

    public void setHomeTabIndex(int homeTabIndex) {
        this.homeTabIndex = homeTabIndex;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDspId() {
        return dspId;
    }

    public void setDspId(String dspId) {
        this.dspId = dspId;
    }
}
