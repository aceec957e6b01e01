/*
 * Event holder for a follow state, isFocused, and the page it applies to, given as
 * PAGE_VIDEO_DETAIL or PAGE_FGANSPROFILE_DETAIL.
 */
package com.zenbefen.evterio.base.business.event;

public class ShortVideoFocusFansEvent {

    /* 更新短视频页关注状态   更新视频详情页关注状态*/
    public static int PAGE_VIDEO_DETAIL = 1; //视频详情页
    public static int PAGE_FGANSPROFILE_DETAIL = 2; //粉丝主页

    public boolean isFocused;
    public int page;


}
