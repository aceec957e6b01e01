/*
 * Plain data holder for one article entry in a list result, carrying counts, identifiers, time
 * strings, string-valued flags, author details and nested image and video lists. Every accessor
 * reads or writes one field directly, with no validation, conversion or copying, so whatever a
 * caller or deserializer stores is returned unchanged. Numeric fields start at 0, object fields at
 * null, and isScan at false, until set. ImagesBean and VideosBean are static nested types held in
 * the images and videos lists.
 */
package com.evterio.news.model;

import java.util.List;

public class ArticlesListInfo {
    /**
     * 展示次数
     */
    private int viewCount;
    /**
     * The only field with an explicit initializer; its accessors are isScan() and setScan(),
     * following the JavaBeans boolean pattern, so bean-style tools see a property named scan
     * rather than isScan.
     */
    private boolean isScan = false;
    private String src;
    /**
     * Held as an int while src and srclink are strings; this class does not interpret it or relate
     * the three.
     */
    private int srcType;
    private String srclink;
    /**
     * 贴吧id
     */
    private String circleId;
    /**
     * 图片个数
     */
    private int imageCount;
    /**
     *  文章id
     */
    private String _id;
    /**
     * 时间
     */
    private String ctime;
    /**
     * 标题
     */
    private String title;
    /**
     * 创建时间
     */
    private String intime;
    /**
     * 发布到是否首页展示
     */
    private String isIndex;
    /**
     * Plain int with no range check, so any value, negative included, is stored as given; this
     * class never sorts or compares by it.
     */
    private int weight;
    /**
     * 标识
     */
    private String jibie;
    /**
     * Flags such as isNew, isIndex, isRunIndex, isFollow and isRelease are Strings, not booleans,
     * so tests must compare with equals, and null is possible while unset.
     */
    private String isNew;
    /**
     * 加入热点区域
     */
    private String isRunIndex;
    /**
     * 音频个数
     */
    private int audioCount;
    /**
     * Lower-case id spelling; its accessors are getCompanyid and setCompanyid to match.
     */
    private String companyid;
    /**
     * An int counter with no increment helper, so a change means calling setLikeNum with the new
     * total.
     */
    private int likeNum;
    private String isFollow;
    private String pageId;

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public boolean isScan() {
        return isScan;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setScan(boolean scan) {
        isScan = scan;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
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

    /**
     * Declared after its accessors, as are authorThumbnail, author, departmentId, pushtime and
     * userid; Java resolves fields anywhere in the class body, so placement does not affect them.
     */
    private String isPushUp;


    public String getAuthorThumbnail() {
        return authorThumbnail;
    }

    public void setAuthorThumbnail(String authorThumbnail) {
        this.authorThumbnail = authorThumbnail;
    }

    private String authorThumbnail;
    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    private String author;
    /**
     * Accessors keep the underscore from _id, so bean introspection derives the property name _id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }
    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    private String departmentId;

    public String getSrclink() {
        return srclink;
    }

    public void setSrclink(String srclink) {
        this.srclink = srclink;
    }
    public int getSrcType() {
        return srcType;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    /**
     * 文章置顶时间
     */
    private String pushtime;
    /**
     * 1 已发布2 未读3 新发布
     */
    private String isRelease;
    /**
     * Another string flag beside isRelease; the two are independent fields and nothing here keeps
     * them consistent.
     */
    private String isNewFabu;

    /**
     * 文章类型
     */
    private int articleType;
    /**
     * 修改时间
     */
    private String utime;
    /**
     * 视频个数
     */
    private int videoCount;
    private String source;
    private String contentType;
    private String isChoise;
    /**
     * The list set here is kept by reference, so later edits by the caller show through getImages,
     * and a null list stays null.
     */
    private List<ImagesBean> images;
    /**
     * Same reference rule as images: setVideos stores the caller's list itself.
     */
    private List<VideosBean> videos;

    /**
     * Stored separately from _id; neither accessor falls back to the other when one is null.
     */
    private String docid;
    private String moduleId;
    /**
     * 缩略图
     */
    private String thumbnail;
    /**
     * An int with no constants defined in this class; its meaning comes from whoever fills it.
     */
    private int status;

    public String getIsNewFabu() {
        return isNewFabu;
    }
    public void setIsNewFabu(String isNewFabu) {
        this.isNewFabu = isNewFabu;
    }
    public String getJibie() {
        return jibie;
    }

    public void setJibie(String jibie) {
        this.jibie = jibie;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getIsRunIndex() {
        return isRunIndex;
    }

    public void setIsRunIndex(String isRunIndex) {
        this.isRunIndex = isRunIndex;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(String isRelease) {
        this.isRelease = isRelease;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String userid;

    /**
     * Returns the internal list itself, so adding or removing items through it changes this
     * object.
     */
    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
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

    public String getIsChoise() {
        return isChoise;
    }

    public void setIsChoise(String isChoise) {
        this.isChoise = isChoise;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(String isIndex) {
        this.isIndex = isIndex;
    }

    /**
     * Stored on its own and not derived from images.size(); for example imageCount 3 with images
     * null is a valid state here, and the same holds for videoCount and audioCount.
     */
    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * One image entry of four strings, each with a direct getter and setter and no checks.
     */
    public static class ImagesBean {
        private String iname;
        private String itype;
        private String iurl;
        private String describe;

        public String getIname() {
            return iname;
        }

        public void setIname(String iname) {
            this.iname = iname;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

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

    /**
     * One video entry; duration is a long and width and height are ints, while the other fields
     * are strings.
     */
    public static class VideosBean {
        /**
         * Stored as given with no unit conversion here; width and height likewise have no bounds
         * and stay 0 when never set.
         */
        private long duration;

        private int width;
        private int height;
        private String vname;
        private String vh5url;
        private String vurl;
        private String vpcurl;
        private String describe;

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

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getVh5url() {
            return vh5url;
        }

        public void setVh5url(String vh5url) {
            this.vh5url = vh5url;
        }

        public String getVurl() {
            return vurl;
        }

        public void setVurl(String vurl) {
            this.vurl = vurl;
        }

        public String getVpcurl() {
            return vpcurl;
        }

        public void setVpcurl(String vpcurl) {
            this.vpcurl = vpcurl;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
