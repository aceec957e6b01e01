/*
 * Process-wide singleton holding one refreshItem flag. The holder class creates it lazily on the
 * first getInstance call; writers set the flag and readers check it, with no synchronization or
 * automatic reset.
 */
package com.zenbefen.evterio.base.business;

public class FocusChangeApi {

    private FocusChangeApi() {
    }

    private static class FocusChangeApiHolder {
        public static final FocusChangeApi ourInstance = new FocusChangeApi();
    }

    public static FocusChangeApi getInstance() {
        return FocusChangeApiHolder.ourInstance;
    }

    private boolean refreshItem = false;

    public boolean isRefreshItem() {
        return refreshItem;
    }

    public void setRefreshItem(boolean refreshItem) {
        this.refreshItem = refreshItem;
    }
}
