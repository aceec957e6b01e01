/*
 * Parcelable holder of four audio strings: aurl, ah5url, apcurl and aname. writeToParcel writes
 * them in that order, and the Parcel constructor, which CREATOR calls when unparceling, reads them
 * back in the same order. The two orders must stay matched, because a Parcel stores values by
 * position, not by name.
 */
package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 详情音频
 */
public class Audio implements Parcelable {

    private String aurl ;
    private String ah5url;
    private String apcurl;
    private String aname;

    public String getAurl() {
        return aurl;
    }

    public void setAurl(String aurl) {
        this.aurl = aurl;
    }

    public String getAh5url() {
        return ah5url;
    }

    public void setAh5url(String ah5url) {
        this.ah5url = ah5url;
    }

    public String getApcurl() {
        return apcurl;
    }

    public void setApcurl(String apcurl) {
        this.apcurl = apcurl;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aurl);
        dest.writeString(ah5url);
        dest.writeString(apcurl);
        dest.writeString(aname);
    }

    public Audio() {
    }

    protected Audio(Parcel in) {
        this.aurl = in.readString();
        this.ah5url = in.readString();
        this.apcurl = in.readString();
        this.aname = in.readString();
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild single Audio objects
     * and arrays of them.
     */
    public static final Parcelable.Creator<Audio> CREATOR = new Parcelable.Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };
}
