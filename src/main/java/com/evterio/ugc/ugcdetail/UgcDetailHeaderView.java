/*
 * Builds the header above a post's comment list: author avatar and name, relative time, HTML
 * content, one media block, and a button that deletes for the author and reports for others.
 * setData must run before any click, because the click listeners read ugcModel and isSelf. The
 * author's delete goes through a confirm dialog to IDeleteUgc and, on success, to the
 * DeleteCallBack. setHasComment is driven from outside and builds the comment title from the
 * model's current count.
 */
package com.evterio.ugc.ugcdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.ugc.R;
import com.evterio.ugc.model.UgcModel;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.model.Image;
import com.zenbefen.evterio.base.business.model.Video;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.deleteugc.IDeleteUgc;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.SingleFitterImageView;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.jaeger.library.SelectableTextHelper;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class UgcDetailHeaderView extends LinearLayout {

    private TextView name;

    private TextView tvReport;

    private TextView createTime;

    private ImageView userPic;

    private ImageView adminImage;

    private FrameLayout videoLayout;

    private ImageView videoImage1;

    private ImageView videoImage2;

    private NineGridView nineGridView;

    private SingleFitterImageView oneImageView;

    private TextView tvSofa;

    private TextView content;

    private TextView commentTitle;

    private UgcModel ugcModel;

    /**
     * True when the current user id equals the post's ugc_userId; it is computed in setData and
     * stays false until then.
     */
    private boolean isSelf ;

    /**
     * Created on the first delete tap and reused afterwards; its text and listeners are set again
     * on each show.
     */
    private CommonDialog commonDialog;

    private DeleteCallBack callBack;


    /**
     * Kept from the constructor for the report dialog and the login screen.
     */
    private Context context;

    public UgcDetailHeaderView(Context context) {
        this(context, null);
    }

    public UgcDetailHeaderView(Context context, AttributeSet attrs) {
        // The layout is inflated into this LinearLayout itself, so findViewById in initViews finds
        // its children. context is stored before initViews wires the listeners that use it.
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        inflate(context, R.layout.sm_detail_header_item, this);
        this.context = context;
        initViews();
    }

    private void initViews() {

        name =  findViewById(R.id.name);
        tvReport = findViewById(R.id.tv_ugc_report);
        createTime = findViewById(R.id.time);
        userPic = findViewById(R.id.thumbnail);
        adminImage = findViewById(R.id.adminImage);
        videoImage1 = findViewById(R.id.videoImage1);
        videoImage2 = findViewById(R.id.videoImage2);
        nineGridView = findViewById(R.id.nineGrid);
        oneImageView = findViewById(R.id.oneImage);
        tvSofa = findViewById(R.id.tv_empty_sofa);
        content = findViewById(R.id.content);
        commentTitle = findViewById(R.id.commentTitle);
        videoLayout = findViewById(R.id.videoLayout);
        tvReport.setVisibility(VISIBLE);
        videoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the first video with a non-empty vurl. If none has one, the value left is
                // the last video's vurl, or "" when the list is empty.
                String videoUrl = "";
                for(Video video : ugcModel.getVideos()){
                    videoUrl = video.getVurl();
                    if(!TextUtils.isEmpty(videoUrl)){
                        break;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_URL", videoUrl);
                Router.launchPlayerStandardActivity(getContext(), bundle);
            }
        });
        // The content text can be selected, and a plain tap on it hides the selector.
        SelectableTextHelper.setTextSelectable(content);
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectableTextHelper.hideShowingTextSelector();
            }
        });

        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to login; the author gets the delete dialog; anyone
                // else gets a report dialog keyed by company id and doc id.
                if (IService.getService(IUserData.class).isLogined()) {
                    if (isSelf) {
                        showDeleteDialog();
                    } else {
                        ReportDialog reportDialog = new ReportDialog(context);
                        reportDialog.setContentInfo(ugcModel.getCompanyid(), ugcModel .getDocid(), ReportInfo.REPORT_UGC);
                        reportDialog.show();
                    }
                } else {
                    Router.launchLoginActivity(context);
                }
            }
        });
    }

    /**
     * Media is chosen in priority order: exactly one image, then two or more images as a grid,
     * then a video thumbnail, else all media hidden. Images win over videos when both exist.
     */
    public void setData(UgcModel  postingInfo) {
        ugcModel = postingInfo;
        isSelf = IService.getService(IUserData.class).getUserId().equals(ugcModel.getUgc_userId());
        List<Image> images = postingInfo.getImages();
        List<Video> videos = postingInfo.getVideos();
        if(images != null && images.size() == 1){
            oneImageView.setVisibility(VISIBLE);
            nineGridView.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            oneImageView.updateWH(images.get(0).getIurl());
        } else if(images != null && images.size() > 0){
            ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
            nineGridView.setVisibility(VISIBLE);
            videoLayout.setVisibility(GONE);
            oneImageView.setVisibility(GONE);
            for (Image image : images) {
                ImageInfo imageInfo = new ImageInfo();
                // A GIF keeps its original URL as the thumbnail, while other images use a
                // middle-size URL; the full-size URL is always the original.
                if (UrlUtils.isGif(image.getIurl())) {
                    imageInfo.setThumbnailUrl(image.getIurl());
                } else {
                    imageInfo.setThumbnailUrl(ImageSizeUtils.getLoadedImageSize( image.getIurl(), ImageSizeUtils.TYPE_MIDDLE));
                }
                imageInfo.setBigImageUrl(image.getIurl());
                imageInfoList.add(imageInfo);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfoList);

            nineGridView.setAdapter(adapter);
        } else if(videos != null && videos.size() > 0){
            oneImageView.setVisibility(GONE);
            nineGridView.setVisibility(GONE);
            videoLayout.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            // The video box is half the screen width at a 9:14 ratio with integer math, e.g. 1080
            // px wide gives 540 x 840.
            layoutParams.width = DPUtils.getScreenWidth(getContext()) / 2;
            layoutParams.height = layoutParams.width * 14 /9;
            videoLayout.setLayoutParams(layoutParams);
            // The thumbnail comes from the first video's vh5url, while the click handler plays a
            // vurl.
            ImageBinder.bindThumbFromVideo(videoImage1,ugcModel.getVideos().get(0).getVh5url(), R.drawable.default_img);
        } else {
            nineGridView.setVisibility(GONE);
            videoLayout.setVisibility(GONE);
            oneImageView.setVisibility(GONE);
        }

        createTime.setText(RelativeDateFormat.format(ugcModel.getCtime()));

        // Name fallback order: ugc_name, then author, then releaseName.
        if (TextUtils.isEmpty(ugcModel.getUgc_name())) {
            if (!TextUtils.isEmpty(ugcModel.getAuthor())) {
                name.setText(ugcModel.getAuthor());
            } else {
                name.setText(ugcModel.getReleaseName());
            }
        } else {
            name.setText(ugcModel.getUgc_name());
        }

        // srcontent is rendered as HTML; empty content hides the view.
        if(!TextUtils.isEmpty(ugcModel.getSrcontent())){
            content.setVisibility(VISIBLE);
            content.setText(Html.fromHtml(ugcModel.getSrcontent()));
        }else{
            content.setVisibility(GONE);
        }

        tvReport.setText(isSelf ? "删除" : "举报");
        ImageBinder.bindCircleImage(userPic,ugcModel.getUgc_headimgurl(),R.drawable.tx);

    }

    /**
     * With has true, the title shows ugcModel's count, so the caller must update the model first;
     * with false it shows 0 and the empty-comment view.
     */
    public void setHasComment(boolean has) {
        if (has) {
            commentTitle.setText("全部评论（" + ugcModel.getCommentNum() + "）");
            tvSofa.setVisibility(GONE);
        } else {
            commentTitle.setText("全部评论（" + 0 + "）");
            tvSofa.setVisibility(VISIBLE);
        }
    }

    private void showDeleteDialog() {
        if(commonDialog == null) {
            commonDialog = new CommonDialog(getContext());
        }

        // The left button sends the post's docid as JSON and dismisses the dialog at once. The
        // result arrives later in the callback, which notifies DeleteCallBack only on success and
        // shows a toast either way.
        commonDialog.setMessage("确定删除这条爆料吗？");
        commonDialog.setLeftButtonText("确定");
        commonDialog.setRightButtonText("取消");
        commonDialog.setLeftButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject object = new JSONObject();
                object.put("docid",  ugcModel.getDocid());
                IService.getService(IDeleteUgc.class).deleteUgc(object.toString(), new IDeleteUgc.DeleteUgcCallback() {
                    @Override
                    public void onDelete(boolean success) {
                        if (success) {
                            if (callBack != null) {
                                callBack.deleteSuccess(ugcModel.getDocid());
                            }
                            ToastUtils.show("删除成功");
                        } else {
                            ToastUtils.show("删除失败，请稍后重试");
                        }
                    }
                });
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Receives the deleted doc id, and only after the server reports success.
     */
    public interface  DeleteCallBack {
        public void deleteSuccess(String docId);
    }

    public void setCallBack(DeleteCallBack callBack) {
        this.callBack = callBack;
    }
}
