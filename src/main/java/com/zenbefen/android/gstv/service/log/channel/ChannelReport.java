package com.zenbefen.android.gstv.service.log.channel;

import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.log.channel.IChannelReport;

/**
 * Reports a channel's view: start when the channel shows, stop when it goes; the view is logged
 * at stop.
 */
public class ChannelReport implements IChannelReport {

    private StatisticsInfo current;

    @Override
    public void start(StatisticsInfo info) {
        current = info;
    }

    @Override
    public void stop() {
        ILog log = IService.getService(ILog.class);
        if (current != null && log != null) {
            log.addActionLogByPv(current);
        }
        current = null;
    }
}
