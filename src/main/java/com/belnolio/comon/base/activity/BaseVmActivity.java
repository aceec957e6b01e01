/*
 * Activity base that builds its view model from its first generic parameter and connects the
 * model's loading events to showLoading and dismissLoading. onCreate runs in a fixed order: the
 * optional translucent status bar, initDataBind for the layout, view-model creation, the UI-event
 * observers, initView, the optional status page, then createObserver. The status page is a
 * StatusLoader holder wrapped around getWrapView(). showEmpty, showFailed and showContent do
 * nothing when no holder was made.
 */
package com.belnolio.comon.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belnolio.comon.base.viewmodel.BaseViewModel;
import com.belnolio.comon.ext.GetViewModelExtKt;
import com.belnolio.comon.view.DefaultStatusAdapter;
import com.priredex.network.net.NetworkUtil;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.statelayout.StatusLoader;

/**
 * 所有 Vm 层 Activity 的基类：按第一个泛型参数建 ViewModel，接上加载框与状态页
 */
public abstract class BaseVmActivity<VM extends BaseViewModel> extends AppCompatActivity {
    private VM mViewModel;
    private StatusLoader.Holder mHolder;

    public VM getMViewModel() {
        return mViewModel;
    }

    public void setMViewModel(VM viewModel) {
        mViewModel = viewModel;
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void createObserver();

    public abstract void showLoading(String message);

    public abstract void dismissLoading();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needTranslucentStatusBar()) {
            StatusBarUtils.translucent(this);
        }
        // The order matters: the layout must exist before initView, and the view model must exist
        // before registerUiChange observes it.
        initDataBind();
        mViewModel = createViewModel();
        registerUiChange();
        initView(savedInstanceState);
        initLoadingStatusViewIfNeed();
        createObserver();
    }

    /**
     * 子类在这里设置布局（BaseVmDbActivity 用 DataBinding）
     */
    protected void initDataBind() {
    }

    private VM createViewModel() {
        // The provider keys the model by its class in this activity's store, so a recreated
        // activity gets the same instance back.
        return new ViewModelProvider(this).get(GetViewModelExtKt.<Class<VM>>getVmClazz(this));
    }

    private void registerUiChange() {
        // Each posted message string goes to showLoading; the value of the dismiss event is
        // ignored.
        mViewModel.getLoadingChange().getShowDialog().observe(this, this::showLoading);
        mViewModel.getLoadingChange().getDismissDialog().observe(this, it -> dismissLoading());
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean needTranslucentStatusBar() {
        return false;
    }

    /**
     * 初始化加载状态界面
     */
    public void initLoadingStatusViewIfNeed() {
        // Builds the holder at most once. With no wrap view it returns early, which leaves every
        // status method doing nothing.
        if (mHolder == null && getWrapView() != null) {
            // The retry action on the status page calls refresh.
            mHolder = StatusLoader.from(getStatusLoaderAdapter()).wrap(getWrapView()).withRetry(this::refresh);
        }
    }

    /**
     * 需要被状态页包裹的视图，没有时不建状态页
     */
    public View getWrapView() {
        return null;
    }

    /**
     * 状态页适配器
     */
    public StatusLoader.Adapter getStatusLoaderAdapter() {
        return new DefaultStatusAdapter(false);
    }

    public void showEmpty() {
        if (mHolder != null) {
            mHolder.showEmpty();
        }
    }

    public void showFailed() {
        if (mHolder != null) {
            mHolder.showLoadFailed();
        }
    }

    public void showContent() {
        if (mHolder != null) {
            mHolder.showLoadSuccess();
        }
    }

    /**
     * 子类可重写刷新方法
     */
    public void refresh() {
        // Only the no-network case is handled here: it shows the failed page, and otherwise
        // nothing happens.
        if (NetworkUtil.getNetState(this) == NetworkUtil.NET_ERROR) {
            showFailed();
        }
    }
}
