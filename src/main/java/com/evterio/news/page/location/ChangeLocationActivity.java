/*
 * Hosts ChangeLocationFragment in the container view of its layout and passes the intent extras
 * through as the fragment's arguments. launch starts it with an empty extras bundle.
 */
package com.evterio.news.page.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterio.news.R;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class ChangeLocationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehome_activity_search_layout);
        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would stack a duplicate.
        if (savedInstanceState != null) return;

        Bundle bundle = getIntent().getExtras();
        ChangeLocationFragment fragment = new ChangeLocationFragment();
        fragment.setArguments(bundle);
        // Lets the transaction go through even after state has been saved; the cost is that the
        // transaction can be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ChangeLocationActivity.class);
        Bundle intentBundle = new Bundle();
        intent.putExtras(intentBundle);
        context.startActivity(intent);
    }


}
