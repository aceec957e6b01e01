/*
 * Drives one form used for two flows, new-account registration and password recovery, chosen by
 * the type string in the arguments. The user first requests an SMS code, which starts a 60-second
 * countdown on the handler and stores the codeKey returned by the server. The submit button then
 * validates the inputs in a fixed order, shows a progress dialog, and calls either the register or
 * the reset request. Each request sends that stored codeKey and dismisses the shared dialog when
 * it returns. Text watchers only restyle the buttons while the user types, and all real checks run
 * on click.
 */
package com.evterio.usercenter.regist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.evterio.share.umeng.UMengShareApi;
import com.evterio.usercenter.R;
import com.evterio.usercenter.login.fragment.LoginFragment;
import com.evterio.usercenter.network.Api;
import com.evterio.usercenter.utils.CheckUtil;
import com.evterio.usercenter.widget.timeselector.Utils.TextUtil;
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
import com.zenbefen.evterio.base.ui.dialog.CustomProgress;
import com.zenbefen.evterio.base.ui.dialog.UserPrivacyPolicyDialog;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.EncryptRequestUtil;
import com.zenbefen.evterio.base.utils.MD5;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistFragment extends Fragment implements View.OnClickListener {
    private String TAG = "RegistFragment";
    private ImageView back;
    private TextView regist;
    private TextView login;
    private TextView pageTitle;
    private TextView getYzm;
    private EditText phone;
    private EditText yzm;
    private EditText inviteCode;
    private EditText password;
    private EditText passwordAgain;
    private RelativeLayout titleLayout;

    /**
     * Mirrors the persisted agreement flag: it is loaded in onCreateView and updated by the
     * privacy dialog buttons.
     */
    private boolean agreed;
    private LinearLayout extraLayout;
    private TextView agreement;
    private TextView secret;
    private CheckBox agree;
    private LinearLayout agreeLayout;
    private UserPrivacyPolicyDialog userPrivacyPolicyDialog;


    private static String TYPE = "TYPE";
    /**
     * Defaults to register but is overwritten from the arguments in onCreateView.
     */
    private String type = REGISTTYPE;
    public static String REGISTTYPE = "REGISTTYPE";
    public static String FINDPASSWORDTYPE = "FINDPASSWORDTYPE";
    /**
     * Set from the verification-code response and sent with the register or reset request; it
     * stays empty until a code request succeeds.
     */
    private String codeKey = "";

    /**
     * Start as empty strings and are copied into the login statistics after a successful
     * registration.
     */
    private String provice = "";
    private String city = "";
    private String district = "";


    /**
     * Stores the flow type in the arguments so it survives fragment recreation; onCreateView reads
     * it back and compares it with REGISTTYPE and FINDPASSWORDTYPE.
     */
    public static RegistFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.uc_fragment_regist, container, false);
        // getArguments() is assumed non-null, which holds when the fragment is built through
        // newInstance.
        type = getArguments().getString(TYPE);
        back = v.findViewById(R.id.back);
        regist = v.findViewById(R.id.regist);
        getYzm = v.findViewById(R.id.get_yzm);
        login = v.findViewById(R.id.gotologin);
        pageTitle = v.findViewById(R.id.page_title);
        phone = v.findViewById(R.id.phone);
        yzm = v.findViewById(R.id.yzm);
        inviteCode = v.findViewById(R.id.code);
        password = v.findViewById(R.id.password);
        passwordAgain = v.findViewById(R.id.password_again);
        extraLayout = v.findViewById(R.id.extralayout);
        titleLayout = v.findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(getActivity()));
        // Phone gets mode 0, which also restyles the get-code button; the other fields use mode 1
        // and only affect the submit button's background.
        phone.addTextChangedListener(new NewTextWatcher(phone, 0));
        password.addTextChangedListener(new NewTextWatcher(password, 1));
        passwordAgain.addTextChangedListener(new NewTextWatcher(passwordAgain, 1));
        yzm.addTextChangedListener(new NewTextWatcher(yzm, 1));

        agreement = v.findViewById(R.id.agreement);
        agree = v.findViewById(R.id.agree);
        secret = v.findViewById(R.id.secret);
        agreeLayout = v.findViewById(R.id.agreeLayout);

        getYzm.setOnClickListener(this);
        back.setOnClickListener(this);
        regist.setOnClickListener(this);
        login.setOnClickListener(this);
        agreeLayout.setOnClickListener(this);
        agreed = SpManager.getInstance().get("USER_AGREEMENT_KEY", false);
        if (type.equals(REGISTTYPE)) {
            regist.setText("注册");
            pageTitle.setText("注册新用户");
            //点击注册
            extraLayout.setVisibility(View.VISIBLE);
            agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 1);//1:用户协议；2：隐私政策
                    Router.launchUserAgreementActivity(v.getContext(), bundle);
                }
            });
            secret.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", 2);
                    Router.launchUserAgreementActivity(v.getContext(), bundle);
                }
            });
        } else if (type.equals(FINDPASSWORDTYPE)) {
            //点击找回密码
            regist.setText("确认");
            pageTitle.setText("找回密码");
            // INVISIBLE rather than GONE keeps the space the extra fields occupy, so the rest of
            // the form does not shift.
            extraLayout.setVisibility(View.INVISIBLE);
        }
        return v;
    }

    //重置密码  接口
    private void resetPassword(String phoneNumber) {
        // Combines the entered phone, password and code with the codeKey stored by getYzm; without
        // an earlier successful code request, codeKey is sent empty.
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phoneNumber);
            body.put("mmMd5", password.getText().toString());
            body.put("code", yzm.getText().toString());
            body.put("codeKey", codeKey);
            body.put("registerSource", OnAirConsts.REGISTER_SOURCE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.modifyPassword(), body.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e(TAG, "重置密码结果" + data);
                // The progress dialog was shown by onClick before this call, and every outcome
                // dismisses it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    // Code 0 means success and closes the screen; for 10305 the server's own
                    // message is shown, and every other code gets a generic failure toast.
                    if (code == 0) {
                        ToastUtils.show("修改成功");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (code == 10305) {
                        ToastUtils.show(object.getString("message"));
                    } else {
                        ToastUtils.show("修改失败");
                    }
                } catch (Exception e) {
                    // Reached when the reply is not JSON or has no integer code field.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ToastUtils.show("修改失败");
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show("操作失败");
            }
        });
    }

    //获取验证码  接口
    private void getYzm(String phoneNumber) {
        // The token hashes the app secret joined with the current time in whole seconds, while
        // timeStamp below is in milliseconds; for example, at 5,432 ms the token uses 5 and
        // timeStamp is 5432.
        String accessToken = MD5.Md5(OnAirConsts.APP_SECRECT + System.currentTimeMillis() / 1000);
        long timeStamp = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put("accessToken", accessToken);
            object.put("timeStamp", timeStamp);
            object.put("phone", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The signature is computed over this string map, which repeats the three values carried
        // in the JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("timeStamp", timeStamp + "");
        params.put("phone", phoneNumber);

        Map<String, String> header = new HashMap<>();
        // If signing throws, the exception is only printed and the request still goes out with
        // whatever headers were added before the failure.
        try {
            String XYSignature = EncryptRequestUtil.getEncryptParamStr(params, timeStamp);
            header.put("XY-Signature", XYSignature);
            header.put("XY-Timestamp", EncryptRequestUtil.getTimestamp() + "");
            header.put("XY-Nonce", EncryptRequestUtil.getNonce());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DefaultHttpManager.getInstance().postJsonStringForDataByHeader(header, 2, Api.getYzm(), object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e(TAG, "获取验证码结果" + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // Reading data with getString and reparsing it accepts either a nested object
                    // or a string holding JSON; a reply without data leaves codeKey unchanged and
                    // shows no toast.
                    if (object.has("data")) {
                        JSONObject dataObject = new JSONObject(object.getString("data"));
                        codeKey = dataObject.getString("codeKey");
                    }
                } catch (Exception e) {
                    ToastUtils.show("获取验证码失败");
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                // The countdown started in onClick keeps running even when this request fails.
                ToastUtils.show("获取验证码失败");
            }
        });
    }

    //注册  接口
    private void regist(String inviteCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("accessToken", OnAirConsts.ACCESS_TOKEN);
            object.put("timeStamp", System.currentTimeMillis());
            object.put("type", LoginFragment.PHONELOGIN);
            object.put("phone", phone.getText().toString());
            // Builds a random display name: (1 + 9r) * 10000 lies in [10000, 100000), so its text
            // starts with five digits. For example, r = 0.5 gives 55000.0, and keeping the first
            // seven characters leaves the two-character prefix followed by 55000.
            object.put("name", ("用户" + ((1 + 9 * Math.random()) * 10000)).substring(0, 7));
            object.put("thumbnail", OnAirConsts.defaultHeadUrl);
            object.put("mmMd5", password.getText().toString());
            object.put("code", yzm.getText().toString());
            object.put("codeKey", codeKey);
            object.put("inviteCode", TextUtils.isEmpty(inviteCode) ? "" : inviteCode);
            object.put("registerSource", OnAirConsts.REGISTER_SOURCE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.regist(), object.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.e(TAG, "注册结果");
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The reply is mapped straight onto UserInfo, and success is recognised by the
                // message text matching the server's success string, not by a numeric code.
                UserInfo userInfo = JSON.parseObject(data, UserInfo.class);
                String message = userInfo.getMessage();
                if ("处理成功".equals(message)) {
                    // User info is saved and the screen closed before the invite and login events
                    // are logged; the invite log uses the inviteCode parameter, which shadows the
                    // EditText field of the same name.
                    SaveUserInfoUtils.saveUserInfo(userInfo);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    IService.getService(ILog.class).addActionLogByRecommend(TextUtils.isEmpty(inviteCode) ? "" : inviteCode);
                    StatisticsInfo statisticsInfo = new StatisticsInfo();
                    statisticsInfo.provice = provice;
                    statisticsInfo.city = city;
                    statisticsInfo.district = district;
                    IService.getService(ILog.class).addActionLogByLogin(statisticsInfo);
                } else {
                    ToastUtils.show(userInfo.getMessage());
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.show("注册失败！");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both back and gotologin just close the host activity.
        int id = v.getId();
        if (id == R.id.back || id == R.id.gotologin) {
            getActivity().finish();
        } else if (id == R.id.get_yzm) {
            if (TextUtil.isEmpty(phone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (CheckUtil.checkPhoneNumber(phone.getText().toString())) {
                // The first countdown tick is posted and the button disabled before the request,
                // so further taps cannot ask for a new code until the handler re-enables it after
                // 60 ticks.
                mHandler.sendEmptyMessageDelayed(TIMECLOCK, 1000);
                getYzm.setEnabled(false);
                getYzm(phone.getText().toString());
            } else {
                ToastUtils.show("手机号码格式不正确");
            }
        } else if (id == R.id.regist) {
            // Validation stops at the first failure, in this order: agreement (register only),
            // phone present, code present, phone format, code longer than 3 characters, password
            // lengths, then matching passwords.
            if (type.equals(REGISTTYPE) && !agree.isChecked()) {
                ToastUtils.show("您必须同意用户协议和隐私政策才能注册");
            } else if (TextUtil.isEmpty(phone.getText().toString())) {
                ToastUtils.show("手机号码不能为空");
            } else if (TextUtil.isEmpty(yzm.getText().toString())) {
                ToastUtils.show("验证码不能为空");
            } else if (CheckUtil.checkPhoneNumber(phone.getText().toString())) {
                if (yzm.getText().toString().length() > 3) {
                    // Passwords pass the length check if either one exceeds 5 characters. For
                    // example, 12345 and 12345 show the format error, while 123456 and 12345 pass
                    // it and then fail the equality check.
                    if (password.getText().toString().length() <= 5 && passwordAgain.getText().toString().length() <= 5) {
                        if (TextUtil.isEmpty(password.getText().toString()) || TextUtil.isEmpty(passwordAgain.getText().toString())) {
                            ToastUtils.show("密码不能为空");
                        } else {
                            ToastUtils.show("密码格式不正确");
                        }
                    } else {
                        if (passwordAgain.getText().toString().equals(password.getText().toString())) {
                            // Register mode requires the checkbox before showing the dialog and
                            // calling regist, while recovery goes straight to resetPassword; the
                            // dialog is stored in the shared field that both request callbacks
                            // dismiss.
                            if (type.equals(REGISTTYPE)) {
                                if (agree.isChecked()) {
                                    dialog = CustomProgress.show(getContext(), "请稍后...", true, null);
                                    if (type.equals(REGISTTYPE)) {
                                        regist(inviteCode.getText().toString());
                                    } else {
                                        resetPassword(phone.getText().toString());
                                    }
                                } else {
                                    ToastUtils.show("尚未同意《用户协议》");
                                }
                            } else {
                                dialog = CustomProgress.show(getContext(), "请稍后...", true, null);
                                if (type.equals(REGISTTYPE)) {
                                    regist(inviteCode.getText().toString());
                                } else {
                                    resetPassword(phone.getText().toString());
                                }
                            }
                        } else {
                            ToastUtils.show("两次密码不一致");
                        }
                    }
                } else {
                    ToastUtils.show("验证码格式不正确");
                }
            } else {
                ToastUtils.show("手机号码格式不正确");
            }
        } else if (id == R.id.agreeLayout) {
            agreeDialog();
        }
    }

    /**
     * Checking the box always goes through the privacy dialog. Accepting checks it, saves the
     * agreement and initialises the analytics and share SDKs, while declining leaves it unchecked
     * and saves false. An already checked box is simply unchecked without touching the stored
     * flag.
     */
    private void agreeDialog() {
        if (!agree.isChecked()) {
            if (userPrivacyPolicyDialog == null) {
                userPrivacyPolicyDialog = new UserPrivacyPolicyDialog(getActivity());
            }
            // The dialog is created once and reused, and its listeners are replaced each time it
            // is shown.
            userPrivacyPolicyDialog.setLeftButtonClickListener(v -> {
                SpManager.getInstance().set("FIRST_OPEN", false);
                SpManager.getInstance().set("USER_AGREEMENT_KEY", false);
                agree.setChecked(false);
                agreed = false;
                userPrivacyPolicyDialog.dismiss();
            });
            userPrivacyPolicyDialog.setRightButtonClickListener(v -> {
                userPrivacyPolicyDialog.dismiss();
                agree.setChecked(true);
                agreed = true;
                SpManager.getInstance().set("FIRST_OPEN", false);
                SpManager.getInstance().set("USER_AGREEMENT_KEY", true);
                //初始化各种SDK
                UMengAnalyticsApi.initUmengSDK(getActivity());
                UMengShareApi.getInstance();
            });
            userPrivacyPolicyDialog.show();
        } else {
            agree.setChecked(!agree.isChecked());
        }
    }


    /**
     * Restyles buttons as fields change; in mode 0 it also toggles the get-code background once
     * the phone has 11 or more characters.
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
            String text = editText.getText().toString();
            if (type == TYPE_PHONE) {
                if (text.length() >= 11) {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button);
                } else {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                }
            }
            // The submit button looks active only with exactly 11 phone characters, a code of at
            // least 4 characters and equal passwords, and two empty passwords count as equal. Only
            // the background changes, so onClick still performs every check.
            if (phone.getText().length() == 11 && yzm.getText().length() >= 4 && password.getText().toString().equals(passwordAgain.getText().toString())) {
                regist.setBackgroundResource(R.drawable.feuc_bg_login_button);
            } else {
                regist.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void getLocationStr() {
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are dropped and the counter reset, so a recreated view starts a full
        // 60-second countdown and no tick reaches the destroyed getYzm view.
        mHandler.removeCallbacksAndMessages(null);
        cur = 60;
        super.onDestroyView();
    }

    private CustomProgress dialog;
    final int TIMECLOCK = 0;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper, normally the
     * main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each tick lowers cur by one and reposts itself a second later, so the label runs
            // from 59s down to 1s. The tick that reaches 0 resets cur to 60 and re-enables the
            // button, making the whole wait about 60 seconds.
            if (msg.what == TIMECLOCK) {
                cur--;
                if (cur == 0) {
                    cur = 60;
                    getYzm.setText("重新获取");
                    getYzm.setEnabled(true);
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button);
                } else {
                    getYzm.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                    getYzm.setText(cur + "s后重发");
                    mHandler.sendEmptyMessageDelayed(TIMECLOCK, 1000);
                }
            }
        }
    };

    /**
     * Seconds left in the countdown, shared by the handler and onDestroyView.
     */
    int cur = 60;
}
