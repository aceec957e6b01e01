/*
 * Lists volunteer teams and opens one on tap. The launch flag goes into the intent, and onCreate
 * copies it into the request as mine. The answer's data.results is mapped to team beans, and each
 * team becomes a padded text row showing its name. Tapping a row starts WishTeamDetailsActivity
 * with the team's id.
 */
package com.evterio.newtimes_center.page.wishteam;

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
import com.evterio.newtimes_center.page.model.OrganizeInfo;
import com.evterio.newtimes_center.page.utils.Api;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.JsonDataCallback;
import com.zenbefen.evterio.base.ui.BaseActivity;

/**
 * 志愿团队 of the civilisation-practice centre; mine: only the user's teams.
 */
public class WishTeamActivity extends BaseActivity {

    public static void launch(Activity activity, boolean mine) {
        Intent intent = new Intent(activity, WishTeamActivity.class);
        // Read back in onCreate with a default of false, so an intent without this extra sends
        // mine as false.
        intent.putExtra("MINE", mine);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("志愿团队");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // The teams, one name a row; a row opens the team's details.
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        ((FrameLayout) findViewById(R.id.container)).addView(scroll);
        JSONObject params = new JSONObject();
        // Body for launch(activity, true): {"mine":true,"currentPage":1,"pageNum":50}. Only this
        // first page is ever loaded.
        params.put("mine", getIntent().getBooleanExtra("MINE", false));
        params.put("currentPage", 1);
        params.put("pageNum", 50);
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryVolunteerTeams(), params.toString(), new JsonDataCallback() {
            @Override
            public void handleData(JSONObject result) {
                // toJavaList maps each result object onto OrganizeInfo.TeamBean, and the row reads
                // that bean's getName and getTeamId.
                for (OrganizeInfo.TeamBean team : result.getJSONObject("data").getJSONArray("results").toJavaList(OrganizeInfo.TeamBean.class)) {
                    TextView row = new TextView(WishTeamActivity.this);
                    row.setText(team.getName());
                    // Padding in raw pixels: 32 at the sides, 24 above and below.
                    row.setPadding(32, 24, 32, 24);
                    // The lambda captures this iteration's team, so each row opens its own team's
                    // id.
                    row.setOnClickListener(v -> WishTeamDetailsActivity.launch(WishTeamActivity.this, team.getTeamId()));
                    list.addView(row);
                }
            }
        });
    }
}
