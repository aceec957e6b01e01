/*
 * Hosts the feedback form and adds nothing to it beyond the frame. On creation it lights the
 * status bar, inflates a shared layout, colours the title bar with the app's main color and puts a
 * fixed title and a back arrow on it, then places a FeedBackFragment in the container. The
 * fragment opens the image picker against this activity, so activity results arrive here and are
 * handed to the fragment. getResources pins the configuration to defaults so the system font size
 * setting does not resize the text.
 */
package com.evterio.usercenter.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

public class FeedBackActivity extends AppCompatActivity {

    private FeedBackFragment feedBackFragment;//意见反馈详情页

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusTitelColor();
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();
        //设置content
        if (savedInstanceState != null) {
            feedBackFragment = (FeedBackFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (feedBackFragment == null) {
            feedBackFragment = new FeedBackFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, feedBackFragment).commitAllowingStateLoss();
        }
    }

    private void initTitle() {
        RelativeLayout commonTitle = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        commonTitle.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView title = findViewById(R.id.title);
        title.setText("意见反馈");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, commonTitle);
    }
    private void setStatusTitelColor() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 如果 API level 是大于等于 23(Android 6.0) 时
            // 点亮 light status bar
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its codes; the fragment itself ignores non-OK results
        // and unknown request codes.
        feedBackFragment.onResult(requestCode, resultCode, data);
    }

    /**
     * 系统字体大小不随手机设置大小而改变
     */
    @Override
    public Resources getResources() {
        // A fresh Configuration reset to defaults is applied on every call, so fontScale returns
        // to 1.0 each time resources are fetched.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
