/*
 * Declares a channel report that is started with a StatisticsInfo record and stopped without
 * arguments.
 */
package com.zenbefen.evterio.base.service.log.channel;

import com.zenbefen.evterio.base.service.log.StatisticsInfo;

public interface IChannelReport {

    void start(StatisticsInfo info);

    void stop();
}
