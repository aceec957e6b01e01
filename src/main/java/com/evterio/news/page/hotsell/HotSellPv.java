package com.evterio.news.page.hotsell;

/**
 * A product of a live room was seen (an EventBus event): the view is counted once (addPv).
 */
public class HotSellPv {

    private String id;
    private String name;
    private String companyId;
    private boolean addPv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isAddPv() {
        return addPv;
    }

    public void setAddPv(boolean addPv) {
        this.addPv = addPv;
    }
}
