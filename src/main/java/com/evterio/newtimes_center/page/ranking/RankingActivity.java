/*
 * Shows a volunteer ranking. After the shared toolbar setup it builds a scrolling vertical list in
 * code and posts one request for the first page. It fills the list when the answer arrives. Each
 * entry becomes two text rows, the volunteer's name and then the points with 分 appended, in the
 * order the server returns them.
 */
package com.evterio.newtimes_center.page.ranking;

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
 * 排行榜 of the civilisation-practice centre (opened from its home grid).
 */
public class RankingActivity extends BaseActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, RankingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("排行榜");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // The volunteers by points, highest first: the name and points of each.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels (32 on each side), not dp, so the visual inset differs with
        // screen density.
        list.setPadding(32, 0, 32, 0);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        ((FrameLayout) findViewById(R.id.container)).addView(scroll);
        JSONObject params = new JSONObject();
        // Request body {"currentPage":1,"pageNum":50}. Only page 1 is ever requested; nothing
        // loads further pages on scroll.
        params.put("currentPage", 1);
        params.put("pageNum", 50);
        // handleData receives the whole answer, and the entries are read from its data.results
        // array.
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryVolunteerRanking(), params.toString(), new JsonDataCallback() {
            @Override
            public void handleData(JSONObject result) {
                for (Object item : result.getJSONObject("data").getJSONArray("results")) {
                    JSONObject rank = (JSONObject) item;
                    // Example: {"name":"A","points":120} adds two rows, "A" and "120分".
                    // getIntValue gives 0 when points is absent, so that row would read "0分".
                    for (String line : new String[]{rank.getString("name"), rank.getIntValue("points") + "分"}) {
                        TextView text = new TextView(RankingActivity.this);
                        text.setText(line);
                        list.addView(text);
                    }
                }
            }
        });
    }
}
