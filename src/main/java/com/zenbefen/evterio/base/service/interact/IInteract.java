package com.zenbefen.evterio.base.service.interact;

/**
 * Each deprecated method has a matching New method with the same parameters; new callers should
 * use those.
 */
public interface IInteract {
    /**
     * 增加浏览数
     * @param info
     * @param callback
     */
    @Deprecated
    void addPv(PvInfo info, PvCallback callback);

    /**
     * 点赞、踩和浏览量
     * @param info
     * @param callback
     */
    void addPvNew(PvInfo info, PvCallback callback);

    /**
     * 添加赞
     * @param info
     * @param callback
     */
    @Deprecated
    void addSupport(SupportInfo info, SupportCallback callback);

    /**
     * 点赞、踩和浏览量
     * @param info
     * @param callback
     */
    void addSupportNew(SupportInfo info, SupportCallback callback);

    /**
     * 取消赞
     * @param info
     * @param callback
     */
    @Deprecated
    void cancelSupport(SupportInfo info, SupportCallback callback);

    /**
     * 点赞、踩和浏览量
     * @param info
     * @param callback
     */
    void cancelSupportNew(SupportInfo info, SupportCallback callback);

    /**
     * 点赞踩
     *
     * @param info
     * @param requestType
     */
    void addOneCount(SupportInfo info, int requestType, SupportCallback callback);

    /**
     * 查询评论数
     * @param info
     * @param callback
     */
    void queryCommentsCount(SupportInfo info, CommentsCountCallback callback);

    /**
     * Takes a bare id instead of a SupportInfo, unlike every other call here.
     */
    void checkSupport(String infoId, SupportCallback callback);
}
