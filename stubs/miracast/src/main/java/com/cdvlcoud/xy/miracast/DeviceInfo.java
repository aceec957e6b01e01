// Stand-in for the vendor cast wrapper (com.cdvlcoud.xy.miracast.DeviceInfo): a found device.
package com.cdvlcoud.xy.miracast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** A device to cast to. */
public class DeviceInfo {

    private LelinkServiceInfo lelinkServiceInfo;

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }
}
