/*
 * Holds one picture gallery: String ids, title, author, source, cover, company, content type and
 * two times, an int picture count, and a list of ImagesBean entries, each a picture address with
 * its text and type. Getters and setters store and return values unchanged, with no checks.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * A picture gallery: its pictures with their texts.
 */
public class PicsCollectionInfo {

    private String docid;
    private String title;
    private String author;
    private String source;
    private String thumbnail;
    /**
     * companyid is all lowercase here, so its accessors are getCompanyid and setCompanyid.
     */
    private String companyid;
    private String contentType;
    /**
     * imageCount is stored apart from images; nothing here keeps it equal to images.size(), and it
     * reads 0 when unset.
     */
    private int imageCount;
    /**
     * pushtime and utime are text; no time format is parsed here.
     */
    private String pushtime;
    private String utime;
    /**
     * Null until set and kept by reference; the getter returns the stored list itself, so a caller
     * that edits it changes this gallery.
     */
    private List<ImagesBean> images;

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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /** One picture and its text. */
    public static class ImagesBean {
        /**
         * iurl, describe and itype are free text with no checks; the values itype may take are not
         * listed here.
         */
        private String iurl;
        private String describe;
        private String itype;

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

        public String getItype() {
            return itype;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }
    }

}
