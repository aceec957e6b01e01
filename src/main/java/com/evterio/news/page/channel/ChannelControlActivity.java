/*
 * Shows the channels of one menu as a vertical, scrolling list of text rows and lets the user pick
 * one. launch passes the menu id and the selected page id as extras. onCreate builds the empty
 * list, then asks TabMenuConfig for the menu's channels and bolds the row whose page id equals the
 * selected id. A tap posts a ChannelChangeEvent carrying the row's index and closes the screen.
 */
package com.evterio.news.page.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evterio.news.TabMenuConfig;
import com.evterio.news.event.ChannelChangeEvent;
import com.zenbefen.evterio.base.business.model.ChannelItem;
import com.zenbefen.evterio.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The channels of a news tab (its menu): a tap switches the tab's pager to that channel.
 */
public class ChannelControlActivity extends BaseActivity {

    private static final String MENU_ID = "MENU_ID";
    private static final String SELECT_ID = "SELECT_ID";

    public static void launch(Context context, String menuId, String selectId) {
        Intent intent = new Intent(context, ChannelControlActivity.class);
        intent.putExtra(MENU_ID, menuId);
        intent.putExtra(SELECT_ID, selectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
        final String selectId = getIntent().getStringExtra(SELECT_ID);
        new TabMenuConfig().requestTabs(getIntent().getStringExtra(MENU_ID), new TabMenuConfig.TabListener() {
            @Override
            public void success(ArrayList<ChannelItem> channels) {
                // Clearing first keeps rows from doubling if success runs more than once.
                list.removeAllViews();
                for (int i = 0; i < channels.size(); i++) {
                    // Copied into a final local because the click lambda cannot capture the
                    // changing loop counter.
                    final int position = i;
                    ChannelItem channel = channels.get(i);
                    TextView row = new TextView(ChannelControlActivity.this);
                    row.setText(channel.getName());
                    row.setPadding(40, 30, 40, 30);
                    // A channel with a null page id is never bolded, and a null selected id
                    // matches no row because equals(null) is false.
                    if (channel.getPageId() != null && channel.getPageId().equals(selectId)) {
                        row.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    row.setOnClickListener(v -> {
                        ChannelChangeEvent event = new ChannelChangeEvent();
                        event.changed = false;
                        // Only the index in this answer's order is sent, not the channel itself,
                        // so the receiver must hold the channels in that same order.
                        event.position = position;
                        EventBus.getDefault().post(event);
                        finish();
                    });
                    list.addView(row);
                }
            }

            // On failure no rows are added and the screen stays an empty scroll view.
            @Override
            public void fail() {
            }
        });
    }
}
