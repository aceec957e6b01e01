/*
 * Hosts the fans list screen. launch starts it, and onCreate inflates a shared container layout
 * and sets up the title bar. On first creation only, it adds a MyFansFragment, which does all
 * loading and display. The title bar takes the app's main colour, and its navigation icon finishes
 * the activity.
 */
package com.evterio.usercenter.myfans;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

public class MyFansActivity extends AppCompatActivity {

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();
        // On recreation the fragment manager restores the fragment already in the container, so
        // adding one here again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MyFansFragment()).commitAllowingStateLoss();
        }
    }

    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        Toolbar toolbar= findViewById(R.id.toolbar);
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView titleView = findViewById(R.id.title);
        titleView.setText("我的粉丝");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The status bar is made immersive first, then the title layout is padded for it so the
        // title stays visible beside the bar.
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, titleLayout);
    }

    @Override
    public Resources getResources() {//还原字体大小，不受系统字体影响
        Resources res = super.getResources();
        // Each call builds a fresh default Configuration and applies it to the shared Resources,
        // so font scale goes back to 1 on every lookup and the system setting never takes effect.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

}
