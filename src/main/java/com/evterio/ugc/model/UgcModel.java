/*
 * Holds one user-generated post as plain fields with getters and setters, plus a nested Parcelable
 * pair of strings. The list fragment reads rows of this type and patches likeNum and commentNum in
 * place after another screen reports changes. Parcelable support lets a post travel inside an
 * Intent or Bundle. writeToParcel and the Parcel constructor walk the same fields in the same
 * order, and CREATOR ties the two together. getDocId answers from docId and falls back to docid,
 * so callers get an id whichever of the two was filled.
 */
package com.evterio.ugc.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zenbefen.evterio.base.business.model.Audio;
import com.zenbefen.evterio.base.business.model.Image;
import com.zenbefen.evterio.base.business.model.Video;

import java.util.List;

public class UgcModel implements Parcelable {

    /**
     * Two id fields that differ only in case; getDocId prefers this one and uses docid when it is
     * null or empty.
     */
    private String docId;
    private String docid;
    private String source;
    private String userid;
    private String indexid;
    private String thumbnail;
    private String srcontent;
    private String title;
    private String isRelease;
    private String ctime;
    private String summary;
    private String utime;
    private int weight;
    /**
     * A third id field kept apart from docId and docid and parcelled as its own string.
     */
    private String _id;
    private int repetnum;
    private String isNew;
    private String appcode;
    private int status;
    private String vocabulary;
    private String servicecode;
    private String intime;
    private String isIndex;
    private String pushtime;
    /**
     * Any of the three lists may be null. writeTypedList records null as a marker and
     * createTypedArrayList returns null for it, so null survives the round trip.
     */
    private List<Image> images;
    private List<Audio> audios;
    private List<Video> videos;
    private String releaseName;
    /**
     * Distinct from companyid declared further down: getCompanyId and getCompanyid each reach
     * their own field, and only companyid is written to the parcel.
     */
    private String companyId;
    /**
     * Overwritten by the list fragment's onResume with the count reported by ViewCountApi, and
     * written first in the parcel.
     */
    private int likeNum;
    /**
     * Set by the list fragment when a comment count above -1 is reported; writeToParcel does not
     * include it, so a copy rebuilt from a parcel reads 0.
     */
    private int commentNum;
    private String ugc_name;
    private String ugc_headimgurl;
    private String ugc_userId;
    private String ugc_phone;

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getDocId() {
        // TextUtils.isEmpty treats null and "" alike, so with docId "" and docid "a1" the result
        // is "a1". If both are empty, docid's own value, null or "", is returned.
        if(TextUtils.isEmpty(docId)){
            return getDocid();
        }
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getUgc_name() {
        return ugc_name;
    }

    public void setUgc_name(String ugc_name) {
        this.ugc_name = ugc_name;
    }

    public String getUgc_headimgurl() {
        return ugc_headimgurl;
    }

    public void setUgc_headimgurl(String ugc_headimgurl) {
        this.ugc_headimgurl = ugc_headimgurl;
    }

    public String getUgc_userId() {
        return ugc_userId;
    }

    public void setUgc_userId(String ugc_userId) {
        this.ugc_userId = ugc_userId;
    }

    public String getUgc_phone() {
        return ugc_phone;
    }

    public void setUgc_phone(String ugc_phone) {
        this.ugc_phone = ugc_phone;
    }

    public String getIndexid() {
        return indexid;
    }

    public void setIndexid(String indexid) {
        this.indexid = indexid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getSrcontent() {
        return srcontent;
    }

    public void setSrcontent(String srcontent) {
        this.srcontent = srcontent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsRelease() {
        return isRelease;
    }

    public void setIsRelease(String isRelease) {
        this.isRelease = isRelease;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(String vocabulary) {
        this.vocabulary = vocabulary;
    }

    public String getServicecode() {
        return servicecode;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getIsIndex() {
        return isIndex;
    }

    public void setIsIndex(String isIndex) {
        this.isIndex = isIndex;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }

    public int getRepetnum() {
        return repetnum;
    }

    public void setRepetnum(int repetnum) {
        this.repetnum = repetnum;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<Audio> getAudios() {
        return audios;
    }

    public void setAudios(List<Audio> audios) {
        this.audios = audios;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    /**
     * Declared after the accessors that use them, which Java allows for fields read inside
     * methods.
     */
    private String author;
    private String companyid;

    /**
     * Nested Parcelable holding two strings, written and read back as cbid then cbname.
     */
    public static class CibiaoBean implements Parcelable {
        /**
         * cbid :
         * cbname :
         */

        private String cbid;
        private String cbname;

        public String getCbid() {
            return cbid;
        }

        public void setCbid(String cbid) {
            this.cbid = cbid;
        }

        public String getCbname() {
            return cbname;
        }

        public void setCbname(String cbname) {
            this.cbname = cbname;
        }

        @Override
        public int describeContents() {
            // No file descriptors are carried, so the contents flag is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cbid);
            dest.writeString(this.cbname);
        }

        public CibiaoBean() {
        }

        /**
         * Must read in the order writeToParcel writes, cbid first; swapping the two lines would
         * exchange the values.
         */
        protected CibiaoBean(Parcel in) {
            this.cbid = in.readString();
            this.cbname = in.readString();
        }

        /**
         * Android finds the unparcelling factory through this public static field named CREATOR.
         */
        public static final Creator<CibiaoBean> CREATOR = new Creator<CibiaoBean>() {
            @Override
            public CibiaoBean createFromParcel(Parcel source) {
                return new CibiaoBean(source);
            }

            @Override
            public CibiaoBean[] newArray(int size) {
                return new CibiaoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likeNum);
        dest.writeString(this.indexid);
        dest.writeString(this.userid);
        dest.writeString(this.source);
        dest.writeString(this.thumbnail);
        dest.writeString(this.srcontent);
        dest.writeString(this.title);
        dest.writeString(this.isRelease);
        dest.writeString(this.ctime);
        dest.writeString(this.summary);
        dest.writeString(this.utime);
        dest.writeInt(this.weight);
        dest.writeString(this._id);
        dest.writeString(this.docid);
        dest.writeString(this.isNew);
        dest.writeString(this.appcode);
        dest.writeInt(this.status);
        dest.writeString(this.vocabulary);
        dest.writeString(this.servicecode);
        dest.writeString(this.companyid);
        dest.writeString(this.isIndex);
        dest.writeString(this.pushtime);
        dest.writeInt(this.repetnum);
        dest.writeString(this.intime);
        dest.writeString(this.author);
        // Each list is written as a count followed by its elements, each element using its own
        // type's writeToParcel.
        dest.writeTypedList(images);
        dest.writeTypedList(audios);
        dest.writeTypedList(videos);
        dest.writeString(this.ugc_name);
        dest.writeString(this.ugc_headimgurl);
        dest.writeString(this.ugc_userId);
        dest.writeString(this.ugc_phone);

    }

    /**
     * Leaves every field at null or 0 until setters fill it.
     */
    public UgcModel() {
    }

    /**
     * Reads back in exactly the writeToParcel order. The parcel carries no field names, so a
     * change in order goes unchecked and places values in the wrong fields.
     */
    protected UgcModel(Parcel in) {
        this.likeNum = in.readInt();
        this.indexid = in.readString();
        this.userid = in.readString();
        this.source = in.readString();
        this.thumbnail = in.readString();
        this.srcontent = in.readString();
        this.title = in.readString();
        this.isRelease = in.readString();
        this.ctime = in.readString();
        this.summary = in.readString();
        this.utime = in.readString();
        this.weight = in.readInt();
        this._id = in.readString();
        this.docid = in.readString();
        this.isNew = in.readString();
        this.appcode = in.readString();
        this.status = in.readInt();
        this.vocabulary = in.readString();
        this.servicecode = in.readString();
        this.companyid = in.readString();
        this.isIndex = in.readString();
        this.pushtime = in.readString();
        this.repetnum = in.readInt();
        this.intime = in.readString();
        this.author = in.readString();
        // Each list is rebuilt through its element type's CREATOR, which must match the type used
        // when writing.
        this.images = in.createTypedArrayList(Image.CREATOR);
        this.audios = in.createTypedArrayList(Audio.CREATOR);
        this.videos = in.createTypedArrayList(Video.CREATOR);
        this.ugc_name = in.readString();
        this.ugc_headimgurl = in.readString();
        this.ugc_userId = in.readString();
        this.ugc_phone = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray lets the framework
     * allocate arrays of this type when unparcelling.
     */
    public static final Creator<UgcModel> CREATOR = new Creator<UgcModel>() {
        @Override
        public UgcModel createFromParcel(Parcel source) {
            return new UgcModel(source);
        }

        @Override
        public UgcModel[] newArray(int size) {
            return new UgcModel[size];
        }
    };
}
