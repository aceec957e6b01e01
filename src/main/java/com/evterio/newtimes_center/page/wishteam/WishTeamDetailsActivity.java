/*
 * Shows one volunteer team. The id arrives as the TEAM_ID extra, is posted as {"teamId": id}, and
 * the answer's data object is mapped to a team bean. The callback then builds the details column
 * in order: a 240 by 240 pixel picture, the team name, the member count and the responsible users.
 * Nothing is kept between visits, so every creation of the screen asks the server again.
 */
package com.evterio.newtimes_center.page.wishteam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * A volunteer team (志愿团队) by its id, opened from my organisations.
 */
public class WishTeamDetailsActivity extends BaseActivity {

    public static void launch(Activity activity, String teamId) {
        Intent intent = new Intent(activity, WishTeamDetailsActivity.class);
        // The only extra onCreate reads, under this same key.
        intent.putExtra("TEAM_ID", teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_times_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = findViewById(R.id.title);
        title.setText("团队详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        // The team: its picture, name, member count and responsible users.
        LinearLayout details = new LinearLayout(this);
        details.setOrientation(LinearLayout.VERTICAL);
        details.setPadding(32, 24, 32, 24);
        ((FrameLayout) findViewById(R.id.container)).addView(details);
        JSONObject params = new JSONObject();
        // getStringExtra returns null when the screen was started without this extra.
        params.put("teamId", getIntent().getStringExtra("TEAM_ID"));
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.queryVolunteerTeam(), params.toString(), new JsonDataCallback() {
            @Override
            public void handleData(JSONObject result) {
                OrganizeInfo.TeamBean team = result.getObject("data", OrganizeInfo.TeamBean.class);
                ImageView picture = new ImageView(WishTeamDetailsActivity.this);
                // Fixed at 240 by 240 raw pixels and added first, so the picture sits above the
                // text rows.
                details.addView(picture, new LinearLayout.LayoutParams(240, 240));
                ImageBinder.bind(picture, team.getThumbnail(), R.drawable.default_img);
                List<String> names = new ArrayList<>();
                // A missing list of responsible users is handled like an empty one, which the text
                // below turns into 暂无负责人.
                if (team.getResponsibleUsers() != null) {
                    for (OrganizeInfo.TeamBean.ResponsibleUsersBean user : team.getResponsibleUsers()) {
                        names.add(user.getName());
                    }
                }
                // Example: name "T", number 12 and responsible users A and B give the rows "T",
                // "成员：12人" and "负责人：A、B". With no responsible users, the last row reads
                // "负责人：暂无负责人".
                for (String line : new String[]{team.getName(), "成员：" + team.getNumber() + "人",
                        "负责人：" + (names.isEmpty() ? "暂无负责人" : String.join("、", names))}) {
                    TextView text = new TextView(WishTeamDetailsActivity.this);
                    text.setText(line);
                    details.addView(text);
                }
            }
        });
    }
}
