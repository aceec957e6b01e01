/*
 * Shows the points ranking: the three top entries go into a fixed header and the remaining entries
 * go into a scrolling list below it. `initView` binds the header views and gives the adapter the
 * same `rankingFansInfos` list the activity later refills. `initData` then sends the current
 * user's nickname to the presenter. The presenter always answers through
 * `queryTopIntegralFansSuccess`, passing null on any failure. The header views and the adapter
 * must already exist when that answer arrives, so `initView` has to run before `initData`.
 */
package com.evterio.usercenter.myintegral.subpage.rankinglist;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.usercenter.R;
import com.evterio.usercenter.model.RankingFansInfo;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingListActivity extends BaseActivity<RankingListPresenter> implements RankingListConstant.RankingListView {

    private TextView championName;
    private ImageView championHead;
    private TextView championIntegralCount;
    private ImageView secondPlaceHead;
    private TextView secondPlaceName;
    private TextView secondPlaceIntegralCount;
    private ImageView thirdPlaceHead;
    private TextView thirdPlaceName;
    private TextView thirdPlaceIntegralCount;

    private RecyclerView mRecyclerView;
    private RankingListAdapter mAdapter;
    /**
     * This is the list object held by the adapter, so the success callback clears and refills it
     * in place and then notifies the adapter.
     */
    private List<RankingFansInfo> rankingFansInfos;

    @Override
    protected RankingListPresenter createPresenter() {
        return new RankingListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_activity_rankinglist_layout;
    }

    @Override
    protected void initView() {

        initTitle();

        secondPlaceHead = findViewById(R.id.secondPlaceHead);
        secondPlaceName = findViewById(R.id.secondPlaceName);
        secondPlaceIntegralCount = findViewById(R.id.secondPlaceIntegralCount);

        championHead = findViewById(R.id.championHead);
        championName = findViewById(R.id.championName);
        championIntegralCount = findViewById(R.id.championIntegralCount);

        thirdPlaceHead = findViewById(R.id.thirdPlaceHead);
        thirdPlaceName = findViewById(R.id.thirdPlaceName);
        thirdPlaceIntegralCount = findViewById(R.id.thirdPlaceIntegralCount);

        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rankingFansInfos = new ArrayList<>();
        // The adapter is built over the field list rather than a copy, which is why adding to
        // `rankingFansInfos` later changes what the RecyclerView shows.
        mAdapter = new RankingListAdapter(R.layout.uc_ranking_list_item_layout, rankingFansInfos);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar is transparent and the divider line is hidden, so the title sits directly on
        // the page background with a white title and a white back icon.
        toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        TextView titleView = findViewById(R.id.title);
        TextView lineView = findViewById(R.id.line);
        lineView.setVisibility(View.GONE);
        titleView.setText("积分排行榜");
        titleView.setTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.base_icon_back_white);
        toolbar.setNavigationOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                RankingListActivity.this.finish();
            }
        });
        // The status bar is made immersive first, and then the title layout is passed to the
        // status-bar helper's padding call.
        StatusBarUtil.immersive(RankingListActivity.this);
        StatusBarUtil.setPaddingSmart(this, titleLayout);
    }

    @Override
    protected void initData() {
        // The request carries a single `userName` key, whose value is the nickname read from the
        // user data service.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", IService.getService(IUserData.class).getNickName());
        mPresenter.queryTopIntegralFans(map);
    }

    @Override
    public void queryTopIntegralFansSuccess(ArrayList<RankingFansInfo> rankingFansInfos) {
        // Null is what the presenter sends for a non-zero code, a null result or a network error.
        // Returning early leaves the header and the list showing whatever they held before.
        if (rankingFansInfos == null)
            return;
        if (this.rankingFansInfos == null) {
            this.rankingFansInfos = new ArrayList<RankingFansInfo>();
        } else {
            this.rankingFansInfos.clear();
        }
        // Entries 0 to 2 fill the header; places the reply does not hold are left as they are.
        RankingFansInfo currentRankingFanInfo;
        if (rankingFansInfos.size() > 0) {
            currentRankingFanInfo = rankingFansInfos.get(0);
            ImageBinder.bind(championHead, currentRankingFanInfo.getThumbnail(), R.drawable.tx);
            championName.setText(currentRankingFanInfo.getName());
            // The score is concatenated with an empty string so `setText` receives text rather
            // than a number.
            championIntegralCount.setText(currentRankingFanInfo.getIntegralScore() + "");
        }

        if (rankingFansInfos.size() > 1) {
            currentRankingFanInfo = rankingFansInfos.get(1);
            ImageBinder.bind(secondPlaceHead, currentRankingFanInfo.getThumbnail(), R.drawable.tx);
            secondPlaceName.setText(currentRankingFanInfo.getName());
            secondPlaceIntegralCount.setText(currentRankingFanInfo.getIntegralScore() + "");
        }

        if (rankingFansInfos.size() > 2) {
            currentRankingFanInfo = rankingFansInfos.get(2);
            ImageBinder.bind(thirdPlaceHead, currentRankingFanInfo.getThumbnail(), R.drawable.tx);
            thirdPlaceName.setText(currentRankingFanInfo.getName());
            thirdPlaceIntegralCount.setText(currentRankingFanInfo.getIntegralScore() + "");
        }

        // Only entries from index 3 onward reach the list. With 10 entries, `subList(3, 10)` adds
        // 7 rows. With 2 entries, `Math.min(3, 2)` is 2, so `subList(2, 2)` is empty and nothing
        // is added, with no index error.
        this.rankingFansInfos.addAll(rankingFansInfos.subList(Math.min(3, rankingFansInfos.size()), rankingFansInfos.size()));
        mAdapter.notifyDataSetChanged();
    }
}
