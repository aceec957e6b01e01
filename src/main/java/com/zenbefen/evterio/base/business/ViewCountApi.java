/*
 * Holds one process-wide set of mutable values that screens hand to each other: play-pause state,
 * comment, like, follow and view counts, a document id, a page code and an item position. Callers
 * get the single instance through getInstance, write values with setters and read them back
 * elsewhere. They call reset to put most fields back to their declared defaults. Most int fields
 * start at -1, so a reader can tell an unset value from a written one; viewCount starts at 0
 * instead.
 */
package com.zenbefen.evterio.base.business;

//临时记录传递各种的对象，业务功能和传递信息变更后需要及时处理
public class ViewCountApi {

    /**
     * Private, so the holder's instance is the only one that can exist.
     */
    private ViewCountApi () {
    }

    /**
     * The JVM runs this class's static initializer once, the first time getInstance reads
     * ourInstance, so the instance is created lazily without explicit locking.
     */
    private static class ViewCountApiHolder {

        public static final ViewCountApi ourInstance = new ViewCountApi();
    }

    public boolean isPausePlay() {
        return isPausePlay;
    }

    public void setPausePlay(boolean pausePlay) {
        isPausePlay = pausePlay;
    }

    /**
     * Starts true, and reset does not touch it, so the paused state carries over across a reset.
     */
    private boolean isPausePlay = true;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    private int commentNum = -1;

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    private boolean isComment = false;

    public void setRefreshViewCount(int refreshViewCount) {
        this.refreshViewCount = refreshViewCount;
    }

    public int getRefreshViewCount() {
        return refreshViewCount;
    }

    /**
     * Like isPausePlay, this value is left as it was by reset.
     */
    private int refreshViewCount = -1;

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    private boolean isLiked = false;

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    //详情返回的记录
    private String docId;

    /**
     * Page codes meant for setPage; UGC_FRAGMENT is 100 while the other three are 1 to 3, and
     * page's default of -1 matches none of them.
     */
    public static final int UGC_FRAGMENT = 100;
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    private int page = -1;
    public static final int FOCUS_FRAGMENT = 1;
    public static final int MASTER_SHOW_FRAGMENT = 2;
    public static final int MASTER_DETAIL_FRAGMENT = 3;
    public static ViewCountApi getInstance() {
        return ViewCountApiHolder.ourInstance;
    }

    public boolean isRefreshItem() {
        return refreshItem;
    }

    public void setRefreshItem(boolean refreshItem) {
        this.refreshItem = refreshItem;
    }

    private boolean refreshItem = false;


    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    private int itemPosition = -1;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    private int viewCount = 0;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    private int actionType = -1;

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Follow state is kept as a string rather than a boolean, and both its default and its reset
     * value are "no".
     */
    private String isFollow = "no";

    /**
     * Call once the passed values have been used, so a later screen does not read a stale
     * position, count or docId. docId returns to null here, so callers of getDocId must handle
     * null after a reset.
     */
    public void reset() {
        actionType = -1;
        page = -1;
        refreshItem = false;
        itemPosition = -1;
        viewCount = 0;
        isLiked = false;
        docId = null;
        isComment = false;
        commentNum = -1;
        isFollow = "no";
    }
}
