/*
 * Hosts CircleManagerFragment inside a common container layout and sets up a title bar tinted with
 * the app's main color. onCreate inflates the layout and configures the toolbar, then adds the
 * fragment only on a fresh start.
 */
package com.evterio.usercenter.circlemanager;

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
 * @Description 圈子管理界面
 */
public class CircleManagerActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, CircleManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();

        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new CircleManagerFragment())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        final RelativeLayout toolbarLayout = findViewById(R.id.commonTitle);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        final int mainColor = MainColorUtils.getMainColor(this);
        toolbarLayout.setBackgroundColor(mainColor);
        TextView title = findViewById(R.id.title);
        title.setText("圈子管理");
        // Back navigation just finishes the activity; no result is set for the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置状态栏，用以达到沉浸式
        StatusBarUtil.immersive(this);
    }
}
