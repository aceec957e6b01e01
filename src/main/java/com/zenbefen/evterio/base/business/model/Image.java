/*
 * Parcelable picture holding one URL string. writeToParcel writes iurl, and the Parcel constructor
 * reads it back in the same single step, with CREATOR linking the two for Android's unmarshalling.
 */
package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of a post.
 */
public class Image implements Parcelable {

    private String iurl;

    /**
     * For building an instance by hand; iurl stays null until set.
     */
    public Image() {
    }

    protected Image(Parcel in) {
        iurl = in.readString();
    }

    public String getIurl() {
        return iurl;
    }

    public void setIurl(String iurl) {
        this.iurl = iurl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iurl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
