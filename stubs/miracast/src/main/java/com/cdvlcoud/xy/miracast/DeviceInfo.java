// Stand-in for the vendor cast wrapper (com.cdvlcoud.xy.miracast.DeviceInfo): a found device.
package com.cdvlcoud.xy.miracast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** A device to cast to. */
public class DeviceInfo {

    private LelinkServiceInfo lelinkServiceInfo;
    private boolean selected;

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    /** Whether the user picked this device in the list. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
