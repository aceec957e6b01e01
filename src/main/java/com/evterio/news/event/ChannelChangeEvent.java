/*
 * Carries one channel change as four public mutable fields, set and read directly with no
 * accessors or checks.
 */
package com.evterio.news.event;

import com.zenbefen.evterio.base.business.model.ChannelItem;

import java.util.List;

public class ChannelChangeEvent {

    // 新闻列表区域change
    public boolean                  changed;
    // 当前显示的位置
    public int                      position;
    // 当前选中channelItem的栏目
    public String                   data;

    //栏目列表
    public List<ChannelItem>        channelItemList;
}
