/*
 * Base fragment that wraps its view in a StatusLoader for empty, failed and content states. It
 * also forwards loading dialogs to a hosting BaseActivity and throttles repeated activity starts.
 * onViewCreated fixes the call order for subclasses: it stores the root view, calls
 * initActivityLaunchers and then initView, and builds the status holder last. The holder is
 * cleared in onDestroyView, so a recreated view gets a new holder wrapping the new root.
 */
package com.belnolio.comon.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.priredex.network.net.NetworkUtil;
import com.belnolio.comon.DelegateManager;
import com.belnolio.comon.util.DoubleUtils;
import com.belnolio.comon.view.DefaultStatusAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.statelayout.StatusLoader;

public class BaseFragment extends Fragment {
    protected View mRootView;
    protected StatusLoader.Holder mHolder;
    protected boolean isBlackTheme = false;

    /**
     * Returns null whenever the host is not a BaseDelegateActivity, so callers must check the
     * result.
     */
    public DelegateManager getDelegateManager() {
        if (getActivity() instanceof BaseDelegateActivity) {
            return ((BaseDelegateActivity) getActivity()).getDelegateManager();
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the holder lets the next onViewCreated build one around the new root instead of
        // keeping one bound to the destroyed view.
        mHolder = null;
    }

    /**
     * 设置空布局的风格  如果使用深色空布局需要在onViewCreated 之前传入 true
     */
    protected void setBlackEmpty(boolean blackTheme) {
        this.isBlackTheme = blackTheme;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initActivityLaunchers();
        initView();
        // The holder is built after initView, so calling setBlackEmpty inside initView still
        // affects the adapter's theme.
        initLoadingStatusViewIfNeed();

    }

    protected void initLoadingStatusViewIfNeed() {
        // The holder is built at most once per view. If getWrapView returns null there is no
        // holder, and showEmpty, showFailed and showContent do nothing.
        if (mHolder == null && getWrapView() != null) {
            mHolder = StatusLoader.from(getStatusLoaderAdapter())
                    .wrap(getWrapView())
                    .withRetry(this::refresh);
        }
    }

    protected StatusLoader.Adapter getStatusLoaderAdapter() {
        return new DefaultStatusAdapter(isBlackTheme);
    }

    /**
     * Subclasses can override this to wrap only part of the layout, or return null to have no
     * status holder at all.
     */
    protected View getWrapView() {
        return mRootView;
    }
    
    /**
     * 检查是否使用透明状态栏
     */
    protected boolean isUsingTranslucentStatusBar() {
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).needTranslucentStatusBar();
    }

    /**
     * 为透明状态栏适配TitleBar，透明状态下添加一个View
     * @param backgroundColorRes 颜色资源ID
     */
    protected void adjustTitleBarForTranslucent(int backgroundColorRes) {
        // Runs only when the root is a ViewGroup and the host activity asks for a translucent
        // status bar. Each call inserts another placeholder at index 0, so it should run once per
        // view.
        if (mRootView != null && mRootView instanceof ViewGroup && isUsingTranslucentStatusBar()) {
            // 为TitleBar创建一个与状态栏高度相同的占位View
            View statusBarPlaceholder = new View(getContext());
            statusBarPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getContext())
            ));
            statusBarPlaceholder.setBackgroundColor(
                ResourcesCompat.getColor(getResources(), backgroundColorRes, null)
            );
            
            // 将占位View添加到根布局的顶部
            ((ViewGroup) mRootView).addView(statusBarPlaceholder, 0);
        }
    }

    protected void initActivityLaunchers() {

    }

    /**
     * 初始化布局
     */
    protected void initView() {

    }

    /**
     * Both loading helpers do nothing when the host is not a BaseActivity.
     */
    public void showLoading(){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).showLoading();
        }
    }

    public void dissmissLoading(){
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity)getActivity()).dismissLoading();
        }
    }
    
    /**
     * 展示空布局
     */
    protected void showEmpty() {
        if (mHolder == null) return;
        mHolder.showEmpty();
    }

    /**
     * 展示错误布局
     */
    public void showFailed() {
        if (mHolder == null) return;
        mHolder.showLoadFailed();
    }

    public void showContent(){
        if (mHolder == null) return;
        mHolder.showLoadSuccess();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // The base version only queries the network state. Subclasses override it to reload data,
        // and the status holder's retry action calls it.
        NetworkUtil.getNetState(getContext());
    }

    public boolean onBackPress(){
        // The default false lets the host activity handle back normally.
        return  false;
    }

    @Override
    public void startActivity(Intent intent) {
        // When DoubleUtils reports a fast repeat tap, the launch is dropped, so rapid taps do not
        // open duplicate screens.
        if (DoubleUtils.isFastDoubleClick()) return;
        super.startActivity(intent);
    }
    

}
