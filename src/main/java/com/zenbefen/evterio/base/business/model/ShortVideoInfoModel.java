/*
 * Plain holder for one short video card, with no logic: each getter and setter returns or stores
 * its field as is. Ids come in two spellings, docid/docId and companyid/companyId, as separate
 * fields. subModels holds more items of this same type, so one card can carry a nested list of
 * cards. Its VideosBean adds duration, width and height to the three strings in the other models'
 * video types, and ContentDetailModel reuses its CibiaoBean.
 */
package com.zenbefen.evterio.base.business.model;

import java.util.List;

/**
 * A short video card: the video, its author, and its counters (likes, views, comments).
 */
public class ShortVideoInfoModel {

    /**
     * Each spelling has its own field, so setting docId leaves docid as it was, and the same goes
     * for companyId.
     */
    private String docid;
    private String docId;
    private String companyid;
    private String companyId;
    private String title;
    private String author;
    private String authorThumbnail;
    private String source;
    private String thumbnail;
    private String contentType;
    private int articleType;
    private String userid;
    /**
     * Spelled with a capital T here, unlike pushtime in the other models, so the accessors are
     * getPushTime and setPushTime.
     */
    private String pushTime;
    /**
     * isFollow and isPushUp are Strings, not booleans, and this class does not read their text.
     */
    private String isFollow;
    private String isPushUp;
    /**
     * likeNum, viewCount, supportNum, pv and commentNum are five separate int counters, each 0
     * until set; nothing here keeps any two of them in step.
     */
    private int likeNum;
    private int viewCount;
    private int supportNum;
    private int pv;
    private int commentNum;
    /**
     * A boolean kept apart from the int supportNum, so toggling it does not change the count.
     */
    private boolean support;
    private boolean scan;
    /**
     * An int here, unlike the String type of ChannelItem and PostModel.
     */
    private int type;
    private List<CibiaoBean> cibiao;
    /**
     * Cards in this list can have their own subModels, and nothing here limits the depth.
     */
    private List<ShortVideoInfoModel> subModels;
    private List<VideosBean> videos;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorThumbnail() {
        return authorThumbnail;
    }

    public void setAuthorThumbnail(String authorThumbnail) {
        this.authorThumbnail = authorThumbnail;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getIsPushUp() {
        return isPushUp;
    }

    public void setIsPushUp(String isPushUp) {
        this.isPushUp = isPushUp;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CibiaoBean> getCibiao() {
        return cibiao;
    }

    public void setCibiao(List<CibiaoBean> cibiao) {
        this.cibiao = cibiao;
    }

    /**
     * Returns the stored list, which is null until set, so callers check it before iterating.
     */
    public List<ShortVideoInfoModel> getSubModels() {
        return subModels;
    }

    public void setSubModels(List<ShortVideoInfoModel> subModels) {
        this.subModels = subModels;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /** A video of the item: its stream, cover and size. */
    public static class VideosBean {
        private String vh5url;
        private String vthumburl;
        private String describe;
        /**
         * No unit is stated for this long here.
         */
        private long duration;
        /**
         * width and height are ints that stay 0 until set, so a ratio taken from them needs a
         * check for zero height.
         */
        private int width;
        private int height;

        public String getVh5url() {
            return vh5url;
        }

        public void setVh5url(String vh5url) {
            this.vh5url = vh5url;
        }

        public String getVthumburl() {
            return vthumburl;
        }

        public void setVthumburl(String vthumburl) {
            this.vthumburl = vthumburl;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
    /** The counter the item's likes are kept under, and its name. */
    public static class CibiaoBean {
        /**
         * Both strings are stored unchecked; the accessors list cbname first, but each one touches
         * only its own field.
         */
        private String cbid;
        private String cbname;

        public String getCbname() {
            return cbname;
        }

        public void setCbname(String cbname) {
            this.cbname = cbname;
        }

        public String getCbid() {
            return cbid;
        }

        public void setCbid(String cbid) {
            this.cbid = cbid;
        }
    }

}
