/*
 * Holds the view and presenter contracts for the video detail screen. The presenter side issues
 * requests keyed by document, detail or user id: content, likes, collects, page views, counts,
 * bans and follows. The view side receives their results and failures. Both interfaces are
 * package-private, so only this package can implement them.
 */
package com.evterio.news.page.videodetail;

import com.evterio.base.mvp.baseui.BaseView;
import com.evterio.news.model.StatisticsModel;
import com.zenbefen.evterio.base.business.model.ContentDetailModel;
import com.zenbefen.evterio.base.service.interact.SupportInfo;

public class VideoDetailConstant {

    /**
     * These are the view callbacks for the video detail screen: content, like, collect,
     * statistics, comment status and follow results, plus requestFailed for errors.
     */
    interface VideoDetailView extends BaseView {
        void requestFailed(String error);

        void queryDetailSuccess(ContentDetailModel contentDetailModel);

        void addPvSuccess(int pv);

        void updateLikepicStatus(boolean islike, int likecount);

        void showSuccessLikeAnim();

        void updateCollPicStatus(boolean isCollect);

        void showSuccessCollectAnim();

        void queryVedioStatisticsSuccess(StatisticsModel statisticsModel);

        void queryCommentCheckStatus(String requestStr);

        void updateCommentEdit(boolean istalk);

        void updateFansCount(int fansCount);

        void updateFocusStatus(boolean isFocus);

    }

    /**
     * Like and cancelLike take a SupportInfo; attention and unsubscribe take a user id; the rest
     * take a document or detail id.
     */
    interface IVideoDetailPresenter {
        void queryConfig();
        void queryContentByDocId(String docId);

        void addCollect(String docId, String coverUrl);

        void addLike(SupportInfo supportInfo);

        void queryCollectStatus(String docId);

        void queryLikeStatus(String docId);

        void queryPvUv(String docId);

        void cancelLike(SupportInfo supportInfo);

        void cancelCollect(String docId);

        void queryContentNum(String docId);

        void checkBanned(String detailId);

        void attention(String userId);

        void unsubscribe(String userId);
    }
}
