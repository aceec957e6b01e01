/*
 * Shows the points detail screen: a header with the total points passed in by the caller, and two
 * tabs, points income and points spending, each backed by a page of IntegralPagerAdapter in a
 * ViewPager. BaseActivity drives setup through createPresenter, getLayoutId, initData and
 * initView, and all of the work happens in initView. Each tab gets a custom view with an icon and
 * a label, and a selection listener switches label colors between the highlight color and the main
 * text color.
 */
package com.evterio.usercenter.myintegral.subpage.integraldetails;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.usercenter.R;
import com.google.android.material.tabs.TabLayout;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class IntegralDetailsActivity extends BaseActivity<IntegralDetailsPresenter> implements IntegralDetailsConstant.IntegralDetailsView {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<String> tabs;
    private int tabSelectColor;
    private TextView totalIntegral;
    /**
     * Indexed by tab position, so it needs one icon for each entry in tabs: index 0 is income and
     * index 1 is consumption.
     */
    private int[] tabIcons = {R.drawable.uc_integral_income_icon, R.drawable.uc_integral_consumption_icon};
    private int sum;

    @Override
    protected IntegralDetailsPresenter createPresenter() {
        return new IntegralDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uc_activity_integraldetails_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTitle();
        // The total comes from the launching intent's totailIntegral extra and defaults to 0 when
        // the intent or the extra is absent; it is shown as given, not fetched.
        sum = getIntent() != null ? getIntent().getIntExtra("totailIntegral", 0) : 0;
        totalIntegral = findViewById(R.id.totalIntegral);
        totalIntegral.setText("" + sum);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        IntegralPagerAdapter pagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager());
        tabs = new ArrayList<>();
        tabs.add("积分收入");
        tabs.add("积分消耗");
        pagerAdapter.setTabs(tabs);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) in the loop below
        // finds a tab for each title, and the custom views replace the default tab labels.
        tabLayout.setupWithViewPager(viewPager);
        // Must be set before the getTabView loop, because getTabView colors the label at position
        // 0 with this value.
        tabSelectColor = Color.parseColor("#F74C31");
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = getTabView(i);
            tab.setCustomView(view);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabtext = view.findViewById(R.id.tabtext);
                tabtext.setTextColor(tabSelectColor);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabtext = view.findViewById(R.id.tabtext);
                tabtext.setTextColor(getResources().getColor(R.color.main_text_color));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab is normally already selected after setupWithViewPager, and TabLayout then
        // reports a reselection rather than a selection. That is why getTabView pre-colors
        // position 0 instead of relying on onTabSelected.
        tabLayout.getTabAt(0).select();
    }

    /**
     * Inflates a new tab view with no parent. position must be a valid index into both tabs and
     * tabIcons.
     */
    public View getTabView(int position) {
        View mView = LayoutInflater.from(this).inflate(R.layout.uc_integral_income_tab_view, null);
        ImageView icon = mView.findViewById(R.id.tabicon);
        TextView tv = mView.findViewById(R.id.tabtext);
        icon.setBackgroundResource(tabIcons[position]);
        tv.setText(tabs.get(position));
        if (position == 0) {
            tv.setTextColor(tabSelectColor);
        }
        return mView;
    }


    /**
     * Unlike the description page, this title bar hides the toolbar and uses leftButton as the
     * back control. It sits on a white background, with dark status bar content set by darkMode.
     */
    private void initTitle() {
        RelativeLayout titleLayout = findViewById(R.id.commonTitle);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.white));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        TextView title = findViewById(R.id.title);
        title.setTextColor(getResources().getColor(R.color.main_text_color));
        title.setText("积分明细");
        ImageView leftButton = findViewById(R.id.leftButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setImageResource(R.drawable.base_icon_back_black);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this);
        StatusBarUtil.setPaddingSmart(this, titleLayout);
    }

}
