/*
 * Acts as a pull-to-refresh header for SmartRefreshLayout that shows a looping loader while the
 * list is pulled and can end a refresh with a short result message. onPullingDown shows the
 * loader. setRefreshStopAndShowResult swaps the loader for the message, pops the message from 0.6
 * to full scale, and calls finishRefresh when that animation ends or is cancelled. onFinish resets
 * both views after 200 ms, so the next pull starts from a hidden message at 0.6 scale.
 */
package com.zenbefen.evterio.base.ui.firsteyerefresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.evterio.base.R;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.SmartRefreshLayout;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshHeader;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshKernel;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.api.RefreshLayout;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.constant.RefreshState;
import com.zenbefen.evterio.base.ui.smartrefreshlayout.constant.SpinnerStyle;

public class DefaultRefreshView extends FrameLayout implements RefreshHeader {
    /**
     * Set to the inflated FirsteyeHeadLoading in initView; addLoadingView can replace it with any
     * other ILoading.
     */
    private ILoading loadingView;
    private TextView resultTextview;
    private RelativeLayout resultMessageLinearLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * When true, setRefreshStopAndShowResult ends the refresh without showing any message.
     */
    private boolean noResultMessage;

    /**
     * Only constructor that stores refreshLayout; headers built by the XML constructors leave it
     * null, and setRefreshStopAndShowResult needs it.
     */
    public DefaultRefreshView(Context context, SmartRefreshLayout refreshLayout) {
        super(context);
        this.refreshLayout = refreshLayout;
        initView(context);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DefaultRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot true, so the returned view is this header and the lookups
        // search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.febase_refresh_header_water_fall,this,true);
        FirsteyeHeadLoading ycLoadingView = view.findViewById(R.id.ycLoadingView);
        resultTextview = view.findViewById(R.id.result_textview);
        resultMessageLinearLayout = view.findViewById(R.id.resultMessageLinearLayout);

        // Starts hidden at 0.6 scale, the start value of the pop-in animation.
        resultMessageLinearLayout.setScaleX(0.6f);
        resultMessageLinearLayout.setScaleY(0.6f);
        resultMessageLinearLayout.setVisibility(GONE);
        addLoadingView(ycLoadingView);
    }

    public void addLoadingView(ILoading loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // In FirsteyeHeadLoading this starts the frame animation, and repeated calls do not
        // restart it because it checks isRunning.
        loadingView.setVisibilityCustom(ILoading.Visible.Visible);
    }

    @Override
    public void onHorizontalDrag(float headerHorizontalOffset, int offsetLeft, int offsetRight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The Handler uses the calling thread's looper. After 200 ms it restores the hidden
        // loader, the hidden message and the 0.6 start scale.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingView.setVisibilityCustom(ILoading.Visible.Gone);
                resultMessageLinearLayout.setVisibility(GONE);
                resultMessageLinearLayout.setScaleX(0.6f);
                resultMessageLinearLayout.setScaleY(0.6f);
            }
        },200);

        return 100;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    public void setNoResultMessage(boolean noResultMessage){
        this.noResultMessage = noResultMessage;
    }

    public void setRefreshStopAndShowResult(String string){
        // Does nothing unless a refresh is in progress, so a late call changes no views.
        if (refreshLayout.isRefreshing()){
            if (noResultMessage){
                refreshLayout.finishRefresh();
                return;
            }
            resultTextview.setText(string);
            loadingView.setVisibilityCustom(ILoading.Visible.Gone);
            resultMessageLinearLayout.setVisibility(VISIBLE);
            // Example: with noResultMessage false, the message grows from 0.6 to 1 over 320 ms,
            // and OvershootInterpolator briefly pushes it past 1 before it settles.
            ObjectAnimator objectAnimatorx = ObjectAnimator.ofFloat(resultMessageLinearLayout, "scaleX", 0.6f,1);
            ObjectAnimator objectAnimatory = ObjectAnimator.ofFloat(resultMessageLinearLayout, "scaleY", 0.6f, 1);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(320);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                // finishRefresh waits for the pop-in to end or be cancelled, so it never runs
                // while the message is still scaling.
                @Override
                public void onAnimationEnd(Animator animator) {
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            animSet.setInterpolator(new OvershootInterpolator());

            animSet.playTogether(objectAnimatorx,objectAnimatory);
            animSet.start();
        }
    }

    public ILoading getLoadingView(){return this.loadingView;}

    public void setTopMargin(int topMargin){
        // The cast needs the header to be attached to a SmartRefreshLayout, since before
        // attachment getLayoutParams can be null.
        SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams)getLayoutParams();
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    @Override
    public View getView() {
        return this;
    }
}
