/*
 * Plain bean for one article row: string ids, text, source and times, a view count, a scan flag
 * and a list of Image items. CommonDetailShowModel carries one as its related-article row. Every
 * field has only a plain getter and setter, with nothing checked or derived. Unset fields leave
 * strings and images null, viewCount 0 and scan false.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * An article row of a list.
 */
public class ArticleInfo {

    private String docid;
    private String title;
    private String author;
    private String source;
    private String src;
    private String srclink;
    private String thumbnail;
    private String companyid;
    private String userid;
    private String contentType;
    /**
     * ctime and pushTime are kept as the strings given; no date is parsed or formatted here.
     */
    private String ctime;
    private String pushTime;
    private int viewCount;
    private boolean scan;
    /**
     * May be null or empty when unset, so callers check it before indexing.
     */
    private List<Image> images;

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * The boolean getter takes the is-form, so the bean property is named scan.
     */
    public boolean isScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /** A picture of the article. */
    public static class Image {
        /**
         * Both are plain strings kept as given; neither is checked.
         */
        private String iurl;
        private String itype;

        public String getIurl() {
            return iurl;
        }

        public void setIurl(String iurl) {
            this.iurl = iurl;
        }

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }
    }

}
