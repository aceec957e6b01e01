/*
 * Tracks whether a pager page's view exists and whether it has been loaded. It runs onPageInit
 * once, on the first visible check, and runs onPageShow or onPageHide on later visibility hints.
 * Show and hide are forwarded to an optional PageShowNotify.
 */
package com.zenbefen.evterio.base.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class BasePageFragment extends Fragment {
    // 当前视图是否已经初始化
    protected boolean isInit = false;
    /**
     * Set once onPageInit has run, and cleared together with the view so that a recreated view
     * initialises again.
     */
    protected boolean isLoad = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        /**初始化的时候去加载数据**/
        view.post(new Runnable() {
            @Override
            public void run() {
                canLoadData();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored; the check posted after view
        // creation covers them.
        canLoadData();
    }

    private void canLoadData() {
        if (!isInit) {
            return;
        }
        // onPageShow runs on every visible check, not only on a change, while onPageHide runs only
        // after a load.
        if (getUserVisibleHint()) {
            if (!isLoad) {
                onPageInit();
                isLoad = true;
            }
            onPageShow();
        } else {
            if (isLoad) {
                onPageHide();
            }
        }
    }

    protected PageShowNotify pageShowNotify;

    public void setPageShowNotify(PageShowNotify pageShowNotify) {
        this.pageShowNotify = pageShowNotify;
    }

    protected void onPageInit() {
    }

    protected void onPageShow() {
        if (this.pageShowNotify != null) {
            this.pageShowNotify.onPageShow(this);
        }
    }

    protected void onPageHide() {
        if (this.pageShowNotify != null) {
            this.pageShowNotify.onPageHide(this);
        }
    }
}
