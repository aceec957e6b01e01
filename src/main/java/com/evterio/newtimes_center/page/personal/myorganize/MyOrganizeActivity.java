/*
 * Hosts the user's organization list. onCreate loads the shared toolbar-and-container layout and
 * colors the status bar and toolbar with the main color. It adds a MyOrganizeFragment only on
 * first creation. initView sets the title and makes the toolbar's navigation icon behave like the
 * back button.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evterio.newtimes_center.R;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;

public class MyOrganizeActivity extends BaseActivity {
    public static void launch(Context context){
        Intent intent = new Intent(context,MyOrganizeActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // On restore the fragment manager brings back the earlier fragment itself. Adding one only
        // when there is no saved state keeps a single list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MyOrganizeFragment()).commitAllowingStateLoss();
        }
        initView();
    }
    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("我的组织");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrganizeActivity.this.onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
    }
}
