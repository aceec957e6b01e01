/*
 * Holds the server's answer about one user: a status code, a message and a DataBean with the
 * user's profile. Beside the accepted profile fields, the nested bean keeps check-prefixed fields
 * for a pending change, so a screen can show either version. Every field is set and read through a
 * plain accessor with no checks or conversion.
 */
package com.zenbefen.evterio.base.model;

/**
 * Answer of the login and fans queries: {code, message, data: the user}.
 */
public class UserInfo {

    /**
     * A code that is missing from the answer reads as 0, the int default.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called, so readers should check it before use.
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

    /** The user as the server keeps it; the check* fields hold a profile change under review (checkState 0). */
    public static class DataBean {
        private String _id;
        private String nickName;
        private String thumbnail;
        private String phone;
        private String sex;
        private String birthday;
        /**
         * Kept as text; nothing here parses or checks its form.
         */
        private String email;
        /**
         * The token that comes with the user, held here as a plain String.
         */
        private String token;
        private String userDesc;
        /**
         * An int whose values are not named here; a missing one reads as 0.
         */
        private int identity;
        private String checkName;
        /**
         * Because an int defaults to 0, an answer that leaves out checkState reads the same as a
         * change under review, and this field alone cannot tell the two cases apart.
         */
        private int checkState;
        private String checkThumbnail;
        /**
         * The pending description sits beside userDesc; setting one never touches the other.
         */
        private String checkUserDesc;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserDesc() {
            return userDesc;
        }

        public void setUserDesc(String userDesc) {
            this.userDesc = userDesc;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getCheckName() {
            return checkName;
        }

        public void setCheckName(String checkName) {
            this.checkName = checkName;
        }

        public int getCheckState() {
            return checkState;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public String getCheckThumbnail() {
            return checkThumbnail;
        }

        public void setCheckThumbnail(String checkThumbnail) {
            this.checkThumbnail = checkThumbnail;
        }

        public String getCheckUserDesc() {
            return checkUserDesc;
        }

        public void setCheckUserDesc(String checkUserDesc) {
            this.checkUserDesc = checkUserDesc;
        }
    }

}
