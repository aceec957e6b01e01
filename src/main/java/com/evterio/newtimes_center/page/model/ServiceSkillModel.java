package com.evterio.newtimes_center.page.model;

import com.zenbefen.evterio.base.model.BaseListModel;

/**
 * Answer of the service kinds query: {code, message, data: the kinds}.
 */
public class ServiceSkillModel extends BaseListModel<ServiceSkillInfo> {
}
