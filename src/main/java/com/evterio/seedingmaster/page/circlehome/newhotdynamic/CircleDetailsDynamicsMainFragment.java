/*
 * Embeds the same circle dynamics feed inside another screen: it inflates the activity's layout,
 * hides its title bar and adds a CircleDynamicsFragment to the container through the child
 * fragment manager, reusing one already there. Through ShowUploadCallBack it only updates the join
 * button and the member header; upload visibility and company id reports are ignored, so no state
 * is kept between callbacks. Taps on the join button go back to the feed fragment as join or leave
 * requests, with the button's text serving as the current state.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.page.newmaster.notelist.mvplist.MasterHeaderView;
import com.zenbefen.evterio.base.business.model.MemberModel;
import com.zenbefen.evterio.base.utils.imageShower.BottomMenuDialog;

import java.util.List;

/**
 * 圈子 - 动态 - 大师主页-动态
 */
public class CircleDetailsDynamicsMainFragment extends Fragment {

    private CircleDynamicsFragment dynamicsFragment;
    private TextView tvApply;
    private MasterHeaderView headerView;
    private RelativeLayout rlTitle;
    /**
     * Falls back to an empty string when the fragment was created without arguments.
     */
    private String circleId;
    private BottomMenuDialog bottomMenu;

    /**
     * Stores the id under CIRCLE_ID, the key onCreateView reads back.
     */
    public static CircleDetailsDynamicsMainFragment newInstance(String id) {
        CircleDetailsDynamicsMainFragment circleDetailsDynamicsFragment = new CircleDetailsDynamicsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CIRCLE_ID",id);
        circleDetailsDynamicsFragment.setArguments(bundle);
        return circleDetailsDynamicsFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm_activity_master_dynamics_layout, container, false);
        if(getArguments() !=null){
            circleId = getArguments().getString("CIRCLE_ID");
        } else {
            circleId = "";
        }

        // The instanceof test is also false for null, so a restored child is reused and otherwise
        // one is created, which keeps a second feed from being added after recreation.
        if (getChildFragmentManager().findFragmentById(R.id.container) instanceof CircleDynamicsFragment) {
            dynamicsFragment = (CircleDynamicsFragment) getChildFragmentManager().findFragmentById(R.id.container);
        } else {
            dynamicsFragment = CircleDynamicsFragment.newInstance(circleId);
            getChildFragmentManager().beginTransaction().add(R.id.container,dynamicsFragment).commitAllowingStateLoss();
        }
        // Runs after the child is settled so the callback goes to the fragment in the container.
        initView(view);

        return view;
    }

    private void initView(View view){
        rlTitle = view.findViewById(R.id.master_title);
        tvApply = view.findViewById(R.id.tv_apply_circle);
        headerView = view.findViewById(R.id.headView);
        // The layout is shared with CircleDetailsDynamicsActivity; its title bar is hidden in this
        // embedded use.
        rlTitle.setVisibility(View.GONE);

        if(dynamicsFragment !=null){
            dynamicsFragment.setShowUploadCallBack(new CircleDynamicsFragment.ShowUploadCallBack(){
                // Empty: this screen has no upload button to show or hide and does not track the
                // mute status.
                @Override
                public void showUploadBtn(boolean isShow, int bandStatus) {

                }

                @Override
                public void setApplyStatus(boolean isMaster, boolean isExit) {
                    if(isMaster){
                        tvApply.setVisibility(View.GONE);
                    } else {
                        tvApply.setVisibility(View.VISIBLE);
                    }
                    // The label set here is what the click handler compares against to tell joined
                    // from not joined.
                    if(isExit){
                        tvApply.setText("加入圈子");
                        tvApply.setTextColor(Color.WHITE);
                        tvApply.setBackgroundResource(R.drawable.base_apply_add_bg);
                    }else {
                        tvApply.setText("已加入");
                        tvApply.setTextColor(Color.parseColor("#999999"));
                        tvApply.setBackgroundResource(R.drawable.base_focus_btn_selected_bg);
                    }
                }

                @Override
                public void setHeadViewData(List<MemberModel> headData) {
                    // A null or empty member list hides the header.
                    if(headData == null || headData.size() == 0){
                        headerView.setVisibility(View.GONE);
                    } else {
                        headerView.setVisibility(View.VISIBLE);
                        headerView.setShowTitle(MasterHeaderView.HIDE_HEAD_TITLE);
                        headerView.setCircleId(circleId);
                        headerView.setModuleData(headData);
                    }
                }

                @Override
                public void onCompanyId(String companyId) {
                }
            });
        }
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joined opens the leave menu; otherwise true is passed to ask the fragment to
                // join.
                if("已加入".equals(tvApply.getText().toString())){
                    showBottomDialog();
                } else {
                    if(dynamicsFragment !=null){
                        dynamicsFragment.clickApplyCicle(true);
                    }

                }
            }
        });
    }

    private void showBottomDialog(){
        // Built with the host activity as context; the field lets the menu item dismiss it after
        // passing false to leave.
        bottomMenu = new BottomMenuDialog.Builder(getActivity())
                .addMenu("退出圈子", Color.parseColor("#ff0000"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dynamicsFragment !=null){
                            dynamicsFragment.clickApplyCicle(false);
                        }
                        bottomMenu.dismiss();
                    }
                })
                .create();
        bottomMenu.show();
    }
}
