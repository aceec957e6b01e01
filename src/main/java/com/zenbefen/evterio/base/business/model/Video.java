package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a post.
 */
public class Video implements Parcelable {

    private String vurl;

    public Video() {
    }

    protected Video(Parcel in) {
        vurl = in.readString();
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vurl);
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
