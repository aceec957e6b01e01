/*
 * Shows the members of one circle as plain text rows, with managers marked. launch puts the
 * circle's id and name into the intent, and onCreate reads them back: the name becomes the toolbar
 * title, and the id goes into a listCircleMember request together with the current user's id as
 * memberId. When the reply arrives, one TextView per member is appended to a vertical LinearLayout
 * built in code inside the shared layout's container.
 */
package com.evterio.usercenter.functions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.model.MemberModel;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.JsonDataCallback;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

/**
 * @Description 圈子功能管理: the managed circle picked in the circle manager, under its name.
 */
public class FunctionsManagerActivity extends BaseActivity {

    /**
     * These are intent extra keys, and launch and onCreate must use the same ones. Keeping them
     * private ties the screen to launch as its only way in.
     */
    private static final String CIRCLE_ID = "CIRCLE_ID";
    private static final String CIRCLE_NAME = "CIRCLE_NAME";

    /**
     * Starts the screen from any Context. circleId feeds the member query and circleName becomes
     * the title, so both have to be given by the caller.
     */
    public static void launch(Context context, String circleId, String circleName) {
        Intent intent = new Intent(context, FunctionsManagerActivity.class);
        intent.putExtra(CIRCLE_ID, circleId);
        intent.putExtra(CIRCLE_NAME, circleName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        RelativeLayout toolbarLayout = findViewById(R.id.commonTitle);
        // The title bar takes its colour from MainColorUtils at runtime, not from a fixed resource
        // colour.
        toolbarLayout.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra(CIRCLE_NAME));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.immersive(this);
        // The circle's members, one a row (managers marked).
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((FrameLayout) findViewById(R.id.container)).addView(list);
        JSONObject params = new JSONObject();
        params.put("circleId", getIntent().getStringExtra(CIRCLE_ID));
        params.put("memberId", IService.getService(IUserData.class).getUserId());
        // The reply is read as data.results, a list mapped onto MemberModel, and each member in
        // that order gets one row.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.listCircleMember(), params.toString(), new JsonDataCallback() {
            @Override
            public void handleData(JSONObject result) {
                for (MemberModel member : result.getJSONObject("data").getJSONArray("results").toJavaList(MemberModel.class)) {
                    TextView row = new TextView(FunctionsManagerActivity.this);
                    // isManager is compared with the string "1", so any other value, null
                    // included, shows the bare nickname. For example, "1" with the nickname Ann
                    // gives "Ann（管理员）".
                    row.setText("1".equals(member.getIsManager()) ? member.getNickName() + "（管理员）" : member.getNickName());
                    // setPadding takes raw pixels, so the rows look tighter on denser screens.
                    row.setPadding(32, 24, 32, 24);
                    list.addView(row);
                }
            }
        });
    }
}
