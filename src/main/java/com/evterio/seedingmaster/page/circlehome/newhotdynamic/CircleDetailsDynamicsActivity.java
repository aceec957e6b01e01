/*
 * Hosts a circle's dynamics feed. onCreate reads the circle name, id and company id from the
 * extras that launch fills, then attaches a CircleDynamicsFragment to the container, or reuses the
 * one restored after recreation, before wiring the toolbar, the join button and the member header.
 * The fragment reports back through a ShowUploadCallBack, which writes the shared fields status,
 * exitCircle and companyId and updates the views; the click handlers later read those fields.
 * Pressing back posts the circle id and exit flag on the default EventBus, and each resume matches
 * the upload progress view to the publish service.
 */
package com.evterio.seedingmaster.page.circlehome.newhotdynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.jzvd.JZVideoPlayer;

import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.model.CircleDataUtils;
import com.evterio.seedingmaster.page.newmaster.notelist.mvplist.MasterHeaderView;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.business.model.MemberModel;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.imageShower.BottomMenuDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子 - 动态
 */
public class CircleDetailsDynamicsActivity extends BaseActivity {

    /**
     * Feed child found or created in onCreate; initView and both apply clicks call it only after a
     * null check.
     */
    private CircleDynamicsFragment dynamicsFragment;
    private TextView tvApply;
    private MasterHeaderView headerView;
    private String circleId;
    private BottomMenuDialog bottomMenu;
    /**
     * Posting status from showUploadBtn; 0 makes the upload button show a toast instead of opening
     * the editor. It starts at 1, so posting is allowed until the fragment reports otherwise.
     */
    private int status = 1;
    /**
     * Last isExit value from setApplyStatus, sent with the circle id when the page is left.
     */
    private boolean exitCircle = false;
    /**
     * Starts from the launch extra and is replaced whenever the fragment reports a company id; it
     * is handed to the editor on upload.
     */
    private String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAddUploadProgressView(true,false);
        setContentView(R.layout.sm_activity_master_dynamics_layout);
        String title = getIntent().getExtras().getString("CIRCLE_NAME");
        circleId = getIntent().getExtras().getString("CIRCLE_ID");
        companyId = getIntent().getExtras().getString("CIRCLE_COMPANYID");
        // After recreation the fragment manager has already restored the feed into the container,
        // so it is looked up here instead of a second copy being added.
        if (savedInstanceState != null) {
            dynamicsFragment = (CircleDynamicsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (dynamicsFragment == null) {
            dynamicsFragment = CircleDynamicsFragment.newInstance(circleId);
            // commitAllowingStateLoss lets the add go through even if the activity state was
            // already saved, at the cost of that add not being kept on a later restore.
            getSupportFragmentManager().beginTransaction().add(R.id.container,dynamicsFragment).commitAllowingStateLoss();
        }
        // Must run after the lookup or creation so the callback is registered on the fragment
        // actually in the container.
        initView(title);
    }


    /**
     * The three keys written here must match the ones onCreate reads back.
     */
    public static void launch(Context context, String name, String id, String compayId) {
        Intent intent = new Intent(context, CircleDetailsDynamicsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CIRCLE_NAME",name);
        bundle.putString("CIRCLE_ID",id);
        bundle.putString("CIRCLE_COMPANYID",compayId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void initView(String title){
        tvApply = findViewById(R.id.tv_apply_circle);
        headerView = findViewById(R.id.headView);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        TextView appTitle = this.findViewById(R.id.title);
        appTitle.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setBackgroundColor(MainColorUtils.getMainColor(this));
        ImageView rightButton = findViewById(R.id.rightButton);
        rightButton.setImageResource(R.drawable.upload_master_dynamics);
        if(dynamicsFragment !=null){
            dynamicsFragment.setShowUploadCallBack(new CircleDynamicsFragment.ShowUploadCallBack(){
                @Override
                public void showUploadBtn(boolean isShow, int bandStatus) {
                    // Kept for the click handler; e.g. bandStatus 0 with isShow true still shows
                    // the button, but tapping it only toasts.
                    status = bandStatus;
                    rightButton.setVisibility(isShow?View.VISIBLE:View.GONE);
                }

                @Override
                public void setApplyStatus(boolean isMaster, boolean isExit) {
                    exitCircle = isExit;
                    // The button is hidden when isMaster is true, but its label and style below
                    // are still set.
                    if(isMaster){
                        tvApply.setVisibility(View.GONE);
                    } else {
                        tvApply.setVisibility(View.VISIBLE);
                    }
                    // The label doubles as the join state: the click handler compares against the
                    // joined text, so the string set here and the one compared there must stay
                    // identical.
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
                    // A null or empty member list hides the header instead of showing an empty
                    // strip.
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
                    CircleDetailsDynamicsActivity.this.companyId = companyId;
                }
            });
        }

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A muted user gets a toast and the handler stops here.
                if(status == 0){
                    ToastUtils.show("您已被禁言");
                    return;
                }
                // While a publish is running the editor is not opened; the SpManager flag is set
                // and the top message shown instead.
                if (IService.getService(IPublish.class).isPublishing()) {
                    SpManager.getInstance().set("SHOW_PROGRESS_TOP", true);
                    showTopMessage();
                } else {
                    // Arguments for the editor opened through Router: type 2, the current company
                    // id, the circle id under the key id, and isCache as the string no.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",2);
                    bundle.putString("CIRCLE_COMPANYID",companyId);
                    bundle.putString("id",circleId);
                    bundle.putString("isCache","no");
                    Router.launchUgcCreateActivity(CircleDetailsDynamicsActivity.this,bundle);
                }

            }
        });

        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the joined state the tap opens the leave menu; otherwise it asks the fragment
                // to join by passing true.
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

    /**
     * A new one-item menu is built on each call; the field keeps it so the item's handler can
     * dismiss it.
     */
    private void showBottomDialog(){
        bottomMenu = new BottomMenuDialog.Builder(this)
                .addMenu("退出圈子", Color.parseColor("#ff0000"), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(dynamicsFragment !=null){
                            // false asks the fragment to leave the circle, the counterpart of the
                            // join tap.
                            dynamicsFragment.clickApplyCicle(false);
                        }
                        bottomMenu.dismiss();
                    }
                })
                .create();
        bottomMenu.show();
    }


    @Override
    public void onBackPressed() {
        // When the video player handles the back press, return without posting the event or
        // closing the page.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        // Posted before finishing so listeners get the circle id and the final exitCircle value.
        updateMineCirclePage();
        super.onBackPressed();
    }

    private void updateMineCirclePage(){
        CircleDataUtils circleDataUtils = new CircleDataUtils();
        circleDataUtils.setCircleId(circleId);
        circleDataUtils.setExitCircle(exitCircle);
        EventBus.getDefault().post(circleDataUtils);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the progress view matches the publish service after returning
        // from the editor or any other screen.
        if (IService.getService(IPublish.class).isPublishing()) {
            showProgressView(true);
        } else {
            showProgressView(false);
        }
    }

}
