package com.evterio.seedingmaster.page.allmaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.seedingmaster.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class AllMasterListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted with the app's main color before the layout is set.
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        setContentView(R.layout.sm_activity_allmaster_layout);
        if (savedInstanceState == null) {
            // The fragment reads its module from its arguments: none given, every master is listed.
            // This allows the commit after state is saved. The transaction may then be lost if the
            // activity is restored.
            getSupportFragmentManager().beginTransaction().add(R.id.container, AllMasterListFragment.newInstance(null, null)).commitAllowingStateLoss();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AllMasterListActivity.class);
        context.startActivity(intent);
    }
}
