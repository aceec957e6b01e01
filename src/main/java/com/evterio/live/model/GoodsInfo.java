/*
 * Holds one good's id, name, price and thumbnail picture as plain fields with accessors;
 * GoodsResult carries a list of these as its data, and MyGoodsPresenter hands that list to its
 * view.
 */
package com.evterio.live.model;

/**
 * A good of the anchor's goods library.
 */
public class GoodsInfo {

    private String _id;
    private String name;
    /**
     * Price is kept as text, so no arithmetic or number formatting happens here.
     */
    private String price;
    private String thumbnail;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
