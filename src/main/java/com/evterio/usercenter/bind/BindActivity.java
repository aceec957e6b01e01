/*
 * Binds a new third-party login to a phone number. The screen, built in code, takes the number and
 * a code; requestCode asks the server to send that code, and bind sends the number, the code and
 * the platform answer from the intent. A successful bind saves the platform answer and the
 * returned user info, then closes.
 */
package com.evterio.usercenter.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.network.Api;
import com.evterio.usercenter.utils.CheckUtil;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.userinfo.SaveUserInfoUtils;
import com.zenbefen.evterio.base.model.UserInfo;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * A WeChat/QQ/Sina login whose account is new: the user gives a phone number and its code, and
 * the account is created bound to it (then signed in).
 */
public class BindActivity extends BaseActivity {

    /**
     * Key of the third-party login answer; launch writes it and bind reads it back at each
     * attempt.
     */
    private static final String EXTRA = "EXTRA";

    /** extra: the third-party platform's answer (JSON) of the login. */
    public static void launch(Activity activity, String extra) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra(EXTRA, extra);
        activity.startActivity(intent);
    }

    /**
     * Created in onCreate and read by both requests when their buttons are tapped.
     */
    private EditText phone;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phone = new EditText(this);
        phone.setHint("手机号");
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // No input type is set, so the code field takes any text.
        code = new EditText(this);
        code.setHint("验证码");
        Button getCode = new Button(this);
        getCode.setText("获取验证码");
        getCode.setOnClickListener(v -> requestCode());
        Button bind = new Button(this);
        bind.setText("绑定");
        bind.setOnClickListener(v -> bind());
        layout.addView(phone);
        layout.addView(code);
        layout.addView(getCode);
        layout.addView(bind);
        setContentView(layout);
    }

    private void requestCode() {
        // A number that fails CheckUtil stops here with a toast, so no request is sent.
        if (!CheckUtil.checkPhoneNumber(phone.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("phone", phone.getText().toString());
        // Any answer that arrives shows the sent toast without being read; a request error shows
        // the failure toast.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.getYzm(), body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onResponseError(Throwable ex) {
                ToastUtils.show("验证码发送失败");
            }
        });
    }

    private void bind() {
        JSONObject body = new JSONObject();
        body.put("phone", phone.getText().toString());
        body.put("code", code.getText().toString());
        // The platform's answer is sent as it came, as one string field, read again from the
        // intent rather than kept in a field.
        body.put("thirdPlatformInfo", getIntent().getStringExtra(EXTRA));
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.bindThirdPlatform(), body.toJSONString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                UserInfo userInfo = JSON.parseObject(response, UserInfo.class);
                // Code 0 means bound; anything else shows the server's message, or a fixed text
                // when the body parses to null.
                if (userInfo != null && userInfo.getCode() == 0) {
                    // The platform answer and then the user info are stored, and finish returns to
                    // whatever screen launched this one.
                    SaveUserInfoUtils.saveThirdPlatformInfo(getIntent().getStringExtra(EXTRA));
                    SaveUserInfoUtils.saveUserInfo(userInfo);
                    finish();
                } else {
                    ToastUtils.show(userInfo == null ? "绑定失败" : userInfo.getMessage());
                }
            }

            @Override
            public void onResponseError(Throwable ex) {
                ToastUtils.show("绑定失败");
            }
        });
    }
}
