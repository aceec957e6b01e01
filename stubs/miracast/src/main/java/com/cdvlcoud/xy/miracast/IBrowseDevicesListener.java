// Stand-in for the vendor cast wrapper (com.cdvlcoud.xy.miracast.IBrowseDevicesListener).
package com.cdvlcoud.xy.miracast;

import java.util.List;

/** The devices a search found. */
public interface IBrowseDevicesListener {
    void onBrowse(List<DeviceInfo> devices);
}
