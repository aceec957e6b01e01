/*
 * Holds one live room's record: timing and status strings, ordering and view numbers, creator and
 * company details, a menu of strings, and nested comment, view and stream settings. Accessors read
 * and write fields directly, except getCuserName, which picks between cuserName and companyName
 * based on cuserType, so the displayed creator name depends on three fields. LiveModel holds these
 * in its results list, and LiveDetailResult uses this type directly as its type argument. Nested
 * LivesBean entries carry per-stream data in the lives list.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * 直播信息
 */
public class LiveInfoModel {
    /**
     * 直播间视图配置
     */
    private ViewSetBean viewSet;
    /**
     * A separate field from companyId; the two differ only in case, have their own accessors, and
     * nothing here copies one into the other, so a caller must read the one that was filled.
     */
    private String companyid;
    private String endTime;
    private String listImg;
    private String type;
    private String isDel;
    /**
     * Null until set, so code reading getCommentConfig().getState() has to check for null first.
     */
    private CommentConfigBean commentConfig;
    private String isOpen;
    private String ctime;
    /**
     * A long, unlike the int viewCount; stored as given, and this class does no ordering by it.
     */
    private long order;
    private String startTime;
    /**
     * 直播间配置信息
     */
    private int template;
    private String desc;
    private String _id;
    /**
     * 直播间H5播放地址
     */
    private String H5url;
    /**
     * 商户ID，用来区分不同租户
     */
    private String companyId;
    /**
     * Kept by reference: getMenu returns the same list passed to setMenu, so edits through either
     * side are shared.
     */
    private List<String> menu;
    /**
     * 直播间名称
     */
    private String roomName;
    /**
     * Compared only against the literal "anchor" in getCuserName; any other value, null included,
     * makes that getter return companyName.
     */
    private String cuserType;
    private String uuserId;
    /**
     * 直播间 创建者ID
     */
    private String cuserId;
    private String utime;
    /**
     * Read only when cuserType is "anchor"; otherwise getCuserName ignores it even if set.
     */
    private String cuserName;
    private int viewCount;

    /**
     * 正常暂停停止
     */
    private String liveStatus;
    /**
     * 直播间模版 1，图文直播，2视频直播，3，音频直播
     */
    private String liveTemplate;
    /**
     * H5 0，原生，1H5
     */
    private String viewType;

    /**
     * Fallback source for getCuserName whenever cuserType is not "anchor".
     */
    private String companyName;
    /**
     * 直播间具体流信息,跟视频直播
     */
    private List<LivesBean> lives;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTemplate() {
        return liveTemplate;
    }

    public void setLiveTemplate(String liveTemplate) {
        this.liveTemplate = liveTemplate;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCuserType() {
        return cuserType;
    }

    public void setCuserType(String cuserType) {
        this.cuserType = cuserType;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getUuserId() {
        return uuserId;
    }

    public void setUuserId(String uuserId) {
        this.uuserId = uuserId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public CommentConfigBean getCommentConfig() {
        return commentConfig;
    }

    public void setCommentConfig(CommentConfigBean commentConfig) {
        this.commentConfig = commentConfig;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public String getH5url() {
        return H5url;
    }

    public void setH5url(String h5url) {
        // Works without this because the field H5url and the parameter h5url differ in case and so
        // do not shadow each other.
        H5url = h5url;
    }

    /**
     * Returns companyId, a different field from the one getCompanyid returns.
     */
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    // 主播创建的直播间显示主播名，否则显示公司名
    public String getCuserName() {
        // The literal is the receiver, so a null cuserType gives false instead of a
        // NullPointerException; the match is case-sensitive, so "Anchor" also falls through.
        if ("anchor".equals(getCuserType())) {
            return cuserName;
        }
        // Example: cuserType "anchor", cuserName "X", companyName "Y" returns "X"; with cuserType
        // null or any other value it returns "Y", or null if companyName is unset.
        return getCompanyName();
    }

    /**
     * Stores cuserName unconditionally, so getCuserName may not return what was just set: after
     * setCuserName("X") with cuserType not "anchor", the getter still returns companyName.
     */
    public void setCuserName(String cuserName) {
        this.cuserName = cuserName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ViewSetBean getViewSet() {
        return viewSet;
    }

    public void setViewSet(ViewSetBean viewSet) {
        this.viewSet = viewSet;
    }

    /**
     * Returns the stored list itself, possibly null; selection state lives on each LivesBean, not
     * here.
     */
    public List<LivesBean> getLives() {
        return lives;
    }

    public void setLives(List<LivesBean> lives) {
        this.lives = lives;
    }

    public List<String> getMenu() {
        return menu;
    }

    public void setMenu(List<String> menu) {
        this.menu = menu;
    }

    /**
     * Holds a single string, state, null until set; this class gives it no meaning.
     */
    public static class CommentConfigBean {
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * View settings as two strings, stored without parsing.
     */
    public static class ViewSetBean {
        /**
         * 标签排序
         */
        private String pvBase;
        /**
         * 直播间视图显示状态
         */
        private String pvShow;

        public String getPvBase() {
            return pvBase;
        }

        public void setPvBase(String pvBase) {
            this.pvBase = pvBase;
        }

        public String getPvShow() {
            return pvShow;
        }

        public void setPvShow(String pvShow) {
            this.pvShow = pvShow;
        }
    }

    /**
     * One stream entry; every field is a string except isSelected, a mutable boolean that starts
     * false.
     */
    public static class LivesBean {

        /**
         * 拉流地址
         */
        private String pullStream;
        private String isBack;
        private String isNew;
        private String stream;
        private String thumbnail;
        private String uuid;
        /**
         * Accessed through isSelected() and setSelected(), so bean tools see a property named
         * selected; nothing here stops several entries in lives from being selected at once.
         */
        private boolean isSelected;
        private String backUrl;
        private String type;
        private String name;

        public String getPullStream() {
            return pullStream;
        }

        public void setPullStream(String pullStream) {
            this.pullStream = pullStream;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getIsBack() {
            return isBack;
        }

        public void setIsBack(String isBack) {
            this.isBack = isBack;
        }

        public String getIsNew() {
            return isNew;
        }

        public void setIsNew(String isNew) {
            this.isNew = isNew;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }
    }
}
