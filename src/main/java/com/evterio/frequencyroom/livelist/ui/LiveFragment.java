/*
 * Hosts two live tabs in a ViewPager, with a two-button RadioGroup as the tab bar. Swiping changes
 * the checked button, and checking a button moves the pager, so both stay on the same index.
 * Position 0 is tied to rb_tv and "电视", and position 1 to rb_radio and "广播", matching the order in
 * initData. Each change updates the public static selectName, restyles both button labels and, on
 * swipes, resets LiveTabFragment.updatedTvIndex to -1.
 */
package com.evterio.frequencyroom.livelist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evterio.frequencyroom.R;
import com.evterio.frequencyroom.livelist.adapter.LiveFragmentPagerAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;

public class LiveFragment extends Fragment {
    private RadioGroup radioGroup;
    private RadioButton rbTv;
    private RadioButton rbRadio;
    private ViewPager viewPager;
    private LiveFragmentPagerAdapter adapter;
    private ArrayList<String> tabs;
    /**
     * This static field is shared across instances and holds the label of the visible tab. Both
     * the pager listener and the radio listener write to it.
     */
    public static String selectName = "电视";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment, container, false);

        initView(view);
        // initView must run first, because initData uses the pager and radio group found there.
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initData() {
        tabs = new ArrayList<>();
        tabs.add("电视");
        tabs.add("广播");
        adapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection resets this shared index before the tab label is switched.
                LiveTabFragment.updatedTvIndex = -1;
                if (position == 0) {
                    selectName = "电视";
                    radioGroup.check(R.id.rb_tv);
                } else if (position == 1) {
                    selectName = "广播";
                    radioGroup.check(R.id.rb_radio);
                }
                // The selected label uses the app's main tab color and the other uses a fixed gray
                // resource.
                setTitleColor(rbTv, position == 0);
                setTitleColor(rbRadio, position != 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 通过RadioButton的 checkedId 判断

                if (checkedId == R.id.rb_tv) {
                    // 选中代表选项卡的RadioButton，将ViewPager画面切换为 代表选项卡
                    viewPager.setCurrentItem(0);
                    selectName = "电视";
                } else if (checkedId == R.id.rb_radio) {
                    // 同上
                    selectName = "广播";
                    viewPager.setCurrentItem(1);
                }

                // Colors follow the pager's actual current item rather than the checked id.
                setTitleColor(rbTv, viewPager.getCurrentItem() == 0);
                setTitleColor(rbRadio, viewPager.getCurrentItem() != 0);
            }
        });


    }

    private void initView(View view) {
        // When the "APP_PUT_GRAY_KEY" preference is true, the whole layout is grayed; the default
        // is false.
        if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)) {
            ViewUtils.setViewGray(view);
        }
        radioGroup = view.findViewById(R.id.radio_group);
        viewPager = view.findViewById(R.id.live_pager);
        rbTv = view.findViewById(R.id.rb_tv);
        rbRadio = view.findViewById(R.id.rb_radio);

        rbTv.setText("电视");
        rbRadio.setText("广播");

        setTitleColor(rbTv, true);
        setTitleColor(rbRadio, false);

        showStatusBar(view);
    }

    private void setTitleColor(RadioButton rb, boolean isSelect) {
        if (isSelect) {
            rb.setTextColor(MainColorUtils.getMainTabColor(getContext()));
        } else {
            rb.setTextColor(getResources().getColor(R.color.color_6E6E6E));
        }
    }

    private void showStatusBar(View view) {
        View toolbar = view.findViewById(com.zenbefen.evterio.base.R.id.view_status_bar_place);
        android.view.ViewGroup.LayoutParams lp;
        lp = toolbar.getLayoutParams();
        // The placeholder view is resized to the status bar height, so the tabs sit below it.
        lp.height = StatusBarUtil.getStatusBarHeight(getActivity());
        toolbar.setLayoutParams(lp);
    }
}
