/*
 * Backs the focus feed list, turning each DynamicInfo into one of five row views picked by its
 * article type and wiring each row's callbacks. Rows report page views, likes, follows and shares
 * by building a StatisticsInfo in getInfo and passing it to the logging service. Tapping a note
 * row writes its position into the shared ViewCountApi and DynamicDeleteUtils singletons before
 * opening the detail screen, so FocusFragment can patch or remove that row when it resumes.
 * Sharing registers share, copy and report listeners on the share service and then opens the share
 * panel.
 */
package com.evterio.medianumber.focus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.medianumber.LeftTextRightPicView;
import com.evterio.medianumber.PicsCollectionView;
import com.evterio.medianumber.ShortVideoView;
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

public class FocusAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until the first setModels or getModels call; getItemCount treats null as an empty list.
     */
    private List<DynamicInfo> models;

    public FocusAdapter(Context context) {
        this.context = context;
    }

    /**
     * Creates the list lazily, so callers can clear or edit it before any data arrives, and a
     * later setModels then appends to this list.
     */
    public List<DynamicInfo> getModels() {
        if (models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * The first call adopts the caller's list itself, not a copy; every later call appends, so
     * paging only grows the list and a refresh must clear it through getModels first.
     */
    public void setModels(List<DynamicInfo> models) {
        if (this.models == null) {
            this.models = models;
        } else {
            this.models.addAll(models);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        // viewType is the article type from getItemViewType: 0 gives a note row, 2 a picture
        // collection, 3 a short video, -1 the horizontal media row, and any other value, for
        // example 1, falls to the left-text right-picture row.
        switch (viewType) {
            case  0:
                itemView = new NoteItemView(parent.getContext());
                break;
            case  2:
                itemView = new PicsCollectionView(parent.getContext());
                break;
            case  3:
                itemView = new ShortVideoView(parent.getContext());
                break;
            case  -1:
                itemView = new ItemMediaHoriPicsView(parent.getContext());
                break;
            default:
                itemView = new LeftTextRightPicView(parent.getContext());
                break;
        }
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final View itemView = holder.itemView;
        if(itemView instanceof ItemMediaHoriPicsView) {
            ((ItemMediaHoriPicsView) itemView).setMediaNumberData(models.get(position).getResults());
        } else if(itemView instanceof LeftTextRightPicView) {
            ((LeftTextRightPicView) itemView).setData(models.get(position));
        } else if(itemView instanceof ShortVideoView) {
            ShortVideoView shortVideoView = (ShortVideoView)itemView;
            shortVideoView.setData(models.get(position), position);
            shortVideoView.setPvAddListener(new ShortVideoView.PvShareListener() {
                @Override
                public void onAddPv(DynamicInfo dynamicInfo) {
                    pvUploadLog(dynamicInfo);
                }

                @Override
                public void onAddShare(DynamicInfo dynamicInfo, IShare.Platform platform) {
                    shareUploadLog(dynamicInfo, platform);
                    pvUploadLog(dynamicInfo);
                }
            });
        } else if(itemView instanceof NoteItemView) {
            final NoteItemView noteItemView = (NoteItemView)itemView;
            noteItemView.setDynamic(models.get(position));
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
                public void doAttention(final DynamicInfo dynamicInfo) {
                    attentionUploadLog(dynamicInfo);
                }
            });
            // A like is logged both as a like and as a page view.
            noteItemView.setAddLikeListener(new NoteItemView.AddLikeListener() {
                @Override
                public void doLike(DynamicInfo dynamicInfo) {
                    likeUploadLog(dynamicInfo);
                    pvUploadLog(dynamicInfo);
                }
            });
            noteItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewCountApi.getInstance().setItemPosition(position);
                    ViewCountApi.getInstance().setPage(ViewCountApi.FOCUS_FRAGMENT);
                    DynamicInfo info = models.get(position);
                    // Page 3 is the value FocusFragment.onResume checks before removing a deleted
                    // row from this list.
                    DynamicDeleteUtils.getInstance().setPage(3);
                    DynamicDeleteUtils.getInstance().setPosition(position);

                    String circleId = info.getCircleId();
                    // Strips a JSON-style array wrapper, so a value of ["abc"] becomes abc.
                    circleId = circleId.replace("[\"", "").replace("\"]", "");

                    Bundle bundle = new Bundle();
                    bundle.putString("docId", info.getDocid());
                    bundle.putString("circleId", circleId);
                    bundle.putString("userId",info.getUserid());
                    Router.launchDynamicdetailActivity(v.getContext(), bundle);
                }
            });
        } else if (itemView instanceof PicsCollectionView) {
            ((PicsCollectionView)itemView).setPicsColl(models.get(position));
        }
    }

    /**
     * Builds the shared analytics record used by all four log methods; each one adds only its own
     * action on top.
     */
    private StatisticsInfo getInfo(DynamicInfo dynamicInfo) {
        StatisticsInfo info = new StatisticsInfo();
        // Prefers the lowercase-named docid and falls back to docId when it is empty; the company
        // id below follows the same rule.
        if(TextUtils.isEmpty(dynamicInfo.getDocid())) {
            info.docId = dynamicInfo.getDocId();
        } else {
            info.docId = dynamicInfo.getDocid();
        }

        if(TextUtils.isEmpty(dynamicInfo.getCompanyid())) {
            info.docCompanyId = dynamicInfo.getCompanyId();
        } else {
            info.docCompanyId = dynamicInfo.getCompanyid();
        }
        info.source = dynamicInfo.getContentType();
        IUserData iUserData = IService.getService(IUserData.class);
        info.userId = iUserData.getUserId();
        info.docType = StatisticsInfo.getDocType(dynamicInfo.getArticleType());
        info.title =  dynamicInfo.getTitle();
        info.type = "mthContent";
        info.pageId = "focusList";
        info.docUserId = dynamicInfo.getUserid();
        info.userName = dynamicInfo.getAuthor();
        // Takes the lowercase-named company id with no fallback, unlike docCompanyId above.
        info.beAttentionCompanyId = dynamicInfo.getCompanyid();
        info.beAttentionFansId  = dynamicInfo.getUserid();
        return info;
    }

    private void shareUploadLog(DynamicInfo dynamicInfo, IShare.Platform platform) {
        StatisticsInfo info = getInfo(dynamicInfo);
        info.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(info);
    }

    private void pvUploadLog(DynamicInfo dynamicInfo) {
        StatisticsInfo info = getInfo(dynamicInfo);
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    private void attentionUploadLog(DynamicInfo dynamicInfo) {
        StatisticsInfo info = getInfo(dynamicInfo);
        IService.getService(ILog.class).addActionLogByAttention(info);
    }

    private void likeUploadLog(DynamicInfo dynamicInfo) {
        StatisticsInfo info = getInfo(dynamicInfo);
        IService.getService(ILog.class).addActionLogByLike(info);
    }

    /**
     * Returns silently on a null item; otherwise builds the share data and registers three
     * listeners on the share service before opening the panel, since the panel's callbacks go to
     * whatever listeners are set.
     */
    private void share(View view, final DynamicInfo item) {
        if (item == null) {
            return;
        }
        // The detail page link is the base H5 URL plus the doc id, followed by fixed query flags
        // and the comment type.
        final String shareUrl = CommonApi.getDynamicDetailH5Url() + item.getDocid() +
                "&downloadTips=true&isCache=" + RippleApi.getInstance()
                .getCommentType() + "&stype=mthContent";
        //分享内容
        List<DynamicInfo.Image> images = item.getImages();
        // Falls back to an empty image URL when the item has no images; otherwise the first image
        // is used.
        String imgUrl = "";
        if (images != null && images.size() > 0) {
            imgUrl = images.get(0).getIurl();
        }
        ShareInfo info = new ShareInfo();
        info.imgUrl = imgUrl;
        info.title = item.getSrcontent();

        // Uses the user object's name when present, otherwise the author string.
        info.description = item.getUser() == null ? item.getAuthor() : item.getUser().getName();
        info.pathUrl = shareUrl;

        info.shareAction = true;
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {

            @Override
            public void start(IShare.Platform platform) {
                // The share is logged when it starts, before success, error or cancel is known.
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
        });
        info.copyShow = true;
        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                CopyUtils.copy(RippleApi.getInstance().getContext(), shareUrl);
                ToastUtils.show("复制成功");
                // Copying the link is logged as a share on the COPY platform.
                shareUploadLog(item, IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class)
                .addReportListener(new IShare.IReportListener(){
                    @Override
                    public void report() {
                        // Reporting needs a logged-in user; otherwise the login screen opens and
                        // no report dialog is shown.
                        if (!IService.getService(IUserData.class).isLogined()) {
                            Router.launchLoginActivity(context);
                        } else {
                            final ReportDialog reportDialog = new ReportDialog(context);
                            reportDialog.setContentInfo(item.getCompanyid(),
                                    item.getDocid(), ReportInfo.REPORT_ACTIONS,item.getCircleId());
                            reportDialog.show();
                        }
                    }
                });
        // The view's context is cast to Activity, so this row must sit inside an Activity for the
        // share panel to open.
        IService.getService(IShare.class).share((Activity) view.getContext(), info);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 while models is null, the value onCreateViewHolder maps to the horizontal
        // media row.
        int viewType = -1;
        if (models != null) {
            viewType = models.get(position).getArticleType();
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
