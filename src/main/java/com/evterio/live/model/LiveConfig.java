/*
 * Carries the preview's camera side, beauty switch, three beauty levels, filter switch and filter
 * name as a Parcelable, so they can be passed to the anchor's room. writeToParcel and the Parcel
 * constructor must write and read the same seven values in the same order, with each boolean
 * stored as one byte. CREATOR is the entry Android uses to rebuild the object on the other side.
 */
package com.evterio.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The preview's camera, beauty and filter settings, handed on to the anchor's live room.
 */
public class LiveConfig implements Parcelable {

    private boolean back;
    private boolean beautyOpen;
    private int dermabrasionProgress;
    private int skinwhiteningProgress;
    private int ruddyProgress;
    private boolean filterOpen;
    private String filterName;

    public LiveConfig() {
    }

    protected LiveConfig(Parcel in) {
        // A boolean comes back from its byte, with any non-zero value meaning true, matching the 1
        // or 0 written by writeToParcel.
        back = in.readByte() != 0;
        beautyOpen = in.readByte() != 0;
        dermabrasionProgress = in.readInt();
        skinwhiteningProgress = in.readInt();
        ruddyProgress = in.readInt();
        filterOpen = in.readByte() != 0;
        // filterName may be null, and Parcel's writeString and readString carry that null through
        // unchanged.
        filterName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the object, so it must stay
     * public, static and final.
     */
    public static final Creator<LiveConfig> CREATOR = new Creator<LiveConfig>() {
        @Override
        public LiveConfig createFromParcel(Parcel in) {
            return new LiveConfig(in);
        }

        @Override
        public LiveConfig[] newArray(int size) {
            return new LiveConfig[size];
        }
    };

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    public boolean isBeautyOpen() {
        return beautyOpen;
    }

    public void setBeautyOpen(boolean beautyOpen) {
        this.beautyOpen = beautyOpen;
    }

    public void setDermabrasionProgress(int dermabrasionProgress) {
        this.dermabrasionProgress = dermabrasionProgress;
    }

    public void setSkinwhiteningProgress(int skinwhiteningProgress) {
        this.skinwhiteningProgress = skinwhiteningProgress;
    }

    public void setRuddyProgress(int ruddyProgress) {
        this.ruddyProgress = ruddyProgress;
    }

    public void setFilterOpen(boolean filterOpen) {
        this.filterOpen = filterOpen;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor value for value; swapping the two int writes
        // would, for example, turn a smoothing of 40 into a whitening of 40 on the other side.
        dest.writeByte((byte) (back ? 1 : 0));
        dest.writeByte((byte) (beautyOpen ? 1 : 0));
        dest.writeInt(dermabrasionProgress);
        dest.writeInt(skinwhiteningProgress);
        dest.writeInt(ruddyProgress);
        dest.writeByte((byte) (filterOpen ? 1 : 0));
        dest.writeString(filterName);
    }
}
