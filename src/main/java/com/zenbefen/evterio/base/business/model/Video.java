/*
 * Holds a post's two video addresses and lets Android carry them between components as a Parcel.
 * writeToParcel writes vurl and then vh5url, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a post: its file and its web address.
 */
public class Video implements Parcelable {

    private String vurl;
    private String vh5url;

    public Video() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; swapping either side would put each
     * address in the other field.
     */
    protected Video(Parcel in) {
        vurl = in.readString();
        vh5url = in.readString();
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    /** The video's web (H5) address. */
    public String getVh5url() {
        return vh5url;
    }

    public void setVh5url(String vh5url) {
        this.vh5url = vh5url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vurl);
        dest.writeString(vh5url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
