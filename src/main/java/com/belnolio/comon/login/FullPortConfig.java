/*
 * Sets up the full-screen portrait page of the one-key phone login SDK through
 * PhoneNumberAuthHelper. configAuthPage first clears the XML and view registrations on the helper.
 * It then adds a custom layout with three buttons, each of which starts a login path only when the
 * OneKeyLoginUtil singleton reports its checked flag. Last, it builds the AuthUIConfig that sets
 * colours, privacy text, element offsets and screen orientation. The activity and helper are
 * passed to the base class and used here as mActivity and mAuthHelper.
 */
package com.belnolio.comon.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnolio.common.R;
import com.belnolio.comon.util.ActivityUtil;
import com.belnolio.comon.util.OneKeyLoginUtil;
import com.belnolio.comon.util.ShareUtils;
import com.belnolio.comon.util.ToastUtil;

/**
 * 全屏竖版的配置方案
 */
public class FullPortConfig extends BaseUIConfig {
    private final String TAG = "全屏竖屏样式";

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper phoneNumberAuthHelper) {
        super(activity, phoneNumberAuthHelper);
    }


    /**
     * Calling this again does not stack registrations, because both kinds are removed before the
     * new layout is added.
     */
    @Override
    public void configAuthPage() {
        //以下为授权页面相关配置
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();

        // Registers register_one_key_login on the auth page. The button handlers are wired in
        // onViewCreated, after that layout's views exist.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.register_one_key_login, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View authPageView) {
                        // All three buttons share the same gate. If OneKeyLoginUtil's checked flag
                        // is false, only R.string.custom_toast is shown and no login starts, so
                        // any new button should copy this check. This one starts
                        // ShareUtils.LoginThird with WEIXIN and a null third argument.
                        findViewById(R.id.tv_wechat).setOnClickListener(view -> {
                            if (OneKeyLoginUtil.getInstance().isChecked()){
                                ShareUtils.LoginThird(mActivity,SHARE_MEDIA.WEIXIN,null);
                            }else{
                                ToastUtil.toast(R.string.custom_toast);
                            }
                        });
                        // Goes through ActivityUtil.startTransActivity instead of the share
                        // utility.
                        findViewById(R.id.tv_qq).setOnClickListener(view -> {
                            if (OneKeyLoginUtil.getInstance().isChecked()){
                                ActivityUtil.startTransActivity(mActivity);
                            }else{
                                ToastUtil.toast(R.string.custom_toast);
                            }
                        });
                        // Opens the separate login activity through
                        // ActivityUtil.startLoginActivity.
                        findViewById(R.id.tv_mobile).setOnClickListener(view -> {
                            if (OneKeyLoginUtil.getInstance().isChecked()){
                                ActivityUtil.startLoginActivity(mActivity);
                            }else{
                                ToastUtil.toast(R.string.custom_toast);
                            }
                        });
                    }
                })
                .build());


        // Sensor portrait lets the page turn between upright and upside-down portrait.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only API 26 exactly (Android 8.0) uses BEHIND, which takes the orientation of the
        // activity beneath. API 27 and later still get sensor portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        // The Y offsets stack from top to bottom: logo at 70, slogan at 190, number at 256, login
        // button at 310 with height 50 so it ends at 360, and the switch-account text at 384, 24
        // below the button. Moving one element means checking its neighbours. Image, background
        // and animation arguments such as ic_back_black, white, login_btn_bg and in_activity are
        // plain strings, so the compiler does not check them.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《用户协议》", "https://cdn.app.example/h5AndMini/gansu-2025/index.html")//隐私协议1
                .setAppPrivacyTwo("《隐私政策》", "https://cdn.app.example/h5AndMini/gansu-2025/index-ys2.html")//隐私协议2
                .setSwitchAccHidden(false)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.parseColor("#ffffff"))
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setNavReturnImgPath("ic_back_black")//返回按钮美化图片
                .setWebViewStatusBarColor(Color.parseColor("#ffffff"))
                .setWebNavColor(Color.parseColor("#ffffff"))
                .setWebNavReturnImgPath("ic_back_black")
                .setWebNavTextColor(Color.parseColor("#333333"))
                .setLightColor(true)
                .setWebNavTextSizeDp(20)
                .setPageBackgroundPath("white")//设置授权页背景图片
                .setAuthPageActIn("in_activity", "out_activity")   //页面动画
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")//隐私协议前缀
                .setVendorPrivacySuffix("》")//协议后缀
                .setPrivacyBefore("我已阅读并同意视听甘肃的")//隐私条款前置自定义文案
                .setPrivacyEnd("，并授权视听甘肃使用该视听甘肃账号信息(如昵称、头像)进行统一管理")//隐私条款后置自定义文案
                .setProtocolGravity(Gravity.START)
                .setPrivacyTextSizeDp(12)
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#FF7696FF"))
                .setCheckedImgPath("bg_checkbox_check_green")
                .setLogoImgDrawable(ResourcesCompat.getDrawable(mActivity.getResources(), R.drawable.ic_launcher,null))//设置logo
                .setLogoOffsetY(70)
                .setNumFieldOffsetY(256)
                .setNumberSizeDp(18)
                .setNumberColor(Color.parseColor("#262626"))
                .setSloganOffsetY(190)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnOffsetY(310)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(50)
                .setSwitchOffsetY(384)
                .setSwitchAccText("账号密码登录")
                .setSwitchAccTextColor(Color.parseColor("#666666"))
                .setSwitchAccTextSizeDp(13)
                .setScreenOrientation(orientation)
                .create());
    }
}
