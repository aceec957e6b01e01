package com.evterio.usercenter.bindcode;

import com.evterio.base.mvp.baseui.BaseView;

/**
 * Binding an invitation code: the presenter looks up the user's bound code and binds a new one;
 * the screen shows the answers (as the server's JSON text).
 */
public interface BindCodeContract {

    interface BindCodeView extends BaseView {
        void controlResult(String result);

        void bindCodeResult(String result);
    }

    interface IBindCodePresenter {
        void queryFansByid();

        void bindCode(String code);
    }
}
