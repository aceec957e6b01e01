/*
 * Callback with one no-argument createView method for callers to implement.
 */
package com.zenbefen.evterio.base.ui.fragment;

public interface ICreateViewCallback {
    void createView();
}
