package com.zenbefen.evterio.base.business;

/**
 * Which list row (page and position) opened a post, and whether that post was deleted since, so
 * that the list drops the row when the user comes back.
 */
public class DynamicDeleteUtils {

    private static final DynamicDeleteUtils INSTANCE = new DynamicDeleteUtils();

    private int page;
    private int position = -1;
    private boolean delete;

    public static DynamicDeleteUtils getInstance() {
        return INSTANCE;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDelete() {
        return delete;
    }

    /** The opened post was deleted (the delete service tells). */
    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void reset() {
        page = 0;
        position = -1;
        delete = false;
    }
}
