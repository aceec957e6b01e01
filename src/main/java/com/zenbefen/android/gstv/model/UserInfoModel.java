package com.zenbefen.android.gstv.model;

/**
 * The user as the fans query gives it: whether they may speak (status 1) and whether the account was deleted (isDel "1").
 */
public class UserInfoModel {

    private int status;
    private String isDel;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }
}
