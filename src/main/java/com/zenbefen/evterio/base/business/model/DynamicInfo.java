/*
 * Plain holder for one post, with no logic, but with fields for more than one row shape. The
 * top-level checkFlag and commentNum sit beside the same pair inside StatisticBean, along with a
 * results list of followed accounts and a scan flag. Each copy is its own field, so changing the
 * top-level checkFlag leaves statistic's copy as it was, and the other way round. Ids again come
 * in two separate spellings, docid/docId and companyid/companyId. The nested Image and VideosBean
 * are this class's own types, distinct from the top-level Image model and from the VideosBean
 * types of other models.
 */
package com.zenbefen.evterio.base.business.model;

import java.util.List;

/**
 * A post (dynamic) of a media account or circle: text, pictures or video, author and counters.
 */
public class DynamicInfo {

    /** Whether the user liked the post, and its comment count, as the detail page left them. */
    private boolean checkFlag;
    /**
     * Kept apart from statistic.commentNum, so the two can differ until a caller copies one into
     * the other.
     */
    private int commentNum;

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }


    /** A row of media accounts (in a feed): the accounts it shows. */
    private List<MediaNumFocusInfo> results;

    /**
     * Returns the stored list reference, which is null until setResults is called.
     */
    public List<MediaNumFocusInfo> getResults() {
        return results;
    }

    public void setResults(List<MediaNumFocusInfo> results) {
        this.results = results;
    }

    /**
     * A plain flag, false until set; this class neither reads it nor sets it itself.
     */
    private boolean scan;

    public boolean isScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
    }


    /**
     * docid and docId are two fields, and each accessor pair touches only its own; the same holds
     * for companyid and companyId below.
     */
    private String docid;
    private String docId;
    private String companyid;
    private String companyId;
    private String title;
    private String author;
    private String authorThumbnail;
    private String thumbnail;
    private String userid;
    private String pushtime;
    private String srcontent;
    private String source;
    private String contentType;
    private int articleType;
    private String circleId;
    /**
     * Held as a String rather than an int; nothing here parses it or ties it to the size of
     * images.
     */
    private String imageCount;
    /**
     * likeNum, pv and support are plain ints that default to 0. Here support is an int, while
     * ShortVideoInfoModel keeps a boolean support and a separate int supportNum.
     */
    private int likeNum;
    private int pv;
    private int support;
    /**
     * An int code with no values defined in this class.
     */
    private int identity;
    /**
     * statistic and user are null until set, so callers need a null check before reading through
     * them.
     */
    private StatisticBean statistic;
    private UserBean user;
    /**
     * Typed with the nested DynamicInfo.Image, which is not Parcelable, unlike the top-level model
     * Image.
     */
    private List<Image> images;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public StatisticBean getStatistic() {
        return statistic;
    }

    public void setStatistic(StatisticBean statistic) {
        this.statistic = statistic;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /** A picture of the post. */
    public static class Image {
        /**
         * Besides the URL, this nested type keeps a describe string, which the top-level Image
         * model lacks.
         */
        private String iurl;
        private String describe;

        public String getIurl() {
            return iurl;
        }

        public void setIurl(String iurl) {
            this.iurl = iurl;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
    /** A video of the post. */
    public static class VideosBean {
        /**
         * vurl and duration come before the three strings shared with ContentDetailModel's
         * VideosBean; no unit is stated for duration here.
         */
        private String vurl;
        private long duration;

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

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
    /** The post's counters: whether the user liked it, and its comments. */
    public static class StatisticBean {
        private boolean checkFlag;
        private int commentNum;

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }
    }
    /** The author. */
    public static class UserBean {
        /**
         * Only the name is kept here; authorThumbnail and userid are on the outer post instead.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
