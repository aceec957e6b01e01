/*
 * Shows one agreement page. The "page" extra picks a title and an H5 page path, the page loads in
 * a WebView inside the common layout, and the third page adds a button that goes on to log-off.
 */
package com.evterio.usercenter.aboutUs;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.logoff.LogOffActivity;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * The agreements, opened through Router.launchUserAgreementActivity with "page" 1: the user
 * agreement, 2: the privacy policy, 3: the account cancellation notice (from the profile's log-off
 * entry), whose button goes on to LogOffActivity. The text is the H5 host's page.
 */
public class UserAgreementActivity extends BaseActivity {

    /**
     * TITLES and PAGES are indexed together by page - 1, so their orders must match.
     */
    private static final String[] TITLES = {"用户协议", "隐私政策", "注销须知"};
    private static final String[] PAGES = {"agreement/user.html", "agreement/privacy.html", "agreement/logoff.html"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activitycommon_layout);
        // Clamped to 1..3: a missing extra gives 1, 0 or below gives 1, and 4 or above gives 3.
        int page = Math.max(1, Math.min(3, getIntent().getIntExtra("page", 1)));
        ((TextView) findViewById(R.id.title)).setText(TITLES[page - 1]);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        WebView web = new WebView(this);
        web.loadUrl(OnAirConsts.H5_HOST + PAGES[page - 1]);
        // Height 0 with weight 1 lets the WebView fill the space left above the button.
        content.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (page == 3) {
            Button next = new Button(this);
            next.setText("申请注销");
            next.setOnClickListener(v -> {
                LogOffActivity.launch(this);
                // Finishing here means that going back from the log-off screen skips this notice.
                finish();
            });
            content.addView(next);
        }
        ((FrameLayout) findViewById(R.id.container)).addView(content);
    }
}
