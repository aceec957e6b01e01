/*
 * Lets the signed-in user log off their account with a verification code. The phone number is read
 * from the user data service when the view is built. Tapping the get-code label starts a 60-second
 * countdown on a Handler and posts a signed request, and its response supplies codeKey. Tapping
 * the log-off button posts the typed code, codeKey and phone with a token header. A response code
 * of 0 signs the user out, resets the push alias and finishes activities. The countdown counter
 * cur and codeKey are fields shared by these callbacks.
 */
package com.evterio.usercenter.logoff;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterio.usercenter.R;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CustomProgress;
import com.zenbefen.evterio.base.umeng.analytics.UMengAnalyticsApi;
import com.zenbefen.evterio.base.utils.ActivityCollector;
import com.zenbefen.evterio.base.utils.EncryptRequestUtil;
import com.zenbefen.evterio.base.utils.HeaderUtils;
import com.zenbefen.evterio.base.utils.MD5;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销
 */
public class LogOffFragment extends Fragment implements View.OnClickListener {

    private EditText etCode;
    private TextView getYzm;
    private Button btnLogOff;

    /**
     * If this is null or empty, onClick refuses to request a code and shows a toast instead.
     */
    private String phone;
    /**
     * Set only by a successful get-code response and sent back in the log-off body. If log-off
     * runs before such a response arrives, the initial value is sent.
     */
    private String codeKey = "";
    /**
     * Shown when a log-off request starts and dismissed by both its success and error callbacks.
     */
    private CustomProgress dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uc_fragment_log_off, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        etCode = view.findViewById(R.id.code);
        getYzm = view.findViewById(R.id.get_yzm);
        btnLogOff = view.findViewById(R.id.btn_logoff);

        getYzm.setOnClickListener(this);
        btnLogOff.setOnClickListener(this);

        IUserData iUserData = IService.getService(IUserData.class);
        phone = iUserData.getPhoneNum();

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String yzm = etCode.getText().toString();
                // Only swaps the button's look between enabled and disabled. onClick checks
                // separately for an empty code.
                if (yzm.length() > 0) {
                    btnLogOff.setBackgroundResource(R.drawable.feuc_bg_login_button);
                } else {
                    btnLogOff.setBackgroundResource(R.drawable.feuc_bg_login_button_disable);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    final int TIMECLOCK = 0;
    int cur = 60;
    /**
     * Each TIMECLOCK message lowers cur and reposts itself one second later until cur reaches 0.
     * Starting from 60, the label shows 59s down to 1s, then the 60th tick resets cur to 60,
     * restores the label and re-enables it. The no-argument Handler is bound to the thread that
     * builds the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMECLOCK:
                    cur--;
                    if (cur != 0) {
                        getYzm.setTextColor(Color.parseColor("#666666"));
                        getYzm.setText(cur + "s后重发");
                        sendEmptyMessageDelayed(TIMECLOCK, 1000);
                    } else {
                        cur = 60;
                        getYzm.setText("重新获取");
                        getYzm.setEnabled(true);
                        getYzm.setTextColor(Color.parseColor("#1687AF"));
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks so handleMessage stops touching getYzm once the view is gone. cur is
        // reset so that a new view counts down from 60.
        mHandler.removeCallbacksAndMessages(null);
        cur = 60;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.get_yzm) {
            if (!TextUtils.isEmpty(phone)) {
                // The first tick is one second away. The label stays disabled until the countdown
                // ends, which blocks repeat requests even when this request fails.
                mHandler.sendEmptyMessageDelayed(TIMECLOCK, 1000);
                getYzm.setEnabled(false);
                getYzm();
            } else {
                ToastUtils.show("未获取到手机号");
            }
        } else if (id == R.id.btn_logoff) {
            String code = etCode.getText().toString();
            // An empty code does nothing and shows no message.
            if (!TextUtils.isEmpty(code)) {
                dialog = CustomProgress.show(getContext(), "请稍后...", true, null);
                logOff();
            }
        }
    }

    private void logOff() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", etCode.getText().toString());
            jsonObject.put("codeKey", codeKey);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> header = HeaderUtils.buildTokenHeader();
        DefaultHttpManager.getInstance().postJsonStringForDataByHeader(header, 2, Api.logOff(), jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // Only code 0 counts as success. Any other code, or a body that isn't JSON,
                    // just leaves the dialog closed with no message.
                    if (code == 0) {
                        FocusChangeApi.getInstance().setRefreshItem(true);
                        UMengAnalyticsApi.onProfileSignOff();
                        IUserData userCenter = IService.getService(IUserData.class);
                        userCenter.loginOut();
                        // Replaces the push alias with a fixed value now that the user is signed
                        // out.
                        IService.getService(IPush.class).setAlias(getActivity(), "stgs_jpush");
                        ToastUtils.show("注销成功");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        // Runs after this activity's own finish, whether or not getActivity
                        // returned null.
                        ActivityCollector.finishActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void getYzm() {
        // The token is the MD5 of the app secret followed by the time in whole seconds, while
        // timeStamp in the body is in milliseconds. For example, at 5432 ms the key ends with 5
        // and timeStamp is 5432.
        String key = OnAirConsts.APP_SECRECT + System.currentTimeMillis() / 1000;
        String mAccessToken = MD5.Md5(key);
        long timeStamp = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accessToken", mAccessToken);
            jsonObject.put("timeStamp", timeStamp);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Holds the same three values as the JSON body, with timeStamp as a string. The
        // XY-Signature header is computed over these values.
        Map param = new HashMap();
        param.put("accessToken", mAccessToken);
        param.put("timeStamp", timeStamp + "");
        param.put("phone", phone);

        Map header = new HashMap();
        try {
            // The signature uses the millisecond timeStamp, but XY-Timestamp is fetched again from
            // EncryptRequestUtil. If signing throws, the request is still sent with only the
            // headers added before the failure.
            header.put("XY-Signature", EncryptRequestUtil.getEncryptParamStr(param, timeStamp));
            header.put("XY-Timestamp", EncryptRequestUtil.getTimestamp() + "");
            header.put("XY-Nonce", EncryptRequestUtil.getNonce());
        } catch (Exception e) {
            e.printStackTrace();
        }

        DefaultHttpManager.getInstance().postJsonStringForDataByHeader(header, 2, Api.getYzm(), jsonObject.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response with no data field leaves codeKey unchanged and shows nothing. A
                    // data field that isn't JSON or lacks codeKey throws, and that shows the
                    // failure toast.
                    if (jsonObject.has("data")) {
                        JSONObject dataObject = new JSONObject(jsonObject.getString("data"));
                        codeKey = dataObject.getString("codeKey");
                    }
                } catch (Exception e) {
                    ToastUtils.show("获取验证码失败");
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                ToastUtils.show("获取验证码失败");
            }
        });
    }
}
