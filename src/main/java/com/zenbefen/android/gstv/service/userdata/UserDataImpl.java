/*
 * Answers user-identity queries by reading the stored profile through UserInfoManager, with
 * fallbacks for guests. A user counts as logged in when the stored user id is non-empty. Otherwise
 * getUserId supplies a guest id from the device IMEI, or a fixed prefix plus the current time, and
 * keeps it in memory for the singleton's lifetime. getNickName builds a guest name from the tail
 * of the device id or the current time and saves that tail as a temp name. querySpeakStatus
 * fetches the user's record from the server, reports whether its status is 1, and clears the
 * stored user info when the record is flagged as deleted.
 */
package com.zenbefen.android.gstv.service.userdata;

import android.text.TextUtils;

import com.evterio.live.utils.DeviceUtils;
import com.evterio.usercenter.widget.timeselector.Utils.TextUtil;
import com.zenbefen.android.gstv.model.UserInfoResult;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ApplicationUtils;

import java.util.HashMap;
import java.util.Map;

public class UserDataImpl implements IUserData {

    private static class UserDataImplHolder {
        public static final UserDataImpl INSTANCE = new UserDataImpl();
    }

    public static UserDataImpl getInstance() {
        return UserDataImplHolder.INSTANCE;
    }

    //UDID
    private String guestUserId = "";

    private UserDataImpl() {

    }

    @Override
    public boolean isLogined() {
        return !TextUtils.isEmpty(UserInfoManager.getUserId());
    }

    @Override
    public String getUserId() {
        if (isLogined()) {
            return UserInfoManager.getUserId();
        } else {
            if (TextUtils.isEmpty(guestUserId)) {
                // Tries the IMEI up to five times. If the fifth try is still empty, it falls back
                // to the prefix plus current milliseconds, so the guest id is never empty after
                // this loop.
                for (int i = 0; i < 5; i++) {
                    guestUserId = ApplicationUtils.getImei(RippleApi.getInstance().getContext());
                    if (!TextUtil.isEmpty(guestUserId)) {
                        break;
                    } else if (i == 4) {
                        guestUserId = "maanshan" + System.currentTimeMillis();
                    }
                }
            }
            return guestUserId;
        }
    }

    @Override
    public String getUserHead() {
        return UserInfoManager.getHeadpic();
    }

    @Override
    public String getNickName() {
        if (TextUtils.isEmpty(UserInfoManager.getNickName())) {
            String tempName = UserInfoManager.getTempName();
            if (TextUtils.isEmpty(tempName)) {
                String deviceid = DeviceUtils.getPhoneDeviceId();
                // Uses the last five characters of a device id longer than five; for example
                // ABCDEF1234 gives F1234. The tail is upper-cased and saved, and this call and
                // later calls return that same form.
                if (!TextUtils.isEmpty(deviceid)&&deviceid.length()>5) {
                    String tail = deviceid.substring(deviceid.length()-5).toUpperCase();
                    UserInfoManager.saveTempName(tail);
                    return "游客-"+tail;
                } else {
                    // Takes the last five digits of the current milliseconds; for example,
                    // 1234567890123 gives 90123.
                    String time = String.valueOf(System.currentTimeMillis());
                    String tail = time.substring(time.length()-5);
                    UserInfoManager.saveTempName(tail.toLowerCase());
                    return "游客-"+tail;
                }
            } else {
                // Reusing the saved temp name keeps the guest name the same across calls and
                // restarts.
                return "游客-"+tempName;
            }
        } else {
            return UserInfoManager.getNickName();
        }
    }

    @Override
    public String getEmail() {
        return UserInfoManager.getEmail();
    }

    @Override
    public String getSex() {
        return UserInfoManager.getSex();
    }

    @Override
    public String getBirthday() {
        return UserInfoManager.getBirthday();
    }

    @Override
    public String getPhoneNum() {
        return UserInfoManager.getPhone();
    }

    @Override
    public String getSinaLoginInfo() {
        return UserInfoManager.getSinaLoginInfo();
    }

    @Override
    public String getWXLoginInfo() {
        return UserInfoManager.getWXLoginInfo();
    }

    @Override
    public String getQQLoginInfo() {
        return UserInfoManager.getQQLoginInfo();
    }

    @Override
    public String getUserDesc() {
        return UserInfoManager.getUserDesc();
    }

    @Override
    public String getToken() {
        if (TextUtils.isEmpty(UserInfoManager.getToken())) {
            // With no stored token, the device id is returned in its place.
            return DeviceUtils.getPhoneDeviceId();
        } else {
            return UserInfoManager.getToken();
        }
    }

    @Override
    public int getIdentity() {
        return UserInfoManager.getIdentity();
    }

    @Override
    public void querySpeakStatus(final CallBack callBack) {
        String url = CommonApi.queryFansById();
        Map<String,String> map = new HashMap<>();
        // The id comes from the IUserData service looked up through IService, not from this
        // instance directly.
        map.put("id",IService.getService(IUserData.class).getUserId());
        DefaultHttpManager.getInstance().callForJsonData(1, url, map, new DefaultHttpCallback<UserInfoResult>() {

            @Override
            public void handleResponse(UserInfoResult response) {
                // callBack runs only for code 0 with non-null data. Any other code, a null
                // response or data, or a network error (the empty handler below) never calls it.
                if (response!=null&&response.getCode()==0) {
                    if (callBack!=null&&response.getData()!=null) {
                        callBack.status(response.getData().getStatus()==1);
                        // The deleted flag is checked only inside the callBack null check, so with
                        // a null callBack the stored info is not cleared.
                        if ("1".equals(response.getData().getIsDel())){//账号被删除
                            UserInfoManager.clearUserInfo();
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable ex) {

            }
        });
    }

    @Override
    public void updateUserInfo() {

    }

    @Override
    public void loginOut() {
        // Only stored info is cleared. A guest id already cached in guestUserId stays in memory.
        UserInfoManager.clearUserInfo();
    }

    @Override
    public String getClueLevel() {
        // getClueLevel and getLevel return null, and isAdmin returns false, without reading any
        // stored data.
        return null;
    }

    @Override
    public String getLevel() {
        return null;
    }

    @Override
    public boolean isAdmin() {
        return false;
    }
}
