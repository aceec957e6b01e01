/*
 * Listener told when a BasePageFragment is shown or hidden, receiving that page.
 */
package com.zenbefen.evterio.base.ui.fragment;

public interface PageShowNotify {

    void onPageShow(BasePageFragment page);

    void onPageHide(BasePageFragment page);
}
