/*
 * Binds each CommentInfo row of a comment list: avatar, name, plain or reply-style text, reply
 * count, admin badge, times, images and a delete-or-report action. Three flags, set before
 * binding, shape every row. hasReply chooses between the reply button with the bottom time and the
 * top time alone, and hasDelete with self decides between delete and report. Rows are recycled, so
 * each branch in convert sets the visibility of every view it touches both ways. Delete taps are
 * registered as child clicks for the owner's item-child listener, while report taps are handled
 * here.
 */
package com.evterio.comment_layout;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evterio.add_comment.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.SingleFitterImageView;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {
    private Context context;
    /**
     * True when the current user owns the document, which makes every row deletable while
     * hasDelete is on.
     */
    private boolean self = false;
    private boolean hasDelete = true;
    private boolean hasReply = true;

    public CommentListAdapter(int layoutResId, @Nullable List<CommentInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    /**
     * Escapes HTML characters so user text cannot add markup once passed to Html.fromHtml;
     * String.valueOf turns a null into the text "null".
     */
    private static String htmlText(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommentInfo item) {
        ImageBinder.bindCircleImage(helper.getView(R.id.thumbnail), item.getDoCommentPortrait(),
                R.drawable.tx);
        helper.setText(R.id.name, item.getDoCommentName());
        String content = item.getContent();
        String beCommentedName = item.getBeCommentedName();
        String replyContent = item.getReplyContent();
        int subordinateNum = item.getSubordinateQualifiedNum();
        // Without reply content the text is set as-is. Otherwise it is built as HTML: content
        // "hi", target "A" and reply "ok" give hi//@A：ok, with @A in blue.
        if (TextUtils.isEmpty(replyContent)) {
            helper.setText(R.id.content, content);
        } else {
            String colorStr = "<font color=\"#0099ff\">@" + htmlText(beCommentedName) + "</font>";

            String reply = htmlText(content) + "//" + colorStr + "：" + htmlText(replyContent);
            helper.setText(R.id.content, Html.fromHtml(reply));
        }
        if (hasReply){
            helper.getView(R.id.add_reply).setVisibility(View.VISIBLE);
            helper.getView(R.id.time).setVisibility(View.VISIBLE);
            helper.getView(R.id.top_time).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.add_reply).setVisibility(View.GONE);
            helper.getView(R.id.time).setVisibility(View.GONE);
            helper.getView(R.id.top_time).setVisibility(View.VISIBLE);
        }
        // The label reads 回复 for no replies, or the count followed by 条回复; 3 gives 3条回复.
        if (subordinateNum == 0) {
            helper.setText(R.id.add_reply, "回复");
        } else {
            helper.setText(R.id.add_reply, subordinateNum + "条回复");
        }

        // Identity 1 is the only value that shows the admin badge.
        if (item.getIdentity() == 1) {
            helper.getView(R.id.adminImage).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.adminImage).setVisibility(View.GONE);
        }
        helper.setText(R.id.time, RelativeDateFormat.format(item.getCtime()));
        helper.setText(R.id.top_time, RelativeDateFormat.format(item.getCtime()));

        NineGridView nineGridView = helper.getView(R.id.nineGrid);
        SingleFitterImageView singleImageView = helper.getView(R.id.oneImage);

        List<String> images = item.getImages();
        // Exactly one image uses the single image view, and two or more go to the nine grid; null
        // or empty hides both.
        if (images != null && images.size() == 1) {
            singleImageView.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
            singleImageView.updateWH(images.get(0));
            singleImageView.setClickListener(new SingleFitterImageView.ClickListener() {
                @Override
                public void onClick() {
                    // Acts only when hasReply is false; otherwise the tap does nothing more here.
                    if (!hasReply){
                        ViewCountApi.getInstance().setPausePlay(false);
                    }
                }
            });

        } else if (images != null && images.size() > 0) {
            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            nineGridView.setVisibility(View.VISIBLE);
            singleImageView.setVisibility(View.GONE);
            // GIF URLs are kept unchanged as thumbnails and other images use the TYPE_MIN size;
            // the large view always uses TYPE_MAX.
            for (String s : images) {
                ImageInfo iImage = new ImageInfo();
                if (UrlUtils.isGif(s)) {
                    iImage.setThumbnailUrl(s);
                } else {
                    iImage.setThumbnailUrl(ImageSizeUtils.getLoadedImageSize(s, ImageSizeUtils.TYPE_MIN));
                }
                iImage.setBigImageUrl(ImageSizeUtils.getLoadedImageSize(s, ImageSizeUtils.TYPE_MAX));
                imageInfo.add(iImage);
            }
            NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(context, imageInfo);
            nineGridViewClickAdapter.setClickListener(new NineGridViewClickAdapter.ClickListener() {
                @Override
                public void onClick() {
                    if (!hasReply){
                        ViewCountApi.getInstance().setPausePlay(false);
                    }
                }
            });
            nineGridView.setAdapter(nineGridViewClickAdapter);
        } else {
            nineGridView.setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
        }

        final View deleteView = helper.getView(R.id.delete);
        final View reportView = helper.getView(R.id.comment_report);
        // With hasDelete on, a row shows delete when self is set or when the current user wrote
        // the comment, and report otherwise. With hasDelete off, every row shows report.
        if (hasDelete) {
            deleteView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.GONE);
            if (self){
                deleteView.setVisibility(View.VISIBLE);
                reportView.setVisibility(View.GONE);
            }else{
                String doCommentId = item.getDoCommentId();
                String userId = IService.getService(IUserData.class).getUserId();

                if (userId.equals(doCommentId)){
                    deleteView.setVisibility(View.VISIBLE);
                    reportView.setVisibility(View.GONE);
                }else{
                    deleteView.setVisibility(View.GONE);
                    reportView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            deleteView.setVisibility(View.GONE);
            reportView.setVisibility(View.VISIBLE);
        }

        // Delete taps go to the adapter's item-child click listener instead of being handled here.
        helper.addOnClickListener(R.id.delete);
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting needs a logged-in user; a logged-out tap opens the login screen and
                // stops.
                if (!IService.getService(IUserData.class).isLogined()) {
                    Router.launchLoginActivity(context);
                    return;
                }
                ReportDialog reportDialog = new ReportDialog(context);
                // The dialog reports this comment by company id and comment id, typed as a comment
                // report.
                reportDialog.setContentInfo(item.getCompanyId(), item.getCommentId(), ReportInfo.REPORT_COMMENT);
                reportDialog.show();
            }
        });

    }
}
