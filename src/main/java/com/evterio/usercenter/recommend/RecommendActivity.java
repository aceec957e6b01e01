/*
 * Shows the user's invitation code and lets them copy it. On creation the screen sets up a
 * white-on-transparent title bar and wires the copy button, then asks the server for a code. A
 * successful reply fills the code text view, and the copy handler later reads that view back, so
 * copying before the reply arrives gives the failure toast.
 */
package com.evterio.usercenter.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class RecommendActivity extends BaseActivity {
    private TextView recommendCode;
    private TextView copy;

    /**
     * Opens the screen with a plain intent and no extras, since the code is fetched after the
     * screen opens.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, RecommendActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_acitivity_recommend_layout);

        initViews();

        // Views must be bound first because the network callback writes into recommendCode.
        queryRecommendCode();
    }

    private void initViews() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        titleLayout.setFitsSystemWindows(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        toolbar.setNavigationIcon(R.drawable.base_icon_back_white);
        TextView title = findViewById(R.id.title);
        TextView line = findViewById(R.id.line);
        line.setVisibility(View.GONE);
        title.setTextColor(Color.WHITE);
        title.setText("推荐给朋友");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recommendCode = findViewById(R.id.recommendCode);
        copy = findViewById(R.id.copy);

        // Copies whatever the code view currently shows; an empty view means no code has arrived,
        // so the failure toast is shown instead.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = recommendCode.getText().toString();
                if(!TextUtils.isEmpty(code)) {
                    CopyUtils.copy(v.getContext(), code);
                    ToastUtils.show("复制成功");
                } else {
                    ToastUtils.show("复制失败");
                }
            }
        });
    }

    private void queryRecommendCode() {
        String url = Api.createInvitationCode();
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String data) {
                Log.d("TAG", "/createInvitationCode success: " + data);
                // Starts as failed and is cleared only when the whole path code == 0, then data,
                // then data.code is present; any missing piece leaves it true.
                boolean error = true;
                JSONObject object = JSON.parseObject(data);
                if(null != object) {
                    Integer code = object.getInteger("code");
                    // The null check comes first because comparing a null Integer with 0 would
                    // unbox it and throw.
                    if(code != null && code == 0) {
                        if(object.containsKey("data")) {
                            JSONObject payload = object.getJSONObject("data");
                            if(payload != null && payload.containsKey("code")) {
                                recommendCode.setText(payload.getString("code"));
                                error = false;
                            }
                        }
                    }
                }
                if(error) {
                    queryError();
                }
            }

            @Override
            public void onResponseError(Throwable error) {
                Log.e("TAG", "/createInvitationCode error: " + error.getMessage());
                queryError();
            }
        });
    }

    private void queryError() {
    }

    /**
     * Reports a status bar height of 0 to the base activity instead of its own value.
     */
    @Override
    public int getStatusBarHeight() {
        return 0;
    }
}
