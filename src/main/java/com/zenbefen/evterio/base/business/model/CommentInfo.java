/*
 * Parcelable model of one comment: who wrote it and whom it answers, its ids, status, times, text,
 * images, reply text and child-comment counts. Plain getters and setters hold the fields.
 * writeToParcel and the Parcel constructor move them in one fixed order, and CREATOR links that
 * constructor to Android's unparceling. The order follows the field list, except that identity,
 * scid, replyContent and position come after images, so both sides must always change together.
 */
package com.zenbefen.evterio.base.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentInfo implements Parcelable {

    private int subordinateNum; //下级评论总数;
    private String userId; //用户id
    private String beCommentedId; //被评论人id
    /**
     * status and status_zh are separate fields set on their own; the class never computes one from
     * the other.
     */
    private int status;
    /**
     * Creation time is kept twice, as this string and as ctime_Long. Nothing here converts between
     * them, so whoever fills the object must set each one.
     */
    private String ctime;
    /**
     * _id, commentId and scid are stored independently; nothing in the class ties their values
     * together.
     */
    private String _id;
    private String beCommentedName; // 被评论人昵称

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    private String replyContent; //回复内容
    private int identity ; //身份0:普通用户；1 评论人发评论的新闻统计员
    private String companyId;
    private String doCommentPortrait; //用户头像
    private String appCode;
    private String commentId;
    private String doCommentId;
    private String isCache;
    private String sid;
    private String stype;
    /**
     * Kept apart from subordinateNum; both default to 0 and change only through setters or
     * unparceling.
     */
    private int subordinateQualifiedNum;
    private String doCommentName;
    private String scid;//评论id

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * This -1 initializer runs before the Parcel constructor body, which then overwrites it. An
     * unparceled copy therefore keeps whatever position the sender held, not -1.
     */
    private int position = -1;//第几层数据

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }


    public String getStatus_zh() {
        return status_zh;
    }

    public void setStatus_zh(String status_zh) {
        this.status_zh = status_zh;
    }

    private String status_zh;
    private String ptype;
    private String pid;
    private String content;
    /**
     * The only 8-byte value in the parcel layout, written with writeLong and read with readLong.
     */
    private long ctime_Long;
    /**
     * Written with writeStringList and read with createStringArrayList, so the unparceled list is
     * a new ArrayList. A null list is written as length -1 and comes back as null.
     */
    private List<String> images;

    /**
     * For building an instance field by field with setters; ints start at 0, position at -1 and
     * every reference at null.
     */
    public CommentInfo() {
    }

    /**
     * Reads must mirror writeToParcel one for one. identity is read after images even though it is
     * declared earlier. Reading it first would hand it subordinateNum's value and shift every
     * later field by one.
     */
    protected CommentInfo(Parcel in) {
        // Each read must use the same type as the write at the same position. For example, the
        // fourth value written is the int status, so the fourth read is readInt.
        subordinateNum = in.readInt();
        userId = in.readString();
        beCommentedId = in.readString();
        status = in.readInt();
        ctime = in.readString();
        _id = in.readString();
        beCommentedName = in.readString();
        companyId = in.readString();
        doCommentPortrait = in.readString();
        appCode = in.readString();
        commentId = in.readString();
        doCommentId = in.readString();
        isCache = in.readString();
        sid = in.readString();
        stype = in.readString();
        subordinateQualifiedNum = in.readInt();
        doCommentName = in.readString();
        status_zh = in.readString();
        ptype = in.readString();
        pid = in.readString();
        content = in.readString();
        // Must be readLong to match writeLong. A readInt here would consume only four of the eight
        // bytes and misalign every field after it.
        ctime_Long = in.readLong();
        images = in.createStringArrayList();
        identity = in.readInt();
        scid = in.readString();
        replyContent = in.readString();
        position = in.readInt();
    }

    /**
     * Android reads this static field to unparcel a CommentInfo or an array of them;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getSubordinateNum() {
        return subordinateNum;
    }

    public void setSubordinateNum(int subordinateNum) {
        this.subordinateNum = subordinateNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBeCommentedId() {
        return beCommentedId;
    }

    public void setBeCommentedId(String beCommentedId) {
        this.beCommentedId = beCommentedId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getBeCommentedName() {
        return beCommentedName;
    }

    public void setBeCommentedName(String beCommentedName) {
        this.beCommentedName = beCommentedName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDoCommentPortrait() {
        return doCommentPortrait;
    }

    public void setDoCommentPortrait(String doCommentPortrait) {
        this.doCommentPortrait = doCommentPortrait;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getDoCommentId() {
        return doCommentId;
    }

    public void setDoCommentId(String doCommentId) {
        this.doCommentId = doCommentId;
    }

    public String getIsCache() {
        return isCache;
    }

    public void setIsCache(String isCache) {
        this.isCache = isCache;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public int getSubordinateQualifiedNum() {
        return subordinateQualifiedNum;
    }

    public void setSubordinateQualifiedNum(int subordinateQualifiedNum) {
        this.subordinateQualifiedNum = subordinateQualifiedNum;
    }

    public String getDoCommentName() {
        return doCommentName;
    }

    public void setDoCommentName(String doCommentName) {
        this.doCommentName = doCommentName;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCtime_Long() {
        return ctime_Long;
    }

    public void setCtime_Long(long ctime_Long) {
        this.ctime_Long = ctime_Long;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of writes is the wire layout shared with the Parcel constructor. Adding,
        // removing or reordering a write without the matching read corrupts every value read after
        // that point.
        dest.writeInt(subordinateNum);
        dest.writeString(userId);
        dest.writeString(beCommentedId);
        dest.writeInt(status);
        dest.writeString(ctime);
        dest.writeString(_id);
        dest.writeString(beCommentedName);
        dest.writeString(companyId);
        dest.writeString(doCommentPortrait);
        dest.writeString(appCode);
        dest.writeString(commentId);
        dest.writeString(doCommentId);
        dest.writeString(isCache);
        dest.writeString(sid);
        dest.writeString(stype);
        dest.writeInt(subordinateQualifiedNum);
        dest.writeString(doCommentName);
        dest.writeString(status_zh);
        dest.writeString(ptype);
        dest.writeString(pid);
        dest.writeString(content);
        dest.writeLong(ctime_Long);
        dest.writeStringList(images);
        // Written after images to match the read order in the constructor. New fields go after it on both
        // sides.
        dest.writeInt(identity);
        dest.writeString(scid);
        dest.writeString(replyContent);
        dest.writeInt(position);
    }
}
