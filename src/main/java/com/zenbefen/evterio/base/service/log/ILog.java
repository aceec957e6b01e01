package com.zenbefen.evterio.base.service.log;

/**
 * Action log of the app: each user action (view, like, share, ...) is reported with what it was on.
 */
public interface ILog {
    void addActionLogByPv(StatisticsInfo info);

    void addActionLogByLike(StatisticsInfo info);

    void addActionLogByShare(StatisticsInfo info);

    void addActionLogByAttention(StatisticsInfo info);

    void addActionLogByKeep(StatisticsInfo info);

    void addActionLogByLogin(StatisticsInfo info);

    void addActionLogByRecommend(String code);

    void addActionLogByPublicDoc(StatisticsInfo info);

    void addAdvLog(String putId);
}
