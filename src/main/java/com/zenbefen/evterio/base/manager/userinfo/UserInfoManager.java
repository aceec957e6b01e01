/*
 * Gives the rest of the app typed access to the signed-in user's fields, stored through SpManager.
 * The key constants are package-private, so SaveUserInfoUtils writes at login the same keys these
 * getters read. Each saveX writes one field with a synchronous commit.
 */
package com.zenbefen.evterio.base.manager.userinfo;

import com.zenbefen.evterio.base.manager.sp.SpManager;

/**
 * The signed-in user as stored in the settings (empty when nobody is signed in).
 */
public class UserInfoManager {

    /** Set once the user picked a place by hand, so the home title shows it. */
    public static boolean IS_CHOOSE_ADDRESS = false;

    static final String USER_ID = "USER_ID";
    static final String TOKEN = "USER_TOKEN";
    static final String NICK_NAME = "USER_NICK_NAME";
    static final String HEAD_PIC = "USER_HEAD_PIC";
    static final String PHONE = "USER_PHONE";
    static final String SEX = "USER_SEX";
    static final String BIRTHDAY = "USER_BIRTHDAY";
    static final String EMAIL = "USER_EMAIL";
    static final String USER_DESC = "USER_DESC";
    static final String IDENTITY = "USER_IDENTITY";
    static final String TEMP_NAME = "USER_TEMP_NAME";
    static final String WX_LOGIN_INFO = "WX_LOGIN_INFO";
    static final String QQ_LOGIN_INFO = "QQ_LOGIN_INFO";
    static final String SINA_LOGIN_INFO = "SINA_LOGIN_INFO";
    static final String THIRD_PLATFORM_INFO = "THIRD_PLATFORM_INFO";

    /**
     * These are the keys clearUserInfo erases; a new account key must be added here or it survives
     * sign-out.
     */
    private static final String[] USER_KEYS = {USER_ID, TOKEN, NICK_NAME, HEAD_PIC, PHONE, SEX, BIRTHDAY, EMAIL,
            USER_DESC, IDENTITY, WX_LOGIN_INFO, QQ_LOGIN_INFO, SINA_LOGIN_INFO, THIRD_PLATFORM_INFO};

    private static String get(String key) {
        // With an empty-string default, SpManager returns "" for a missing key and the text form
        // of a value stored as another type, so a number saved under a key comes back as its
        // digits.
        return SpManager.getInstance().get(key, "");
    }

    public static String getUserId() {
        return get(USER_ID);
    }

    public static String getToken() {
        return get(TOKEN);
    }

    public static String getNickName() {
        return get(NICK_NAME);
    }

    public static void saveNickName(String nickName) {
        SpManager.getInstance().setCommit(NICK_NAME, nickName);
    }

    public static String getHeadpic() {
        return get(HEAD_PIC);
    }

    public static void saveHeadpic(String headpic) {
        SpManager.getInstance().setCommit(HEAD_PIC, headpic);
    }

    public static String getPhone() {
        return get(PHONE);
    }

    public static void savePhone(String phone) {
        SpManager.getInstance().setCommit(PHONE, phone);
    }

    public static String getSex() {
        return get(SEX);
    }

    public static void saveSex(String sex) {
        SpManager.getInstance().setCommit(SEX, sex);
    }

    public static String getBirthday() {
        return get(BIRTHDAY);
    }

    public static void saveBirthday(String birthday) {
        SpManager.getInstance().setCommit(BIRTHDAY, birthday);
    }

    public static String getEmail() {
        return get(EMAIL);
    }

    public static void saveEmail(String email) {
        SpManager.getInstance().setCommit(EMAIL, email);
    }

    public static String getUserDesc() {
        return get(USER_DESC);
    }

    public static void saveUserDesc(String userDesc) {
        SpManager.getInstance().setCommit(USER_DESC, userDesc);
    }

    public static int getIdentity() {
        // The default 0 is an Integer, so SpManager returns a stored Integer as it is, but a value
        // stored as a String or Long yields 0.
        return SpManager.getInstance().get(IDENTITY, 0);
    }

    /** The guest name of a user who is not signed in. */
    public static String getTempName() {
        return get(TEMP_NAME);
    }

    public static void saveTempName(String tempName) {
        SpManager.getInstance().setCommit(TEMP_NAME, tempName);
    }

    public static String getWXLoginInfo() {
        return get(WX_LOGIN_INFO);
    }

    public static String getQQLoginInfo() {
        return get(QQ_LOGIN_INFO);
    }

    public static String getSinaLoginInfo() {
        return get(SINA_LOGIN_INFO);
    }

    /** Signs the user out (the guest name stays). */
    public static void clearUserInfo() {
        for (String key : USER_KEYS) {
            // Writing null goes through SpManager's putString(key, null), which SharedPreferences
            // treats as removing the key; afterwards the getters return "" and getIdentity returns
            // 0.
            SpManager.getInstance().setCommit(key, null);
        }
    }
}
