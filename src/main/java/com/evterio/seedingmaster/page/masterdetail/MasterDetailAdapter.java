/*
 * Binds a growing list of PostModel notes into NoteItemView rows and wires each row to open note
 * detail or start the share sheet. Callers append pages through setShowModelList. They must set
 * labelType and isCache beforehand, since both are read when a row is bound, clicked or shared.
 * The share path builds a ShareInfo from the post, registers share, copy and report listeners on
 * the IShare service, then calls share on the hosting Activity.
 */
package com.evterio.seedingmaster.page.masterdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.model.PostModel;
import com.zenbefen.evterio.base.business.ui.NoteItemView;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人详情页笔记列表的适配器
 */
public class MasterDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first page is set or getShowModelList is called; getItemCount treats null as
     * zero rows.
     */
    private List<PostModel> showModelList;
    private Context context;
    private int labelType;
    /**
     * Passed through unchanged into the detail bundle and the share URL query.
     */
    private String isCache;

    public MasterDetailAdapter(Context context) {
        this.context = context;
    }

    public List<PostModel> getShowModelList() {
        if (showModelList == null) {
            showModelList = new ArrayList<>();
        }
        return showModelList;
    }

    /**
     * The first call keeps the given list itself as the backing list, and each later call appends
     * to it. So pages 1 and 2 of 10 posts each yield 20 rows. Nothing here clears earlier rows.
     */
    public void setShowModelList(List<PostModel> showModelList) {
        if(this.showModelList == null){
            this.showModelList = showModelList;
        }else{
            this.showModelList.addAll(showModelList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NoteItemView itemView = new NoteItemView(parent.getContext());

        return new MasterDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoteItemView view = (NoteItemView) holder.itemView;
        // position is captured final, so the click handler reports the position the row had at
        // bind time.
        final PostModel postModel = showModelList.get(position);
        view.setLabelType(labelType);
        view.setPostData(postModel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewCountApi records which row and page opened the detail before the router
                // launches it with the post serialized to JSON.
                ViewCountApi.getInstance().setItemPosition(position);
                ViewCountApi.getInstance().setPage(ViewCountApi.MASTER_DETAIL_FRAGMENT);
                Bundle bundle = new Bundle();
                bundle.putInt("type", labelType);
                bundle.putString("info", JSON.toJSONString(postModel));
                bundle.putString("isCache", isCache);
                Router.launchNewNoteDetailActivity(v.getContext(), bundle);

            }
        });
        // One listener instance is shared by every row, and the clicked post arrives as the
        // doShare argument.
        view.setShareOnclickListener(shareOnclickListener);

    }

    private NoteItemView.ShareOnclickListener shareOnclickListener = new NoteItemView.ShareOnclickListener() {
        @Override
        public void doShare(final PostModel postModel, View v) {
            // For example, postId p1 with type 2 and isCache yes appends
            // p1&downloadTips=true&isCache=yes&stype=2 to the H5 base URL. It is final so the copy
            // listener can reuse it.
            final String shareUrl = CommonApi.getPostH5Url() + postModel.getPostId() + "&downloadTips=true&isCache=" + isCache + "&stype=" + postModel.getType();
            List<String> images = postModel.getImages();
            String img = "";
            // Only the first image becomes the share picture; a null or empty list leaves no
            // image.
            if (images != null && images.size() > 0) {
                img = images.get(0);
            }
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.imgUrl = img;
            shareInfo.title = postModel.getContent();
            shareInfo.description = postModel.getUserName();
            shareInfo.pathUrl = shareUrl;
            shareInfo.shareAction = true;

            IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
                @Override
                public void start(IShare.Platform platform) {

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
            shareInfo.copyShow = true;
            IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
                @Override
                public void copy() {
                    CopyUtils.copy(RippleApi.getInstance().getContext(), shareUrl);
                    ToastUtils.show("复制成功");
                }

            });

            IService.getService(IShare.class).addReportListener(new IShare.IReportListener() {
                @Override
                public void report() {
                    // Reporting needs a signed-in user; otherwise the login screen opens instead
                    // of the report dialog.
                    boolean isLogin = IService.getService(IUserData.class).isLogined();
                    if (!isLogin) {
                        Router.launchLoginActivity(context);
                    } else {
                        ReportDialog dialog = new ReportDialog(context);
                        dialog.setContentInfo(postModel.getCompanyId(), postModel.getPostId(),
                                ReportInfo.REPORT_ACTIONS, postModel.getCircleId());
                        dialog.show();
                    }

                }

            });
            // The cast requires the row to live in an Activity context, because the share sheet is
            // shown from an Activity.
            IService.getService(IShare.class).share((Activity) v.getContext(), shareInfo);
        }

        @Override
        public void doAddPv(PostModel postModel) {

        }
    };


    /**
     * Read by onBindViewHolder and the click handler, so it should be set before rows are bound.
     */
    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    @Override
    public int getItemCount() {
        return showModelList == null ? 0 : showModelList.size();
    }

    public void setIsCache(String isCache) {
        this.isCache = isCache;
    }


    public class MasterDetailViewHolder extends RecyclerView.ViewHolder {

        public MasterDetailViewHolder(View itemView) {
            super(itemView);

        }
    }
}
