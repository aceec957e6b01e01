/*
 * Holds the linked-broadcast answer as nested beans: an int code and message, and a DataBean with
 * a results list. Each result is a ResultsBean with text fields, two flags and lists of ImagesBean
 * picture addresses and LivesBean streams. YunnanContentModel, YunnanDataModel and YunnanLiveModel
 * extend this class without adding members, so one shape serves all four answers, and each item
 * may fill only some of its fields.
 */
package com.evterio.news.model;

import java.util.List;

/**
 * Answer of the linked-broadcast (联播) tab query: its label tabs.
 */
public class YunnanModel {

    /**
     * Reads 0 when never set; nothing here compares it against any success value.
     */
    private int code;
    private String message;
    /**
     * Null until set; callers walking getData().getResults() need a check at each level, since
     * results may also be null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** A page of items. */
    public static class DataBean {
        /**
         * Kept by reference: the getter returns the stored list itself, so edits made through it
         * change this page.
         */
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        /** One item of the linked-broadcast lists: an article, a topic label or a live label. */
        public static class ResultsBean {
            /**
             * _id and docid are separate identifiers; neither is derived from the other.
             */
            private String _id;
            private String companyId;
            private String docid;
            private String title;
            private String source;
            private String thumbnail;
            /**
             * ctime, pushtime and upItemTime are all Strings; no time format, and no order among
             * the three, is checked.
             */
            private String ctime;
            private String pushtime;
            /**
             * labelId and labelType are free text; no label types are listed or checked here, so
             * which lists an item carries is settled by whoever fills and reads it.
             */
            private String labelId;
            private String labelType;
            private String upItemTime;
            /**
             * scan and hasSave are false until set and independent of each other; setting one
             * leaves the other unchanged.
             */
            private boolean scan;
            private boolean hasSave;
            /**
             * images and lives are each null until set, kept by reference, and not exclusive, so
             * an item may carry both lists, one or neither.
             */
            private List<ImagesBean> images;
            private List<LivesBean> lives;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getPushtime() {
                return pushtime;
            }

            public void setPushtime(String pushtime) {
                this.pushtime = pushtime;
            }

            public String getLabelId() {
                return labelId;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public String getLabelType() {
                return labelType;
            }

            public void setLabelType(String labelType) {
                this.labelType = labelType;
            }

            public String getUpItemTime() {
                return upItemTime;
            }

            public void setUpItemTime(String upItemTime) {
                this.upItemTime = upItemTime;
            }

            public boolean isScan() {
                return scan;
            }

            public void setScan(boolean scan) {
                this.scan = scan;
            }

            public boolean isHasSave() {
                return hasSave;
            }

            public void setHasSave(boolean hasSave) {
                this.hasSave = hasSave;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public List<LivesBean> getLives() {
                return lives;
            }

            public void setLives(List<LivesBean> lives) {
                this.lives = lives;
            }

            /** A picture of the item. */
            public static class ImagesBean {
                /**
                 * One picture address, stored unchecked.
                 */
                private String iurl;

                public String getIurl() {
                    return iurl;
                }

                public void setIurl(String iurl) {
                    this.iurl = iurl;
                }
            }
            /** A live stream of the item. */
            public static class LivesBean {
                /**
                 * stream, thumbnail and name are free text; the stream address is not parsed or
                 * checked.
                 */
                private String stream;
                private String thumbnail;
                private String name;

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

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }

}
