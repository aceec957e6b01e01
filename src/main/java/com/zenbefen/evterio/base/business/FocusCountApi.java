/*
 * Lazily created singleton (holder idiom) that carries a refresh flag, an item position, a view
 * count, a focus count and an attention value between screens through plain getters and setters.
 * Nothing here resets the fields, so a reader sees whatever was last set, and no access is
 * synchronized.
 */
package com.zenbefen.evterio.base.business;

public class FocusCountApi {

    private FocusCountApi() {
    }

    private static class FocusCountApiHolder {
        public static final FocusCountApi ourInstance = new FocusCountApi();
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public static FocusCountApi getInstance() {
        return FocusCountApiHolder.ourInstance;
    }

    private boolean refreshItem = false;
    /**
     * Starts at -1, outside any list index range, until setItemPosition is called.
     */
    private int itemPosition = -1;
    private int viewCount = 0;
    private int focusCount = 0;
    private int isAttention = 0;

    public boolean isRefreshItem() {
        return refreshItem;
    }

    public void setRefreshItem(boolean refreshItem) {
        this.refreshItem = refreshItem;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
