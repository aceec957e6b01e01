/*
 * Hosts the New Times civilization practice center screen. It reads the company name, company id
 * and product id from the launching intent's extras and saves each into SpManager. On first
 * creation it adds NewTimesHomeFragment into R.id.container, then sets up a toolbar whose title
 * carries the company name and whose color follows MainColorUtils.
 */
package com.evterio.newtimes_center.page.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evterio.newtimes_center.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 新时代文明活动页
 */
public class NewTimesHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // The three values are written to SpManager with setCommit before the fragment transaction
        // is started, so later reads of those keys see this launch's values.
        String companyName = getIntent().getExtras().getString("NEW_TIMES_COMPANY_NAME");
        String companyId = getIntent().getExtras().getString("NEW_TIMES_COMPANY_ID");
        String productId = getIntent().getExtras().getString("NEW_TIMES_PRODUCT_ID");
        SpManager.getInstance().setCommit("NEW_TIMES_CENTER_COMPANYID", companyId);
        SpManager.getInstance().setCommit("NEW_TIMES_CENTER_PRODUCTID", productId);
        SpManager.getInstance().setCommit("NEW_TIMES_CENTER_COMPANYNAME", companyName);


        // On recreation the fragment manager restores the earlier fragment, so adding only when
        // there is no saved state avoids a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, NewTimesHomeFragment.newInstance()).commitAllowingStateLoss();
        }
        initView(companyName);
    }

    private void initView(String companyName) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        // An empty or null name gives just the suffix; for example, null yields "新时代文明实践中心".
        title.setText((TextUtils.isEmpty(companyName) ? "" : companyName) + "新时代文明实践中心");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
    }

}
