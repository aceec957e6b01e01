/*
 * Shows the user's points page: the total, today's points in a list header, and the daily tasks
 * with their progress. initView wires the views and an adapter over integralTasks. initData asks
 * the presenter for the daily tasks, keyed by the user's nickname, and queryDailyTaskDetailSuccess
 * fills the views from the result. The ranking and description labels open their own screens
 * through onClick, and integralDetail opens the details screen with the stored total.
 */
package com.evterio.usercenter.myintegral;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.usercenter.R;
import com.evterio.usercenter.model.IntegralTask;
import com.evterio.usercenter.myintegral.subpage.integraldesc.IntegralDescActivity;
import com.evterio.usercenter.myintegral.subpage.integraldetails.IntegralDetailsActivity;
import com.evterio.usercenter.myintegral.subpage.rankinglist.RankingListActivity;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyIntegralActivity extends BaseActivity<MyIntegralPresenter> implements MyIntegralConstant.MyIntegralView, View.OnClickListener {

    private TextView totalIntegral;
    private ImageView integralHypermarket;
    private TextView integralRanking;
    private TextView integralDesc;

    private RecyclerView mRecyclerView;
    private TextView todayTotalIntegral;
    private MyIntegralAdapter mAdapter;
    private List<IntegralTask.DailyTasksBean> integralTasks;
    /**
     * Holds the last total received, 0 until a result arrives, and is passed on to the details
     * screen.
     */
    protected int total;//总积分


    @Override
    protected MyIntegralPresenter createPresenter() {
        return new MyIntegralPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.uc_activity_myintegral_layout;
    }

    @Override
    protected void initView() {
        initTitle();
        totalIntegral = findViewById(R.id.totalIntegral);
        integralDesc = findViewById(R.id.integralDesc);
        integralHypermarket = findViewById(R.id.integralHypermarket);
        integralRanking = findViewById(R.id.integralRanking);
        integralHypermarket.setImageResource(R.drawable.uc_integral_hypermarket_icon);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        integralTasks = new ArrayList<>();
        mAdapter = new MyIntegralAdapter(R.layout.uc_myintegral_list_item_layout, integralTasks);
        mRecyclerView.setAdapter(mAdapter);
        // addHeaderView places this header above the task rows, outside integralTasks, so clearing
        // the task list leaves the header and its today total in place.
        View headerView = LayoutInflater.from(this).inflate(R.layout.uc_myintegral_headerview_layout, null);
        todayTotalIntegral = headerView.findViewById(R.id.todayTotalIntegral);
        mAdapter.addHeaderView(headerView);
        integralRanking.setOnClickListener(this);
        integralDesc.setOnClickListener(this);
    }
        /**
         * Uses a white title bar with dark status-bar icons. The toolbar is hidden and the
         * leftButton image acts as the back button, finishing the activity.
         */
        private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
            TextView titleView = findViewById(R.id.title);
        titleView.setTextColor(getResources().getColor(R.color.main_text_color));
        titleView.setText("我的积分");
        ImageView leftButton = findViewById(R.id.leftButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.base_icon_back_black);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, titleLayout);
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        // The daily-task query is keyed by the user's nickname under userName, not by a user id.
        params.put("userName", IService.getService(IUserData.class).getNickName());
        mPresenter.queryDailyTask(params);
    }

    /**
     * Its View parameter fits the signature a layout android:onClick handler needs.
     */
    public void integralDetail(View view) {
        Intent intent = new Intent(this, IntegralDetailsActivity.class);
        // The details screen must read the total under the key totailIntegral, spelled exactly as
        // here.
        intent.putExtra("totailIntegral",total);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the stored fields, and clicks from any other view do
        // nothing.
        if (v == integralRanking) {
            Intent intent = new Intent(this, RankingListActivity.class);
            startActivity(intent);
        } else if (v == integralDesc) {
            Intent intent = new Intent(this, IntegralDescActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void queryDailyTaskDetailSuccess(IntegralTask integralTask) {
        // The presenter sends null on error or a non-zero code, so a failure leaves the values
        // already on screen unchanged.
        if (integralTask == null) {
            return;
        }
        total = integralTask.getTotal();
        // Numbers are turned into strings first, because setText(int) would treat them as resource
        // ids.
        totalIntegral.setText(total + "");
        int sum = integralTask.getSum();
        todayTotalIntegral.setText(sum + "积分");
        if (integralTasks == null) {
            integralTasks = new ArrayList<>();
        } else {
            // Old rows are cleared in place so the adapter keeps the same list, and each result
            // replaces the tasks rather than adding to them.
            integralTasks.clear();
            mAdapter.notifyDataSetChanged();
        }
        integralTasks.addAll(integralTask.getDailyTasks());
        mAdapter.notifyDataSetChanged();
    }
}
