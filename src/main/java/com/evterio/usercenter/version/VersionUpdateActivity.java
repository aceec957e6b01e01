/*
 * Hosts a single VersionUpdateFragment below a title bar and passes on the download URL the screen
 * was started with. launch stores the URL in the intent under "downUrl", and onCreate reads it
 * back and hands it to the fragment's newInstance. initTitle tints the title bar and makes the
 * toolbar's navigation button close the screen.
 */
package com.evterio.usercenter.version;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class VersionUpdateActivity extends BaseActivity {

    /**
     * The extra key must match the one onCreate reads. A null URL is passed through as is and
     * later makes the fragment's download step do nothing.
     */
    public static void launch(Context context, String downloadUrl){
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtra("downUrl",downloadUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        initTitle();
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            Fragment contactFragment = VersionUpdateFragment.newInstance(getIntent().getStringExtra("downUrl"));
            ft.add(R.id.container,contactFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // The title bar colour comes from MainColorUtils for this context, not from the layout.
        titleLayout.setBackgroundColor(MainColorUtils.getMainColor(this));
        TextView title = findViewById(R.id.title);
        title.setText("版本更新");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
