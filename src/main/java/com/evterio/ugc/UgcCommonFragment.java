/*
 * Shell fragment around a child UgcListFragment, with a create button and a publish progress bar
 * that has a cancel control. A tap on create takes one of three paths. During a publish it calls
 * the host's ClickPublish callback. Otherwise a logged-in user opens UgcCreateActivity with the
 * word type mapped by WordKeyTypeManger, and anyone else gets the login screen. As a
 * ProgressListener it moves the bar on updates and hides the progress layout on completion.
 * onDestroy clears the publish service's listener.
 */
package com.evterio.ugc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evterio.ugc.createugc.UgcCreateActivity;
import com.evterio.ugc.list.UgcListFragment;
import com.zenbefen.evterio.base.business.WordKeyTypeManger;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.publish.ProgressListener;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.List;

public class UgcCommonFragment extends Fragment implements View.OnClickListener, ProgressListener {
    private LinearLayout mProgressLayout;
    private UgcListFragment ugcListFragment;
    private ProgressBar mProgress;
    private TextView cancel;
    private ImageView ugcCreateImage;
    private String pageType;
    private ClickPublish clickPublish;

    /**
     * onCreateView reads getArguments() without a null check, so the fragment must be created here
     * or given WORD_TYPE and title arguments some other way.
     */
    public static UgcCommonFragment newInstance(String word, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("WORD_TYPE", word);
        bundle.putString("title", title);
        UgcCommonFragment fragment = new UgcCommonFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ugc_fragment_home_layout, container, false);
        // The child list receives the same WORD_TYPE and title arguments. The child manager keeps
        // it across a rebuilt view, so a new one is added only when none is there.
        if (getChildFragmentManager().findFragmentById(R.id.contentView) instanceof UgcListFragment) {
            ugcListFragment = (UgcListFragment) getChildFragmentManager().findFragmentById(R.id.contentView);
        } else {
            ugcListFragment = UgcListFragment.newInstance(getArguments().getString("WORD_TYPE"), getArguments().getString("title"));
            getChildFragmentManager().beginTransaction().add(R.id.contentView, ugcListFragment).commitAllowingStateLoss();
        }
        // initViews must come before addListener, which attaches to ugcCreateImage found in
        // initViews.
        initViews(view);
        addListener();
        // pageType is read on every view creation and used later by the create-button click
        // handler.
        pageType = getArguments().getString("WORD_TYPE");
        // The gray flag defaults to false. When it is true, the root view is passed to
        // ViewUtils.setViewGray.
        if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false))
            ViewUtils.setViewGray(view);
        return view;
    }

    private void addListener() {
        ugcCreateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing is checked first, so even a logged-in user cannot open the create
                // screen while a publish runs. With no ClickPublish set, that tap does nothing.
                if (IService.getService(IPublish.class).isPublishing()) {
                    if (clickPublish != null) {
                        clickPublish.clickPublish();
                    }
                } else if (IService.getService(IUserData.class).isLogined()) {
                    UgcCreateActivity.launch(view.getContext(), WordKeyTypeManger.getWordType(pageType));
                } else {
                    Router.launchLoginActivity(view.getContext());
                }
            }
        });
    }

    private void initViews(View view) {
        mProgressLayout = view.findViewById(R.id.progress_layout);
        // The progress layout starts hidden, and the cancel click and complete both hide it.
        mProgressLayout.setVisibility(View.GONE);
        mProgress = view.findViewById(R.id.progress);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ugcCreateImage = view.findViewById(R.id.ugcCreateImage);
        showStatusBar(view);
    }

    /*
     * 显示状态栏
     * */
    private void showStatusBar(View view) {
        View statusBarPlaceHold = view.findViewById(com.zenbefen.evterio.base.R.id.view_status_bar_place);
        ViewGroup.LayoutParams layoutParams = statusBarPlaceHold.getLayoutParams();
        // The placeholder's height is set to the status bar height, so the layout below it starts
        // under the status bar. getActivity() is non-null here because this runs from
        // onCreateView.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getActivity());
        statusBarPlaceHold.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only the cancel view is handled. The layout is hidden before the publish service is
        // asked to cancel.
        if (view == cancel) {
            mProgressLayout.setVisibility(View.GONE);
            IService.getService(IPublish.class).cancelPublish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null detaches any listener from the publish service once this fragment is
        // destroyed.
        IService.getService(IPublish.class).setProgressListener(null);
    }

    @Override
    public void uploadSuccess(boolean isSuccess) {

    }

    @Override
    public void updateProgress(int total, int current, List<String> imgPaths, int uploadImgCount) {
        mProgress.setProgress(total);
    }

    @Override
    public void complete(boolean isSuccess) {
        // The layout is hidden whether isSuccess is true or false.
        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * Receives create-button taps made while a publish is running. The host sets it through
     * setClickPublish, and it may be left null.
     */
    public interface ClickPublish {
        void clickPublish();
    }

    public void setClickPublish(ClickPublish clickPublish) {
        this.clickPublish = clickPublish;
    }
}
