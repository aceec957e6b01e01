// Stand-in for Aliyun number auth's com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate (vendor
// AAR): wires the views of a layout added to the authorization page once the page has inflated it.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View mRootView;

    public abstract void onViewCreated(View authPageView);

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
