/*
 * Drives a login screen that offers phone-and-password login and login through a third-party
 * platform, both blocked until the agreement checkbox is ticked. Clicks arrive in onClick: the
 * password path builds a JSON body with a hashed password and calls login, while the third-party
 * path asks the IThirdLogin service, whose callbacks on this fragment show the progress dialog and
 * hand the platform's user JSON to loginThirdPlatform, which also ends in login. login posts to a
 * URL built from stored company and product ids, then saves the user and closes the activity,
 * opens the bind screen, or shows a toast, depending on the response. The shared dialog field is
 * opened before each request and dismissed by whichever callback ends it, and the listener
 * registered in onCreateView is removed in onDestroy.
 */
package com.evterio.usercenter.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evterio.share.umeng.UMengShareApi;
import com.evterio.usercenter.R;
import com.evterio.usercenter.bind.BindActivity;
import com.evterio.usercenter.network.Api;
import com.evterio.usercenter.regist.RegistActivity;
import com.evterio.usercenter.regist.RegistFragment;
import com.evterio.usercenter.utils.CheckUtil;
import com.evterio.usercenter.widget.timeselector.Utils.TextUtil;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.manager.userinfo.SaveUserInfoUtils;
import com.zenbefen.evterio.base.model.UserInfo;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.thirdlogin.IThirdLogin;
import com.zenbefen.evterio.base.ui.dialog.CustomProgress;
import com.zenbefen.evterio.base.ui.dialog.UserPrivacyPolicyDialog;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.KeyboardUtils;
import com.zenbefen.evterio.base.utils.MD5;
import com.zenbefen.evterio.base.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every button and as the third-party login listener, so one
 * instance receives both UI events and service callbacks.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, IThirdLogin.ILoginListener {

    /**
     * Sent as the "type" value of the request body for password login.
     */
    static public String PHONELOGIN = "phoneLogin";
    /**
     * Sent as the "type" value of the request body for third-party login.
     */
    static public String  THIRDPLATFORM = "thirdPartyPlatformLogin";

    private ImageView back, wechat, sina, qq;
    private TextView regist;
    private TextView swithcLoginType;
    private TextView findPassword;
    private TextView getYzm;
    private TextView login;
    private EditText userName, userPassword;
    /**
     * These three location fields are copied into the StatisticsInfo logged after a successful
     * login.
     */
    private String provice = "";
    private String city = "";
    private String district = "";
    /**
     * Holds the progress dialog shown while a request runs; start and the login button set it, and
     * the response and error callbacks dismiss it if it is non-null.
     */
    private CustomProgress dialog;
    static public String TAG = "LoginFragment";

    private CheckBox agree;
    private TextView agreement;
    private TextView secret;
    /**
     * Mirrors the persisted agreement flag; the dialog buttons update it together with the stored
     * value.
     */
    private boolean agreed;
    private LinearLayout agreeLayout;
    private RelativeLayout titleLayout;
    private UserPrivacyPolicyDialog userPrivacyPolicyDialog;

    /**
     * Attaches an empty argument bundle; no arguments are read by this fragment.
     */
    static public LoginFragment newInstance(){
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feuc_login_fragment_layout, container, false);

        back = view.findViewById(R.id.back);

        wechat = view.findViewById(R.id.wechat);
        sina = view.findViewById(R.id.sina);
        qq = view.findViewById(R.id.qq);

        regist = view.findViewById(R.id.regist);
        swithcLoginType = view.findViewById(R.id.switch_type);
        findPassword = view.findViewById(R.id.find_password);

        getYzm = view.findViewById(R.id.get_yzm);
        findPassword = view.findViewById(R.id.find_password);
        login = view.findViewById(R.id.login);
        userName = view.findViewById(R.id.user_name);
        userPassword = view.findViewById(R.id.user_password);
        titleLayout = view.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));

        agreement = view.findViewById(R.id.agreement);
        secret = view.findViewById(R.id.secret);
        agree = view.findViewById(R.id.agree);
        agreeLayout = view.findViewById(R.id.agreeLayout);

        // Reads the persisted agreement flag, defaulting to false when nothing is stored yet.
        agreed = SpManager.getInstance().get("USER_AGREEMENT_KEY", false);

        back.setOnClickListener(this);
        regist.setOnClickListener(this);
        login.setOnClickListener(this);
        findPassword.setOnClickListener(this);
        swithcLoginType.setOnClickListener(this);
        wechat.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        // The type arguments 0 and 1 match the watcher's TYPE_PHONE and TYPE_PASSWORD constants.
        userName.addTextChangedListener(new NewTextWatcher(userName, 0));
        userPassword.addTextChangedListener(new NewTextWatcher(userPassword, 1));
        // Registers this fragment with the third-party login service; the matching removal happens
        // in onDestroy.
        IService.getService(IThirdLogin.class).addLoginListener(this);
        agreeLayout.setOnClickListener(this);
        // The agreement link opens the agreement screen with page 1 and the privacy link below
        // opens it with page 2.
        agreement.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("page", 1);
            Router.launchUserAgreementActivity(v.getContext(), bundle);
        });
        secret.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("page", 2);
            Router.launchUserAgreementActivity(v.getContext(), bundle);
        });
        return view;
    }

    public void getLocationStr() {
    }

    /**
     * Changes only button backgrounds as text changes; it does not enable or disable the buttons,
     * so the click handler repeats its own checks.
     */
    class NewTextWatcher implements TextWatcher {
        private final int TYPE_PHONE = 0;
        private final int TYPE_PASSWORD = 1;
        private final int TYPE_YZM = 2;
        private EditText editText;
        private int type;

        public NewTextWatcher(EditText editText, int type) {
            this.editText = editText;
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole text of the watched field rather than using the changed slice passed
            // in.
            String text = editText.getText().toString();
            // Only the phone watcher updates the code and find-password buttons, which look active
            // from 11 characters on.
            if (type == TYPE_PHONE) {
                if (text.length() >= 11) {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button);
                    findPassword.setBackgroundResource(R.drawable.feuc_bg_login_button);
                } else {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                    findPassword.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                }
            }

            // Both watchers recompute the login button, which looks active only for exactly 11
            // phone characters and at least 6 password characters; for example "13800000000" with
            // "abc12" stays disabled, and adding one more password character activates it.
            if (userName.getText().length() == 11 && userPassword.getText().length() >= 6) {
                login.setBackgroundResource(R.drawable.feuc_bg_login_button);
            } else {
                login.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private static final String AGREE_FIRST_TOAST = "您必须同意用户协议和隐私政策才能登陆";

    /**
     * param is the JSON request body; extra is the raw platform user JSON passed on to the bind
     * screen, and password login passes an empty string.
     */
    private void login(final String param, String extra) {
        String compandid = SpManager.getInstance().get("COMPANDID", "");
        String productid = SpManager.getInstance().get("PRODUCTID", "");
        String url = Api.login(compandid, productid);

        Log.e("TAG", "Api.login(compandid, productid)" + url);

        DefaultHttpManager.getInstance().postJsonStringForData(2, url, param, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                Log.e(TAG, "登录结果");
                // Sets the refresh flag before the response is parsed, so it is set whatever the
                // outcome.
                FocusChangeApi.getInstance().setRefreshItem(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
                UserInfo userInfo = JSON.parseObject(s, new TypeReference<UserInfo>() {
                });
                String message = userInfo.getMessage();
                // Message text is compared before the numeric codes, so a matching message takes
                // precedence over any code the response also carries.
                if ("处理成功".equals(message)) {
                    SaveUserInfoUtils.saveThirdPlatformInfo(s);
                    //保存用户登录信息
                    SaveUserInfoUtils.saveUserInfo(userInfo);
                    //绑定推送服务
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Binds the push alias to the returned user id and closes the hosting
                        // activity; both are skipped when the fragment is detached.
                        IService.getService(IPush.class).setAlias(activity, userInfo.getData().get_id());
                        activity.finish();
                    }
                    StatisticsInfo info = new StatisticsInfo();
                    info.provice = provice;
                    info.city = city;
                    info.district = district;
                    IService.getService(ILog.class).addActionLogByLogin(info);
                } else if ("第三方用户不存在".equals(message)) {
                    if (getActivity() != null) {
                        BindActivity.launch(getActivity(), extra);
                    }
                } else if ("该用户已被禁止登录".equals(message)) {
                    ToastUtils.show(message);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (userInfo.getCode() == 10022) {
                    ToastUtils.show("账号尚未注册");
                } else if (userInfo.getCode() == 10015) {
                    ToastUtils.show("账号或密码错误");
                } else {
                    ToastUtils.show(userInfo.getMessage());
                }

            }

            @Override
            public void onResponseError(Throwable t) {
                // Network or parse errors dismiss the dialog and show a generic failure toast.
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show("登录失败！");
            }
        });
    }

    /**
     * info is the user JSON delivered by the third-party service; it is nested whole under
     * "thirdPartyPlatform" and also passed as extra to login.
     */
    private void loginThirdPlatform(String info) {
        JSONObject param = new JSONObject();
        try {
            JSONObject joInfo = new JSONObject(info);
            param.put("accessToken", OnAirConsts.ACCESS_TOKEN);
            // The timestamp is in milliseconds since the epoch.
            param.put("timeStamp", System.currentTimeMillis());
            param.put("type", THIRDPLATFORM);
            // getString throws when "name" is absent; the catch below swallows it and login still
            // runs with the fields put so far, for example only accessToken, timeStamp and type.
            param.put("name", joInfo.getString("name"));
            // A field the platform did not give stays out of the request.
            param.putOpt("thumbnail", joInfo.opt("iconurl"));
            param.putOpt("sex", joInfo.opt("sex"));
            param.put("registerSource", OnAirConsts.REGISTER_SOURCE);
            param.put("thirdPartyPlatform", joInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        login(param.toString(), info);

    }

    /**
     * Sends the phone as typed and the MD5 hash of the password under "mmMd5"; the plain password
     * is not put in the body.
     */
    private void passwordLogin() {
        JSONObject param = new JSONObject();
        try {
            param.put("type", PHONELOGIN);
            param.put("phone", userName.getText().toString());
            param.put("mmMd5", MD5.Md5(userPassword.getText().toString()));
            param.put("registerSource", OnAirConsts.REGISTER_SOURCE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        login(param.toString(), "");
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard for every click, before dispatching on the view id.
        KeyboardUtils.hideSoftKeyboard(getActivity());
        int id = v.getId();
        if (id == R.id.login) {
            // Checks the checkbox's current state, not the stored agreement flag.
            if (!agree.isChecked()) {
                ToastUtils.show(AGREE_FIRST_TOAST);
                return;
            }
            if (TextUtil.isEmpty(userName.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (TextUtil.isEmpty(userPassword.getText().toString())) {
                ToastUtils.show("密码不能为空");
            } else if (CheckUtil.checkPhoneNumber(userName.getText().toString())) {
                // A length above 5 means at least 6 characters, the same threshold the watcher
                // uses for the login button background.
                if (userPassword.getText().toString().length() > 5) {
                    // The dialog is opened before the request so that login's callbacks can
                    // dismiss it.
                    dialog = CustomProgress.show(getContext(), "请稍后...", true, null);
                    passwordLogin();
                } else {
                    ToastUtils.show("密码不能少于五位");
                }
            } else {
                ToastUtils.show("手机号码格式不正确");
            }
        } else if (id == R.id.wechat) {
            // Each platform button repeats the same agreement check before starting third-party
            // login.
            if (!agree.isChecked()) {
                ToastUtils.show(AGREE_FIRST_TOAST);
                return;
            }
            thirdPartyLogin(IShare.Platform.WECHAT);
        } else if (id == R.id.sina) {
            if (!agree.isChecked()) {
                ToastUtils.show(AGREE_FIRST_TOAST);
                return;
            }
            thirdPartyLogin(IShare.Platform.SINA);
        } else if (id == R.id.qq) {
            if (!agree.isChecked()) {
                ToastUtils.show(AGREE_FIRST_TOAST);
                return;
            }
            thirdPartyLogin(IShare.Platform.QQ);
        } else if (id == R.id.back) {
            getActivity().finish();
        } else if (id == R.id.switch_type) {
            // The switch link opens the registration screen in find-password mode; the register
            // link below opens it in registration mode.
            RegistActivity.launch(getActivity(), RegistFragment.FINDPASSWORDTYPE);
        } else if (id == R.id.regist) {
            RegistActivity.launch(getActivity(), RegistFragment.REGISTTYPE);
        } else if (id == R.id.agreeLayout) {
            agreeDialog();
        }
    }

    /**
     * Ticking the box goes through the privacy dialog, while unticking a checked box is a direct
     * toggle with no dialog.
     */
    private void agreeDialog() {
        if (!agree.isChecked()) {
            if (userPrivacyPolicyDialog == null) {
                // The dialog is created once and reused; its button listeners are set again on
                // each showing.
                userPrivacyPolicyDialog = new UserPrivacyPolicyDialog(getActivity());
            }
            userPrivacyPolicyDialog.setLeftButtonClickListener(v -> {
                // Declining stores the agreement as false, clears FIRST_OPEN and leaves the box
                // unticked.
                SpManager.getInstance().set("FIRST_OPEN", false);
                SpManager.getInstance().set("USER_AGREEMENT_KEY", false);
                agree.setChecked(false);
                agreed = false;
                userPrivacyPolicyDialog.dismiss();
            });

            // Accepting ticks the box, stores the agreement as true, and only then starts the
            // analytics and share SDKs.
            userPrivacyPolicyDialog.setRightButtonClickListener(v -> {
                userPrivacyPolicyDialog.dismiss();
                agree.setChecked(true);
                agreed = true;
                SpManager.getInstance().set("FIRST_OPEN", false);
                SpManager.getInstance().set("USER_AGREEMENT_KEY", true);
                UMengAnalyticsApi.initUmengSDK(getActivity());
                UMengShareApi.getInstance();
            });
            userPrivacyPolicyDialog.show();
        } else {
            agree.setChecked(!agree.isChecked());
        }
    }

    /**
     * Checks the persisted flag instead of the checkbox, and does nothing, with no toast, when it
     * is false; the local variable shadows the field.
     */
    private void thirdPartyLogin(IShare.Platform platform) {
        boolean agreed = SpManager.getInstance().get("USER_AGREEMENT_KEY", false);
        if (agreed) {
            IService.getService(IThirdLogin.class).login(getActivity(), platform);
        }
    }

    /**
     * Called by the third-party service when its login begins; the dialog shown here is dismissed
     * by error, onCancel or login's callbacks.
     */
    @Override
    public void start() {
        dialog = CustomProgress.show(getContext(), "请稍后...", true, null);
    }

    /**
     * Receives the platform's user info as a JSON string and forwards it to the server login.
     */
    @Override
    public void onComplete(String userinfo) {
        loginThirdPlatform(userinfo);
    }

    /**
     * Shows the service's error text and dismisses any open progress dialog.
     */
    @Override
    public void error(String message) {
        ToastUtils.show(message);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A cancelled platform login shows a fixed toast and dismisses the progress dialog.
     */
    @Override
    public void onCancel() {
        ToastUtils.show("用户取消");
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Removes the listener added in onCreateView so the service stops calling this fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IService.getService(IThirdLogin.class).removeLoginListener();
    }
}
