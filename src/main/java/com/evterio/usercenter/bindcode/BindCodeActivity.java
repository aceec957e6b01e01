/*
 * Lets the user enter an invitation code or see the one already bound, switching between two
 * layouts. On start, initData asks the presenter for the user's record. controlResult then shows
 * the entry form when the response has no non-empty inviteCode, or the bound layout with that code
 * otherwise. Tapping the confirm view runs bindCode, which rejects blank input, shows a
 * non-cancelable loading dialog and hands the code to the presenter. bindCodeResult closes the
 * dialog and, on code 0, switches to the bound layout; every response arrives as a raw JSON string
 * parsed here with fastjson.
 */
package com.evterio.usercenter.bindcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.ui.dialog.CommonLoadingDialog;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * @Description 绑定邀请码
 */
public class BindCodeActivity extends BaseActivity<BindCodePresenterImpl> implements BindCodeContract.BindCodeView {
    /**
     * 启动
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BindCodeActivity.class);
        context.startActivity(intent);
    }

    private LinearLayout toBindLayout;
    private LinearLayout bindedLayout;

    private EditText codeContent;
    private TextView makeSure;

    private TextView bindedCode;

    private CommonLoadingDialog loadingDialog;

    @Override
    protected BindCodePresenterImpl createPresenter() {
        return new BindCodePresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_acitivity_bindcode_layout;
    }

    @Override
    protected void initView() {
        initViews();
    }

    @Override
    protected void initData() {
        queryFansByid();
    }

    /**
     * 查询邀请码
     */
    private void queryFansByid() {
        // The answer comes back later through controlResult, or through showToast on a network
        // error.
        mPresenter.queryFansByid();
    }

    /**
     * 界面控制
     */
    private void initViews() {
        final RelativeLayout toolbarLayout = findViewById(R.id.commonTitle);
        toolbarLayout.setFitsSystemWindows(true);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setNavigationIcon(R.drawable.base_icon_back_white);
        final TextView title = findViewById(R.id.title);
        final TextView line = findViewById(R.id.line);
        line.setVisibility(View.GONE);
        title.setTextColor(Color.WHITE);
        title.setText("邀请码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toBindLayout = findViewById(R.id.toBindLayout);
        bindedLayout = findViewById(R.id.bindedLayout);
        codeContent = findViewById(R.id.codeContent);
        makeSure = findViewById(R.id.makeSure);
        bindedCode = findViewById(R.id.bindedCode);
        // 设置状态栏，用以达到沉浸式
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, toolbarLayout);

        makeSure.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                bindCode();
            }
        });

        // The dialog is built once here and shared by bindCode and bindCodeResult. bindCodeResult
        // dismisses it, and the presenter calls that method on both success and failure, so the
        // non-cancelable dialog is closed either way.
        loadingDialog = new CommonLoadingDialog(this);
        loadingDialog.setMessage("处理中...");
        loadingDialog.setCancelable(false);
    }

    public void bindCode() {
        // The input is trimmed, so text of only spaces counts as empty and is rejected with a
        // toast before any request is made.
        String code = codeContent.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入邀请码");
            return;
        }
        loadingDialog.show();
        mPresenter.bindCode(code);
    }

    @Override
    public void controlResult(String result) {
        JSONObject jsonObject = JSON.parseObject(result);
        if (jsonObject != null) {
            // Comparing through Integer.valueOf(0).equals keeps a missing code field (null from
            // getInteger) from throwing on unboxing. Any non-zero or missing code leaves both
            // layouts as they are.
            if (Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {
                    if (data.containsKey("inviteCode")) {
                        String code = data.getString("inviteCode");
                        // TextUtils.isEmpty treats null and empty alike, so the log call receives
                        // an empty string rather than null when no code is bound.
                        IService.getService(ILog.class).addActionLogByRecommend(TextUtils.isEmpty(code) ? "" : code);
                        if (TextUtils.isEmpty(code)) {
                            toBindLayout.setVisibility(View.VISIBLE);
                            bindedLayout.setVisibility(View.GONE);
                        } else {
                            toBindLayout.setVisibility(View.GONE);
                            bindedLayout.setVisibility(View.VISIBLE);
                            bindedCode.setText(code);
                        }
                    } else {
                        // A response with no inviteCode key at all is handled the same as an empty
                        // one: the entry form is shown.
                        toBindLayout.setVisibility(View.VISIBLE);
                        bindedLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void bindCodeResult(String result) {
        // The dialog is dismissed first, so every path below closes it, including the null result
        // from the presenter's error branch.
        loadingDialog.dismiss();
        // A null result parses to null and falls through to the failure toast at the end.
        JSONObject jsonObject = JSON.parseObject(result);
        if (jsonObject != null) {
            if (jsonObject.containsKey("data")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Both the success switch and the error toast need data.message to be present;
                // without it the screen stays unchanged.
                if (data != null && data.containsKey("message")) {
                    String message = data.getString("message");
                    if (Integer.valueOf(0).equals(jsonObject.getInteger("code"))) {
                        toBindLayout.setVisibility(View.GONE);
                        bindedLayout.setVisibility(View.VISIBLE);
                        // The code shown is read back from the input field, not taken from the
                        // response.
                        String code = codeContent.getText().toString().trim();
                        bindedCode.setText(code);
                    } else {
                        ToastUtils.show(message);
                    }
                }
            }
        } else {
            ToastUtils.show("绑定失败");
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }
}
