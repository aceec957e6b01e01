/*
 * One shared instance keeps the helper and the mEnvAvailable flag from init to showLogin. init
 * builds the helper with a listener that records the environment check and forwards it to
 * envCallBack. showLogin goes on only once that flag is true; it then builds the helper with a
 * second listener that maps token results to onSuccess, onCancel or onFail. Results arrive as JSON
 * text read through parseRet.
 */
package com.belnolio.comon.util;

import android.app.Activity;
import android.content.Context;

import com.belnolio.comon.login.FullPortConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.json.JSONObject;

/**
 * 运营商一键登录：init 检查本机环境（有无可用的手机号），环境可用时 showLogin 拉起授权页取 token。
 * 环境不可用时 showLogin 直接回调 onFail，由调用方改走其它登录方式。
 */
public class OneKeyLoginUtil {
    private static final OneKeyLoginUtil INSTANCE = new OneKeyLoginUtil();

    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Stays false until the listener set up by init reports success; a failed check sets it back
     * to false.
     */
    private boolean mEnvAvailable;

    public interface EnvCallBack {
        void onEvnSuccess();

        void onEvnFail();
    }

    public interface LoginCallBack {
        void onSuccess(String token);

        void onFail();

        void onCancel();
    }

    public static OneKeyLoginUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 检查一键登录环境，结果交给 envCallBack
     */
    public void init(Activity activity, EnvCallBack envCallBack) {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                mEnvAvailable = true;
                if (envCallBack != null) {
                    envCallBack.onEvnSuccess();
                }
            }

            @Override
            public void onTokenFailed(String result) {
                mEnvAvailable = false;
                LogUtil.e("OneKeyLoginUtil", "env unavailable: " + result);
                if (envCallBack != null) {
                    envCallBack.onEvnFail();
                }
            }
        });
        // The environment result arrives later in the listener above, not as a return value, so a
        // showLogin call made before then still sees false.
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    /**
     * 拉起一键登录授权页，timeout 毫秒内取 token
     */
    public void showLogin(Activity activity, int timeout, LoginCallBack loginCallBack) {
        // loginCallBack is used without a null check, so it must be non-null; a missing
        // environment or a null activity ends at once in onFail.
        if (!mEnvAvailable || activity == null) {
            loginCallBack.onFail();
            return;
        }
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), new TokenResultListener() {
            @Override
            public void onTokenSuccess(String result) {
                // 600001 only reports that the auth page opened; the token comes with 600000.
                JSONObject ret = parseRet(result);
                // Other success codes reach no callback at all.
                if ("600000".equals(ret.optString("code"))) {
                    loginCallBack.onSuccess(ret.optString("token"));
                }
            }

            @Override
            public void onTokenFailed(String result) {
                LogUtil.e("OneKeyLoginUtil", "login token failed: " + result);
                // 700000: the user closed the auth page.
                if ("700000".equals(parseRet(result).optString("code"))) {
                    loginCallBack.onCancel();
                } else {
                    // Any other code ends here, and so does a result that parseRet could not read.
                    loginCallBack.onFail();
                }
            }
        });
        new FullPortConfig(activity, mPhoneNumberAuthHelper).configAuthPage();
        mPhoneNumberAuthHelper.getLoginToken(activity, timeout);
    }

    private static JSONObject parseRet(String result) {
        try {
            // Unparsable text yields an empty JSONObject instead of an exception, so optString
            // finds no code and none of the checks above match.
            return new JSONObject(result);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * 授权页的协议勾选框是否已勾选
     */
    public boolean isChecked() {
        // Returns false before any helper exists.
        return mPhoneNumberAuthHelper != null && mPhoneNumberAuthHelper.queryCheckBoxIsChecked();
    }

    public PhoneNumberAuthHelper getmPhoneNumberAuthHelper() {
        // If neither init nor showLogin has built a helper yet, one is created from AppUtil's
        // context with no listener.
        if (mPhoneNumberAuthHelper == null) {
            Context context = AppUtil.getApplicationContext();
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, null);
        }
        return mPhoneNumberAuthHelper;
    }
}
