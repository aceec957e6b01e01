/*
 * Plain channel record that can be passed in a Parcel. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: eleven strings, then position as an int, then menu
 * as one byte. CREATOR joins the two for Android's unmarshalling.
 */
package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel of a tab bar (a news channel or a circle): its name, kind ("page" opens a page of modules, a picture title shows its navigation image) and where it leads.
 */
public class ChannelItem implements Parcelable {

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
     * leaves every string null, position 0 and menu false.
     */
    public ChannelItem() {
    }


    private String _id;
    private String name;
    private String type;
    private String titleType;
    private String pageId;
    private String outerUrl;
    private String navigationSrc;
    private String companyId;
    private String circleId;
    private String cuserId;
    private String shoutVideoType;
    /**
     * position is set only by callers and travels through the Parcel as an int after all the
     * strings.
     */
    private int position;
    /**
     * menu is written to the Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean menu;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public void setOuterUrl(String outerUrl) {
        this.outerUrl = outerUrl;
    }

    public String getNavigationSrc() {
        return navigationSrc;
    }

    public void setNavigationSrc(String navigationSrc) {
        this.navigationSrc = navigationSrc;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getShoutVideoType() {
        return shoutVideoType;
    }

    public void setShoutVideoType(String shoutVideoType) {
        this.shoutVideoType = shoutVideoType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isMenu() {
        return menu;
    }

    public void setMenu(boolean menu) {
        this.menu = menu;
    }

    /**
     * Reads must match writeToParcel in order and type. A swapped pair silently puts one field's
     * value into another, and a missing read shifts every later field.
     */
    protected ChannelItem(Parcel in) {
        _id = in.readString();
        name = in.readString();
        type = in.readString();
        titleType = in.readString();
        pageId = in.readString();
        outerUrl = in.readString();
        navigationSrc = in.readString();
        companyId = in.readString();
        circleId = in.readString();
        cuserId = in.readString();
        shoutVideoType = in.readString();
        position = in.readInt();
        // Any nonzero byte reads back as true, so the 1 written for true comes back intact.
        menu = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout, so a new field must be added at the same place in the
        // Parcel constructor.
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(titleType);
        dest.writeString(pageId);
        dest.writeString(outerUrl);
        dest.writeString(navigationSrc);
        dest.writeString(companyId);
        dest.writeString(circleId);
        dest.writeString(cuserId);
        dest.writeString(shoutVideoType);
        dest.writeInt(position);
        dest.writeByte((byte) (menu ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild items, and createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, which typed-array unmarshalling
            // fills in.
            return new ChannelItem[size];
        }
    };
}
