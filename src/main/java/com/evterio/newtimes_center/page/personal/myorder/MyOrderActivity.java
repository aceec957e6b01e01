/*
 * Hosts the order list screen. onCreate sets the shared toolbar-and-container layout and tints the
 * status bar with the main color. On first creation only, it adds a MyOrderFragment to the
 * container. initView then sets the title, makes the toolbar's navigation icon act as back, and
 * gives the toolbar the same main color.
 */
package com.evterio.newtimes_center.page.personal.myorder;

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

public class MyOrderActivity extends BaseActivity {
    /**
     * Starts this screen from any Context and puts no extras on the intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        // Skipped on restore because the fragment manager re-creates the fragment it added
        // earlier. Adding another one here would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new MyOrderFragment()).commitAllowingStateLoss();
        }
        initView();
    }
    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("我的点单");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrderActivity.this.onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
    }
}
