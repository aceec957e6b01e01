/*
 * Renders one user post as a list row: the avatar, name and relative time, an HTML body that folds
 * when long, a media area, and the like, comment-count and report controls. The media area shows
 * one single-fitted image, a nine-grid of images or a video thumbnail. setData must run before any
 * tap, because every listener reads the bound ugcModel. checkLike, addLike and cancelLike all
 * answer through one shared supportCallback, which sets isLiked, the model's like count and the
 * icon. Image taps, video playback and a successful like each log a page-view statistic through
 * pvUploadLog.
 */
package com.evterio.ugc.list;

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

import com.evterio.ugc.R;
import com.evterio.ugc.model.UgcModel;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.model.Image;
import com.zenbefen.evterio.base.business.model.Video;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportCallback;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.report.ReportInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.ReportDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.SingleFitterImageView;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.UrlUtils;
import com.jaeger.library.SelectableTextHelper;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UgcItemView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private TextView name;
    private TextView intro;
    private TextView createTime;
    private TextView tvReport;
    private ImageView userPic;
    private ImageView likeImage;
    private ImageView videoImage;
    private LinearLayout likeLayout;
    private NineGridView nineGridView;
    private SingleFitterImageView oneImage;
    private TextView expandableTextView;
    private TextView expandTip;
    /**
     * True while the body is folded to three lines, so the next tap on expandTip unfolds it; the
     * posted line check in setData sets it, and onClickListener flips it.
     */
    private boolean isClose = false;
    private UgcModel ugcModel;
    private FrameLayout videoLayout;
    /**
     * Starts false, so a tap on the like row before the first check answers is taken as an add.
     */
    private boolean isLiked;
    private TextView likeCount;
    private TextView comment_size;

    /**
     * Inflates the row layout into this LinearLayout itself, so initViews can find the children
     * here; addListener must come after initViews because it uses the views that initViews finds.
     */
    public UgcItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        inflate(context, R.layout.ugc_note_item_layout, this);
        this.context = context;
        initViews();
        addListener();
    }

    public UgcItemView(Context context) {
        this(context, null);
    }

    private void addListener() {
        videoLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IUserData userData = IService.getService(IUserData.class);
                if (!userData.isLogined()) { //判读登录
                    Router.launchLoginActivity(view.getContext());
                } else {
                    // Disabling the row blocks repeated taps while a request is pending; the add,
                    // cancel and failure callbacks enable it again, but supportStatus does not.
                    view.setEnabled(false);
                    // isLiked holds the last state the interact service reported, and it decides
                    // whether this tap cancels the like or adds one.
                    if (isLiked) {
                        cancelLike();
                    } else {
                        addLike();
                    }
                }
            }
        });
        expandTip.setOnClickListener(onClickListener);

        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                IUserData userData = IService.getService(IUserData.class);
                if (!userData.isLogined()) { //判读登录
                    Router.launchLoginActivity(context);
                } else {
                    // The dialog gets the bound post's company id and doc id, tagged as a
                    // user-post report.
                    ReportDialog reportDialog = new ReportDialog(context);
                    reportDialog.setContentInfo(ugcModel.getCompanyid(), ugcModel.getDocid(), ReportInfo.REPORT_UGC);
                    reportDialog.show();
                }
            }
        });
    }

    private void initViews() {
        name = findViewById(R.id.name);
        intro = findViewById(R.id.intro);
        createTime = findViewById(R.id.time);
        tvReport = findViewById(R.id.tv_ugc_report);
        userPic = findViewById(R.id.thumbnail);
        videoImage = findViewById(R.id.videoImage3);
        likeImage = findViewById(R.id.likeImage);
        nineGridView = findViewById(R.id.nineGrid);
        oneImage = findViewById(R.id.oneImage);
        expandableTextView = findViewById(R.id.comment);
        expandTip = findViewById(R.id.expandTip);
        videoLayout = findViewById(R.id.videoLayout);
        likeLayout = findViewById(R.id.likeLayout);
        likeCount = findViewById(R.id.like);
        comment_size = findViewById(R.id.comment_size);
        // The body has its own click listener, so a tap on it only hides an open text selector and
        // does not reach the row's click listener.
        SelectableTextHelper.setTextSelectable(expandableTextView);
        expandableTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectableTextHelper.hideShowingTextSelector();
            }
        });
    }

    /**
     * Exactly one image takes the single-image branch, two or more take the nine-grid, and videos
     * are used only when there are no images; each branch hides the other media views because
     * recycled rows keep the last row's visibility.
     */
    public void setData(UgcModel ugcModel) {
        this.ugcModel = ugcModel;
        List<Image> images = ugcModel.getImages();
        List<Video> videos = ugcModel.getVideos();
        if (images != null && images.size() == 1) {
            oneImage.setVisibility(View.VISIBLE);
            nineGridView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);

            oneImage.updateWH(images.get(0).getIurl());
            oneImage.setClickListener(new SingleFitterImageView.ClickListener() {
                @Override
                public void onClick() {
                    pvUploadLog();
                }
            });
        } else if (images != null && images.size() > 0) {
            //多图
            ArrayList<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
            nineGridView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            for (Image image : images) {
                ImageInfo info = new ImageInfo();
                // A GIF URL is used unchanged as its thumbnail, and other images get the
                // middle-size URL from ImageSizeUtils; the full URL is always the big image.
                if (UrlUtils.isGif(image.getIurl())) {
                    info.setThumbnailUrl(image.getIurl());
                } else {
                    info.setThumbnailUrl(ImageSizeUtils.getLoadedImageSize(image.getIurl(), ImageSizeUtils.TYPE_MIDDLE));
                }
                info.setBigImageUrl(image.getIurl());
                imageInfo.add(info);
            }
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(getContext(), imageInfo);
            adapter.setClickListener(new NineGridViewClickAdapter.ClickListener() {
                @Override
                public void onClick() {
                    pvUploadLog();
                }
            });
            nineGridView.setAdapter(adapter);
        } else if (videos != null && videos.size() > 0) {

            nineGridView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            oneImage.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = videoImage.getLayoutParams();
            // Width is half the screen, and height keeps a 9:14 shape in integer math; a 1080 px
            // screen gives 540 wide and 540 * 14 / 9 = 840 high.
            layoutParams.width = DPUtils.getScreenWidth(this.getContext()) / 2;
            layoutParams.height = layoutParams.width * 14 / 9;
            videoImage.setLayoutParams(layoutParams);
            ImageBinder.bindThumbFromVideo(videoImage, videos.get(0).getVh5url(), R.drawable.default_img);
        } else {
            nineGridView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
        }
        // An empty head URL and the default head URL both bind the default head, with
        // R.drawable.tx as the placeholder.
        if (TextUtils.isEmpty(ugcModel.getUgc_headimgurl())) {
            ImageBinder.bindCircleImage(userPic, OnAirConsts.defaultHeadUrl, R.drawable.tx);
        } else {
            if (OnAirConsts.defaultHeadUrl.equals(ugcModel.getUgc_headimgurl())) {
                ImageBinder.bindCircleImage(userPic, OnAirConsts.defaultHeadUrl, R.drawable.tx);
            } else {
                ImageBinder.bindCircleImage(userPic, ugcModel.getUgc_headimgurl(), R.drawable.tx);
            }
        }
        // Falls back to the author when the post has no user name.
        name.setText(!TextUtils.isEmpty(ugcModel.getUgc_name()) ? ugcModel.getUgc_name() : ugcModel.getAuthor());
        createTime.setText(RelativeDateFormat.format(ugcModel.getCtime()));
        if (!TextUtils.isEmpty(ugcModel.getSrcontent())) {
            expandableTextView.setText(Html.fromHtml(ugcModel.getSrcontent()));
            // Lifting the line limit first lets the posted check count the full text. The line
            // count is only known after layout, so the check runs in post. For example, 12 lines
            // fold to 3 and show the expand label, while 9 lines stay open with the tip hidden.
            expandableTextView.setMaxLines(Integer.MAX_VALUE);
            expandableTextView.post(new Runnable() {
                @Override
                public void run() {
                    int num = expandableTextView.getLineCount();
                    if (num >= 10) {
                        expandTip.setVisibility(View.VISIBLE);
                        expandTip.setText("展开");
                        expandableTextView.setMaxLines(3);
                        isClose = true;//达到10行时折叠为3行
                    } else {
                        expandTip.setVisibility(View.GONE);
                        isClose = false;
                    }
                }
            });
            expandableTextView.setVisibility(View.VISIBLE);
        } else {
            expandTip.setVisibility(View.GONE);
            expandableTextView.setVisibility(View.GONE);
        }
        //评论数
        String commentNum = "评论";
        // A count of 0 or less shows the plain comment label; a count of 5 shows " 5".
        if (ugcModel.getCommentNum() > 0 && !TextUtils.isEmpty(ugcModel.getCommentNum() + "")) {
            commentNum = " " + ugcModel.getCommentNum();
        }
        comment_size.setText(commentNum);
        //点赞
        checkLike();
        //举报
        if (IService.getService(IUserData.class).getUserId().equals(ugcModel.getUgc_userId())) {
            tvReport.setVisibility(View.GONE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Unfolds to the full text when folded, and folds back to three lines otherwise,
            // swapping the tip label each time.
            if (isClose) {
                expandTip.setText("收起");
                expandableTextView.setMaxLines(Integer.MAX_VALUE);//设置最大行数
            } else {
                expandTip.setText("展开");
                expandableTextView.setMaxLines(3);
            }
            isClose = !isClose;
        }
    };

    @Override
    public void onClick(View view) {
        // R ids are not constant in library modules, so no switch here
        if (view.getId() == R.id.videoLayout) {
            String url = "";
            List<Video> list = ugcModel.getVideos();
            for (Video video : list) {
                url = video.getVurl();
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_URL", url);
            Router.launchPlayerStandardActivity(getContext(), bundle);
            pvUploadLog();
        }
    }

    private void pvUploadLog() {
        StatisticsInfo info = new StatisticsInfo();
        // Each id prefers the lowercase-named getter and falls back to the camel-case one when it
        // is empty.
        if (TextUtils.isEmpty(ugcModel.getDocid())) {
            info.docId = ugcModel.getDocId();
        } else {
            info.docId = ugcModel.getDocid();
        }
        if (TextUtils.isEmpty(ugcModel.getCompanyid())) {
            info.docCompanyId = ugcModel.getCompanyId();
        } else {
            info.docCompanyId = ugcModel.getCompanyid();
        }
        info.source = "ugc";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docType = StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_UGC);
        info.title = ugcModel.getTitle();
        info.type = "ugc";
        info.pageId = "ugcList";
        info.docUserId = ugcModel.getUserid();
        info.userName = ugcModel.getAuthor();
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    /**
     * A liked post with a stored count of 0 or less still shows "1". Otherwise a positive count is
     * shown as a number and anything else shows the like label, so an unliked post at 0 shows the
     * label.
     */
    private void updateLike(boolean isSupported) {
        String text = "点赞";
        if (isSupported) {
            likeImage.setImageResource(R.drawable.base_icon_like_select);
            if (ugcModel.getLikeNum() <= 0) {
                likeCount.setText("1");
            } else {
                likeCount.setText(ugcModel.getLikeNum() > 0 ? ugcModel.getLikeNum() + "" : text);
            }
        } else {
            likeImage.setImageResource(R.drawable.base_icon_like);
            likeCount.setText(ugcModel.getLikeNum() > 0 ? ugcModel.getLikeNum() + "" : text);
        }
    }

    private void checkLike() {
        // The answer arrives in supportStatus, which sets isLiked and replaces the local like
        // count with the service's count.
        IService.getService(IInteract.class).checkSupport(ugcModel.getDocid(), supportCallback);
    }

    /**
     * Besides the fields it shares with cancelLike, this request also carries sid set to the doc
     * id.
     */
    private void addLike() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = ugcModel.getDocid();
        supportInfo.name = ugcModel.getSrcontent();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        supportInfo.sid = ugcModel.getDocid();
        IService.getService(IInteract.class).addSupport(supportInfo, supportCallback);
    }

    private void cancelLike() {
        SupportInfo supportInfo = new SupportInfo();
        supportInfo.id = ugcModel.getDocid();
        supportInfo.name = ugcModel.getSrcontent();
        supportInfo.type = "content";
        supportInfo.countType = "support";
        IService.getService(IInteract.class).cancelSupport(supportInfo, supportCallback);
    }

    /**
     * One callback serves check, add and cancel alike, and it applies the result to the model
     * bound at the moment it fires; a check answer for another post is dropped.
     */
    private SupportCallback supportCallback = new SupportCallback() {
        @Override
        public void supportStatus(String id, boolean status, int count) {
            // A recycled row may be bound to another post before the check answers.
            if (ugcModel == null || !TextUtils.equals(id, ugcModel.getDocid())) return;
            isLiked = status;
            ugcModel.setLikeNum(count);
            updateLike(status);
        }

        @Override
        public void addSupportSuccess(int count) {
            likeLayout.setEnabled(true);
            isLiked = true;
            // The count argument is not used here; the local count goes up by one, so 4 becomes 5.
            // An AddLikeEvent with add = 1 is then posted on the default EventBus, and the action
            // is logged.
            ugcModel.setLikeNum(ugcModel.getLikeNum() + 1);
            updateLike(true);
            AddLikeEvent addLikeEvent = new AddLikeEvent();
            addLikeEvent.add = 1;
            EventBus.getDefault().post(addLikeEvent);
            pvUploadLog();
        }

        @Override
        public void cancelSupportSuccess(int count) {
            likeLayout.setEnabled(true);
            isLiked = false;
            // The count here is the one the service returned.
            ugcModel.setLikeNum(count);
            updateLike(false);
        }

        @Override
        public void failed(boolean isSupported) {
            // Only the like row is enabled again; isLiked and the icon keep their earlier state.
            likeLayout.setEnabled(true);
        }
    };
}
