package com.zenbefen.android.gstv.model;

/**
 * The colour of the app's navigation bar (the selected tab colour).
 */
public class NavigationBarBean {

    private String color;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
