// Stand-in for the Lebo (hpplay) cast SDK (com.hpplay.sdk.source.browse.api.LelinkServiceInfo):
// a TV found on the network.
package com.hpplay.sdk.source.browse.api;

/** A cast receiver: its name. */
public class LelinkServiceInfo {

    private String name;

    public String getName() {
        return name;
    }
}
