/*
 * Copies the fields of a login answer's data into the settings under the keys UserInfoManager
 * reads back. It uses commit, so each value is written before the call returns.
 */
package com.zenbefen.evterio.base.manager.userinfo;

import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.model.UserInfo;

/**
 * Stores the user of a login answer (what UserInfoManager reads).
 */
public class SaveUserInfoUtils {

    public static void saveUserInfo(UserInfo userInfo) {
        UserInfo.DataBean user = userInfo == null ? null : userInfo.getData();
        // A null answer or null data leaves whatever was stored before untouched.
        if (user == null) {
            return;
        }
        // Each field is a separate synchronous commit, so a crash partway leaves some fields new
        // and some old.
        SpManager sp = SpManager.getInstance();
        sp.setCommit(UserInfoManager.USER_ID, user.get_id());
        sp.setCommit(UserInfoManager.TOKEN, user.getToken());
        sp.setCommit(UserInfoManager.NICK_NAME, user.getNickName());
        sp.setCommit(UserInfoManager.HEAD_PIC, user.getThumbnail());
        sp.setCommit(UserInfoManager.PHONE, user.getPhone());
        sp.setCommit(UserInfoManager.SEX, user.getSex());
        sp.setCommit(UserInfoManager.BIRTHDAY, user.getBirthday());
        sp.setCommit(UserInfoManager.EMAIL, user.getEmail());
        sp.setCommit(UserInfoManager.USER_DESC, user.getUserDesc());
        sp.setCommit(UserInfoManager.IDENTITY, user.getIdentity());
    }

    /** The answer of a third-party (WeChat/QQ/Sina) login, kept as it came. */
    public static void saveThirdPlatformInfo(CharSequence json) {
        // String.valueOf turns a null json into the text "null", and that text is what gets
        // stored.
        SpManager.getInstance().setCommit(UserInfoManager.THIRD_PLATFORM_INFO, String.valueOf(json));
    }
}
