/*
 * Event holder grouping id, tabName, palyPath, thumb, roomName and a columnItemBean list with a
 * selected position and an isRefreshTvUI flag. All fields are public and stay unset until the
 * sender fills them.
 */
package com.zenbefen.evterio.base.business.event;

import java.util.List;

public class TvRadioEvent {
    public String id;
    public String tabName;
    public String palyPath;
    public String thumb;
    public String roomName;
    public List<columnItemBean> columnLists;

    /**
     * 选择的途标
     */
    public int position;
    /**
     * 是否刷新TV页面UI
     */
    public boolean isRefreshTvUI;
}
