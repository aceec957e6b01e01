package com.zenbefen.evterio.base.service.userdata;

/**
 * The signed-in user as the modules see it; a guest gets a device-based id.
 */
public interface IUserData {
    boolean isLogined();

    String getUserId();

    String getUserHead();

    String getNickName();

    String getEmail();

    String getSex();

    String getBirthday();

    String getPhoneNum();

    String getSinaLoginInfo();

    String getWXLoginInfo();

    String getQQLoginInfo();

    String getUserDesc();

    String getToken();

    int getIdentity();

    void querySpeakStatus(CallBack callBack);

    void updateUserInfo();

    void loginOut();

    String getClueLevel();

    String getLevel();

    boolean isAdmin();
}
