package com.belnolio.comon;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The delegates of one screen, kept by its BaseDelegateActivity and handed to the fragments it
 * hosts (BaseFragment.getDelegateManager()).
 */
public class DelegateManager {

    private final AppCompatActivity mActivity;

    public DelegateManager(AppCompatActivity activity) {
        mActivity = activity;
    }

    public AppCompatActivity getActivity() {
        return mActivity;
    }
}
