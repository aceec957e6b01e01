/*
 * Lists activities that are recruiting. After the shared toolbar setup it builds a scrolling
 * vertical list in code and asks the server once for page 1 with 50 per page. It appends rows as
 * the answer's data.results arrive. Each activity yields three text rows in order: its title, then
 * 时间： with the time, then 地点： with the place.
 */
package com.evterio.newtimes_center.page.recruit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.JsonDataCallback;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 活动招募 of the civilisation-practice centre (opened from its home grid).
 */
public class RecruitPersonsActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RecruitPersonsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("活动招募");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // The activities recruiting volunteers: title, time and place of each.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Side padding of 32 raw pixels, the same as the ranking screen.
        list.setPadding(32, 0, 32, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        ((FrameLayout) findViewById(R.id.container)).addView(scroll);
        JSONObject params = new JSONObject();
        // Only the first page is requested; nothing loads more when the list is scrolled.
        params.put("currentPage", 1);
        params.put("pageNum", 50);
        // Rows are added inside the callback, after onCreate has returned, so the screen first
        // appears with an empty list.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryRecruitActivities(), params.toString(), new JsonDataCallback() {
            @Override
            public void handleData(JSONObject result) {
                for (Object item : result.getJSONObject("data").getJSONArray("results")) {
                    JSONObject activity = (JSONObject) item;
                    // Example: {"title":"T","time":"9:00","place":"P"} adds "T", "时间：9:00" and
                    // "地点：P". getString returns null for a missing key, so a missing time is
                    // concatenated as "时间：null".
                    for (String line : new String[]{activity.getString("title"), "时间：" + activity.getString("time"), "地点：" + activity.getString("place")}) {
                        TextView text = new TextView(RecruitPersonsActivity.this);
                        text.setText(line);
                        list.addView(text);
                    }
                }
            }
        });
    }
}
