package com.evterio.usercenter.functions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

/**
 * @Description 圈子功能管理: the managed circle picked in the circle manager, under its name.
 */
public class FunctionsManagerActivity extends BaseActivity {

    private static final String CIRCLE_ID = "CIRCLE_ID";
    private static final String CIRCLE_NAME = "CIRCLE_NAME";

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
    }
}
