// Stand-in for the vendor cast wrapper (com.cdvlcoud.xy.miracast.ThrowingScreenManager): there is
// no cast service or TV here, so binding fails and a search finds no device.
package com.cdvlcoud.xy.miracast;

import android.content.Context;

import java.util.Collections;

/** Casting a video to a TV: bind, search devices, pick one, stop. */
public class ThrowingScreenManager {

    private static final ThrowingScreenManager INSTANCE = new ThrowingScreenManager();

    private IBrowseDevicesListener browseListener;
    private DeviceInfo currentSelectDevice;
    private String id;

    public static ThrowingScreenManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, IInitListener listener) {
        if (listener != null) {
            listener.onBindCallback(false);
        }
    }

    public void setBrowseResultListener(IBrowseDevicesListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(Collections.<DeviceInfo>emptyList());
        }
    }

    public void stopBrowse() {
    }

    public void stopPlay() {
    }

    public void disConnect(DeviceInfo device) {
        if (device == currentSelectDevice) {
            currentSelectDevice = null;
        }
    }

    public DeviceInfo getCurrentSelectDevice() {
        return currentSelectDevice;
    }

    public void setCurrentSelectDevice(DeviceInfo device) {
        currentSelectDevice = device;
    }

    public void setPreSelectDevice(DeviceInfo device) {
    }

    /** The id of what is being cast. */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
