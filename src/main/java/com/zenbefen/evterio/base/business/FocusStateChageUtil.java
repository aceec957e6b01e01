/*
 * Lazily created singleton that records a follow-state change: whether one happened, the page and
 * list position it concerns, the user id, and the current follow state. Fields are plain and
 * unsynchronized. Callers set them, a later reader checks them, and reset returns them to starting
 * values.
 */
package com.zenbefen.evterio.base.business;

public class FocusStateChageUtil {

    private FocusStateChageUtil() {
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCurrentFocusState() {
        return currentFocusState;
    }

    public void setCurrentFocusState(boolean currentFocusState) {
        this.currentFocusState = currentFocusState;
    }

    private static class FocusStateChageUtilHolder {
        public static final FocusStateChageUtil ourInstance = new FocusStateChageUtil();
    }

    public static FocusStateChageUtil getInstance() {
        return FocusStateChageUtilHolder.ourInstance;
    }

    private boolean focusStateChange = false;
    /**
     * Not initialized, so it reads 0 until it is set. reset sets it to -1 instead, so code
     * checking for "no position" sees different values before and after the first reset.
     */
    private int position;
    private String page;
    private boolean currentFocusState = true;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public boolean isFocusStateChange() {
        return focusStateChange;
    }

    public void setFocusStateChange(boolean focusStateChange) {
        this.focusStateChange = focusStateChange;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void reset(){
        focusStateChange = false;
        position = -1;
        page = null;
        currentFocusState = true;
        userId = null;
    }
}
