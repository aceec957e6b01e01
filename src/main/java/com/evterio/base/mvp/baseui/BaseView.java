package com.evterio.base.mvp.baseui;

/**
 * A screen that a presenter reports to; the contracts add their own answers.
 */
public interface BaseView {
    void showToast(String msg);

    void showError(String msg);
}
