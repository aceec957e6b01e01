/*
 * Plain holder for one content item's detail, with no logic: each getter and setter returns or
 * stores its field as is. Ids come in two spellings, companyId/companyid and docId/docid, each its
 * own field with its own accessors, so setting one leaves the other unchanged. The lists are
 * returned as the stored reference and are null until set.
 */
package com.zenbefen.evterio.base.business.model;

import java.util.List;

/**
 * An article or video in detail: text, author, videos and the comment/like counters.
 */
public class ContentDetailModel {

    private String title;
    private String author;
    private String source;
    private String src;
    private String srclink;
    /**
     * Kept as a string, and this class does no date parsing.
     */
    private String pushtime;
    private String srcontent;
    private String thumbnail;
    private String contentType;
    /**
     * An int code with no values defined in this class, and 0 until set.
     */
    private int articleType;
    private String companyId;
    /**
     * Independent of companyId above, so a caller reading this spelling gets null if only the
     * other was set.
     */
    private String companyid;
    private String docId;
    /**
     * Independent of docId, in the same way as the two companyId fields.
     */
    private String docid;
    private String userid;
    private String cuserId;
    private String fansName;
    private String fansThumbnail;
    /**
     * Follower count as an int, 0 until set.
     */
    private int volumeOfFollowed;
    /**
     * An int flag rather than a boolean. Its values are not interpreted here, and it is 0 until
     * set.
     */
    private int hasVoice;
    /**
     * The field starts with a lower-case c, but its accessors are named getCDetail and setCDetail.
     */
    private CDetailBean cDetail;
    /**
     * Reuses the CibiaoBean nested in ShortVideoInfoModel, so both models share one type for these
     * entries.
     */
    private List<ShortVideoInfoModel.CibiaoBean> cibiao;
    /**
     * Uses this class's own nested VideosBean, not the types of the same name in DynamicInfo or
     * ShortVideoInfoModel.
     */
    private List<VideosBean> videos;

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrclink() {
        return srclink;
    }

    public void setSrclink(String srclink) {
        this.srclink = srclink;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public String getSrcontent() {
        return srcontent;
    }

    public void setSrcontent(String srcontent) {
        this.srcontent = srcontent;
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getFansThumbnail() {
        return fansThumbnail;
    }

    public void setFansThumbnail(String fansThumbnail) {
        this.fansThumbnail = fansThumbnail;
    }

    public int getVolumeOfFollowed() {
        return volumeOfFollowed;
    }

    public void setVolumeOfFollowed(int volumeOfFollowed) {
        this.volumeOfFollowed = volumeOfFollowed;
    }

    public int getHasVoice() {
        return hasVoice;
    }

    public void setHasVoice(int hasVoice) {
        this.hasVoice = hasVoice;
    }

    public CDetailBean getCDetail() {
        return cDetail;
    }

    public void setCDetail(CDetailBean cDetail) {
        this.cDetail = cDetail;
    }

    public List<ShortVideoInfoModel.CibiaoBean> getCibiao() {
        return cibiao;
    }

    public void setCibiao(List<ShortVideoInfoModel.CibiaoBean> cibiao) {
        this.cibiao = cibiao;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /** Extra detail of the article. */
    public static class CDetailBean {
    }
    /** A video of the article. */
    public static class VideosBean {
        /**
         * Three unchecked strings; this type has no duration or size, unlike ShortVideoInfoModel's
         * VideosBean.
         */
        private String vh5url;
        private String vthumburl;
        private String describe;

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
    }

}
