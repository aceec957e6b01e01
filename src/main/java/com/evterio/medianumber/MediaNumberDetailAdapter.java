/*
 * Feeds a RecyclerView with DynamicInfo items, choosing a row view by each item's article type and
 * wiring row callbacks to statistics logging, sharing and navigation. getItemViewType returns the
 * article type, onCreateViewHolder maps it to a view class, and onBindViewHolder checks the
 * concrete view class to decide how to bind. The logging helpers build their payload through
 * getInfo, whose doc type and page id depend on sourceType, so setSourceType should be called
 * before rows are bound. The value from setPage is passed to video rows and to the shared
 * ViewCountApi and DynamicDeleteUtils singletons when a note row is opened.
 */
package com.evterio.medianumber;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.DynamicDeleteUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.ui.NoteItemView;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaNumberDetailAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list, created lazily by getDatas; while null, getItemCount reports zero.
     */
    private List<DynamicInfo> datas;
    /**
     * Page index from setPage; on a note tap, page 0 is stored in DynamicDeleteUtils as 4 and any
     * other page as 5.
     */
    private int page;
    /**
     * Copied onto each note item before that item is bound.
     */
    private int identity;
    /**
     * Selects the doc type and page id in getInfo.
     */
    private String sourceType;

    public MediaNumberDetailAdapter(Context context, int identity) {
        this.context = context;
        this.identity = identity;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * The first call creates an empty list, so this returns a list that callers can add to
     * directly.
     */
    public List<DynamicInfo> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * A null argument clears the list, while a non-null one is appended rather than replacing the
     * contents, so successive loads accumulate; no change notification is sent here.
     */
    public void setDatas(List<DynamicInfo> datas) {
        if (datas == null) {
            this.datas = datas;
        } else {
            getDatas().addAll(datas);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout view;
        // View types 0, 2 and 3 get note, picture-collection and short-video views; every other
        // article type, including the -1 that getItemViewType returns for a null list, falls back
        // to the left-text row.
        switch (viewType) {
            case 0:
                view = new NoteItemView(parent.getContext());
                break;
            case 2:
                view = new PicsCollectionView(parent.getContext());
                break;
            case 3:
                view = new ShortVideoView(parent.getContext());
                break;
            default:
                view = new LeftTextRightPicView(parent.getContext());
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Binding goes by the view class rather than the view type, so each branch must match the
        // mapping in onCreateViewHolder.
        if (view instanceof LeftTextRightPicView) {
            ((LeftTextRightPicView) view).setData(datas.get(position));
        } else if (view instanceof ShortVideoView) {
            ((ShortVideoView) view).setData(datas.get(position), position);
            ((ShortVideoView) view).setPage(page);
            ((ShortVideoView) view).setPvAddListener(new ShortVideoView.PvShareListener() {
                @Override
                public void onAddPv(DynamicInfo item) {
                    pvUploadLog(item);
                }

                @Override
                public void onAddShare(DynamicInfo item, IShare.Platform platform) {
                    shareUploadLog(item, platform);
                }
            });
        } else if (view instanceof NoteItemView) {
            NoteItemView noteItemView = (NoteItemView) view;
            DynamicInfo info = datas.get(position);
            // The identity is set on the model before setDynamic, so the note view sees it during
            // binding.
            if (info != null) {
                info.setIdentity(identity);
            }
            noteItemView.setDynamic(datas.get(position), 1);
            noteItemView.setShareClickListener(new NoteItemView.ShareClickListener() {
                @Override
                public void doShare(DynamicInfo dynamicInfo, View view) {
                    share(view, dynamicInfo);
                }

                @Override
                public void doAddPv(DynamicInfo dynamicInfo) {
                    pvUploadLog(dynamicInfo);
                }

            });
            noteItemView.setAttentionAddListener(new NoteItemView.AttentionAddListener() {
                @Override
                public void doAttention(DynamicInfo dynamicInfo) {
                    attentionUploadLog(dynamicInfo);
                }
            });
            noteItemView.setAddLikeListener(new NoteItemView.AddLikeListener() {
                @Override
                public void doLike(DynamicInfo dynamicInfo) {
                    likeUploadLog(dynamicInfo);
                }
            });
            // A new listener is attached on each bind and captures this position; on click it
            // reads the item at that index again, so the list must still hold it there.
            noteItemView.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DynamicInfo dynamicInfo = datas.get(position);
                    if (dynamicInfo != null) {
                        // The position and page are stored in the shared ViewCountApi and
                        // DynamicDeleteUtils singletons before the detail screen is launched.
                        ViewCountApi.getInstance().setItemPosition(position);
                        ViewCountApi.getInstance().setPage(page);
                        DynamicDeleteUtils.getInstance().setPosition(position);
                        DynamicDeleteUtils.getInstance().setPage(page == 0 ? 4 : 5);
                        String circleId = dynamicInfo.getCircleId();
                        if (!TextUtils.isEmpty(circleId)) {
                            // Strips the array wrapper from a single-element circle id, so ["abc"]
                            // becomes abc; a plain id passes through unchanged.
                            circleId = circleId.replace("[\"", "").replace("\"]", "");
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("docId", dynamicInfo.getDocid());
                        bundle.putString("circleId", circleId);
                        bundle.putString("userId", dynamicInfo.getUserid());
                        Router.launchDynamicdetailActivity(v.getContext(), bundle);
                    }
                }
            });
        } else if (view instanceof PicsCollectionView) {
            ((PicsCollectionView) view).setPicsColl(datas.get(position));
        }
    }

    /**
     * 日志统计信息
     */
    private StatisticsInfo getInfo(DynamicInfo item) {
        // The current user's id is read from IUserData on every call, so it reflects the account
        // logged in at logging time.
        StatisticsInfo info = new StatisticsInfo();
        info.docId = item.getDocid();
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docCompanyId = item.getCompanyid();
        info.title = item.getTitle();
        // When sourceType equals this fixed label, every item is logged as a dynamic article on
        // circleHomePage, whatever its own article type. Otherwise the item's article type chooses
        // the doc type and the page is officialHomePage.
        if ("七彩号".equals(sourceType)) {
            info.docType = StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_DYNAMIC);
            info.pageId = "circleHomePage";
        } else {
            info.docType = StatisticsInfo.getDocType(item.getArticleType());
            info.pageId = "officialHomePage";
        }
        info.source = item.getContentType();
        info.type = "mthContent";
        info.docUserId = item.getUserid();
        info.userName = item.getAuthor();
        return info;
    }

    /**
     * 分享
     */
    private void shareUploadLog(DynamicInfo item, IShare.Platform platform) {
        StatisticsInfo info = getInfo(item);
        // Adds the channel on top of the common payload from getInfo.
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        ILog iLog = IService.getService(ILog.class);
        iLog.addActionLogByShare(info);
    }

    /**
     * PV
     */
    private void pvUploadLog(DynamicInfo item) {
        StatisticsInfo info = getInfo(item);
        ILog iLog = IService.getService(ILog.class);
        iLog.addActionLogByPv(info);
    }

    /**
     * 关注
     */
    private void attentionUploadLog(DynamicInfo item) {
        StatisticsInfo info = getInfo(item);
        ILog iLog = IService.getService(ILog.class);
        iLog.addActionLogByAttention(info);
    }

    /**
     * 喜欢
     */
    private void likeUploadLog(DynamicInfo item) {
        StatisticsInfo info = getInfo(item);
        ILog iLog = IService.getService(ILog.class);
        iLog.addActionLogByLike(info);
    }

    @Override
    public int getItemViewType(int position) {
        if (datas != null) {
            DynamicInfo info = datas.get(position);
            // The article type doubles as the view type; onCreateViewHolder maps it to a row
            // class.
            return info.getArticleType();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 分享
     */
    private void share(View view, DynamicInfo item) {
        // A null item leaves nothing to share, so no listeners are registered and no share starts.
        if (item == null) {
            return;
        }
        // The doc id is appended straight after the dynamic-detail H5 base URL, followed by fixed
        // query parameters, with the current comment type sent as isCache.
        String shareUrl = CommonApi.getDynamicDetailH5Url() + item.getDocid() + "&downloadTips=true&isCache=" +
                RippleApi.getInstance().getCommentType() + "&stype=mthContent";
        List<DynamicInfo.Image> images = item.getImages();
        // The first image's URL becomes the share picture; with no images it is the empty string.
        String imgUrl = (images != null && images.size() > 0) ? images.get(0).getIurl() : "";
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.imgUrl = imgUrl;
        shareInfo.title = item.getSrcontent();
        // The description prefers the attached user's name and falls back to the author field when
        // there is no user.
        shareInfo.description = item.getUser() == null ? item.getAuthor() : item.getUser().getName();
        shareInfo.pathUrl = shareUrl;
        shareInfo.shareAction = true;
        IShare.IShareListener listener = new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                // Logging happens when the share starts, not on success, so cancelled and failed
                // shares are counted too.
                shareUploadLog(item, platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                ToastUtils.show("分享成功！");
            }

            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        };
        // The share, copy-action and report listeners are all registered with the share service
        // before share is called at the end.
        IService.getService(IShare.class).addShareListener(listener);
        IShare.IActionListener iActionListener = new IShare.IActionListener() {
            @Override
            public void copy() {
                CopyUtils.copy(RippleApi.getInstance().getContext(), shareUrl);
                ToastUtils.show("复制成功");
                // Copying the link is logged as a share through the COPY channel.
                shareUploadLog(item, IShare.Platform.COPY);
            }
        };
        shareInfo.copyShow = true;
        IService.getService(IShare.class).addActionListener(iActionListener);
        IShare.IReportListener iReportListener = new IShare.IReportListener() {
            @Override
            public void report() {
                // Reporting needs a logged-in user; otherwise the login screen opens instead of
                // the report dialog.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(context);
                } else {
                    ReportDialog dialog = new ReportDialog(context);
                    dialog.setContentInfo(item.getCompanyid(), item.getDocid(),
                            ReportInfo.REPORT_ACTIONS, item.getCircleId());
                    dialog.show();
                }
            }
        };
        IService.getService(IShare.class).addReportListener(iReportListener);
        // The view's context is cast to Activity, so the row must be inflated with an Activity
        // context.
        IService.getService(IShare.class).share((Activity) view.getContext(), shareInfo);
    }
}
