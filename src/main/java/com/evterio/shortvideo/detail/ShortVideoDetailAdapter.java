/*
 * Binds each full-screen page in convert. The like views and follow icon come from the item's
 * flags, the player gets the first video's URL, and the tappable ids are registered for
 * BaseQuickAdapter's child-click listener. Touches on loveView go to a GestureDetector made for
 * each bind. A confirmed single tap fires loveView's child click, and a double tap calls the
 * OnDoubleClickListener with the bound item.
 */
package com.evterio.shortvideo.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.shortvideo.R;
import com.evterio.shortvideo.widget.SmallVideoPlayer;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;

import java.util.List;

/**
 * One full-screen page per short video: the player, the like, comment and share counts, and the
 * follow button. A tap on the page goes to the loveView child click, a double tap to the
 * OnDoubleClickListener.
 */
public class ShortVideoDetailAdapter extends BaseQuickAdapter<ShortVideoInfoModel, BaseViewHolder> {

    /**
     * Receives the item of the page that was double-tapped.
     */
    public interface OnDoubleClickListener {
        void onDoubleClick(ShortVideoInfoModel item);
    }

    private OnDoubleClickListener onDoubleClickListener;

    public ShortVideoDetailAdapter(int layoutResId, List<ShortVideoInfoModel> data) {
        super(layoutResId, data);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShortVideoInfoModel item) {
        // Only the exact string "yes" counts as liked, so null or any other value shows the
        // unliked view.
        boolean liked = "yes".equals(item.getIsPushUp());
        helper.setText(R.id.likeCount, String.valueOf(item.getLikeNum()));
        helper.setText(R.id.commentsCount, String.valueOf(item.getCommentNum()));
        // Exactly one of the two like views is visible.
        helper.getView(R.id.unLikeView).setVisibility(liked ? View.GONE : View.VISIBLE);
        helper.getView(R.id.addLikeView).setVisibility(liked ? View.VISIBLE : View.GONE);
        ImageView focusButton = helper.getView(R.id.focusButton);
        focusButton.setImageResource("yes".equals(item.getIsFollow())
                ? R.drawable.sv_shortvideo_focused_icon : R.drawable.sv_shortvideo_add_focus_icon);
        SmallVideoPlayer player = helper.getView(R.id.videoPlayer);
        // With no videos, setUp is not called and the player is left as it was.
        if (item.getVideos() != null && !item.getVideos().isEmpty()) {
            player.setUp(item.getVideos().get(0).getVh5url(), true, item.getTitle());
        }
        // These clicks reach the adapter's OnItemChildClickListener with the view's id.
        helper.addOnClickListener(R.id.loveView)
                .addOnClickListener(R.id.userHeaderImage)
                .addOnClickListener(R.id.unLikeView)
                .addOnClickListener(R.id.addLikeView)
                .addOnClickListener(R.id.addComment)
                .addOnClickListener(R.id.commentsIV)
                .addOnClickListener(R.id.commentsCount)
                .addOnClickListener(R.id.shareIV)
                .addOnClickListener(R.id.shareTV)
                .addOnClickListener(R.id.focusButton);
        final View loveView = helper.getView(R.id.loveView);
        final GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap window has passed. It then
                // goes through loveView's registered child click.
                loveView.performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The item is the one captured by this bind.
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(item);
                }
                return true;
            }
        });
        loveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Every event is consumed, so loveView gets clicks only through performClick.
                return true;
            }
        });
    }
}
