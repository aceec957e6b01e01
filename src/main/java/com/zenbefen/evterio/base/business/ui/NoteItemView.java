/*
 * Builds a post card in code and binds it to one of two models. setDynamic shows a DynamicInfo
 * with like and follow buttons, and setPostData shows a PostModel with both hidden. Each binder
 * clears the other model. The buttons and the card's own click read whichever model is set to
 * choose which listener runs, so a card reused in a list follows its latest binding. The card only
 * calls the listeners and passes them the bound model.
 */
package com.zenbefen.evterio.base.business.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.evterio.base.business.model.DynamicInfo;
import com.zenbefen.evterio.base.business.model.PostModel;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

/**
 * A post card (a media account's dynamic, or a master's post): author, text, first picture, and
 * the like, follow and share buttons, which the list handles; opening it counts a view.
 */
public class NoteItemView extends LinearLayout {

    public interface AddLikeListener {
        void doLike(DynamicInfo dynamicInfo);
    }

    public interface AttentionAddListener {
        void doAttention(DynamicInfo dynamicInfo);
    }

    /** Share, and count a view (the card was opened). */
    public interface ShareClickListener {
        void doShare(DynamicInfo dynamicInfo, View view);

        void doAddPv(DynamicInfo dynamicInfo);
    }

    /** Share, and count a view (the card was opened). */
    public interface ShareOnclickListener {
        void doShare(PostModel postModel, View view);

        void doAddPv(PostModel postModel);
    }

    private final TextView author;
    private final TextView content;
    private final ImageView picture;
    private final Button like;
    private final Button attention;
    private final Button share;
    private AddLikeListener addLikeListener;
    private AttentionAddListener attentionAddListener;
    private ShareClickListener shareClickListener;
    private ShareOnclickListener shareOnclickListener;
    private DynamicInfo dynamic;
    private PostModel post;
    private int labelType;

    public NoteItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        author = new TextView(context);
        content = new TextView(context);
        picture = new ImageView(context);
        picture.setAdjustViewBounds(true);
        LinearLayout actions = new LinearLayout(context);
        like = new Button(context);
        like.setText("点赞");
        attention = new Button(context);
        attention.setText("关注");
        share = new Button(context);
        share.setText("分享");
        actions.addView(like);
        actions.addView(attention);
        actions.addView(share);
        addView(author);
        addView(content);
        addView(picture);
        addView(actions);
        // Like and follow do nothing until both a listener and a DynamicInfo are set, so on a
        // PostModel card, where dynamic is null, they stay inert.
        like.setOnClickListener(v -> {
            if (addLikeListener != null && dynamic != null) {
                addLikeListener.doLike(dynamic);
            }
        });
        attention.setOnClickListener(v -> {
            if (attentionAddListener != null && dynamic != null) {
                attentionAddListener.doAttention(dynamic);
            }
        });
        // Share takes the DynamicInfo path first; the PostModel path runs only when no dynamic is
        // bound or no ShareClickListener was given.
        share.setOnClickListener(v -> {
            if (dynamic != null && shareClickListener != null) {
                shareClickListener.doShare(dynamic, v);
            } else if (post != null && shareOnclickListener != null) {
                shareOnclickListener.doShare(post, v);
            }
        });
    }

    public void setDynamic(DynamicInfo dynamic) {
        setDynamic(dynamic, 0);
    }

    /** type 1: on the account's own page, so no follow button. */
    public void setDynamic(DynamicInfo dynamic, int type) {
        // Any type other than 1 shows the follow button, so the one-argument overload (type 0)
        // always shows it. The like label carries the count: 12 likes gives 点赞 12.
        this.dynamic = dynamic;
        this.post = null;
        author.setText(dynamic.getAuthor());
        content.setText(dynamic.getTitle());
        like.setText("点赞 " + dynamic.getLikeNum());
        like.setVisibility(VISIBLE);
        attention.setVisibility(type == 1 ? GONE : VISIBLE);
        // The first image's iurl wins; a null or empty image list falls back to the thumbnail, and
        // a null thumbnail hides the picture.
        String image = dynamic.getImages() != null && !dynamic.getImages().isEmpty()
                ? dynamic.getImages().get(0).getIurl() : dynamic.getThumbnail();
        showPicture(image);
    }

    /** The kind of master page the card is on. */
    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setPostData(PostModel post) {
        this.post = post;
        // Clearing dynamic matters because share and card clicks check dynamic first, so a stale
        // one would send this post's clicks to the old DynamicInfo listeners.
        this.dynamic = null;
        author.setText(post.getUserName());
        content.setText(post.getContent());
        like.setVisibility(GONE);
        attention.setVisibility(GONE);
        // Only the first image URL is shown, and a post with no images hides the picture.
        showPicture(post.getImages() != null && !post.getImages().isEmpty() ? post.getImages().get(0) : null);
    }

    private void showPicture(String url) {
        // GONE rather than INVISIBLE, so a card with no image takes no space; the previous bitmap
        // is not cleared, only hidden.
        picture.setVisibility(url == null ? GONE : VISIBLE);
        if (url != null) {
            ImageBinder.bind(picture, url, 0);
        }
    }

    /** Opening the card also counts a view of the post. */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Wraps the caller's listener so the view is counted first, through whichever share
        // listener matches the bound model. Passing null still installs the wrapper, so a tap on
        // the card still counts a view.
        super.setOnClickListener(v -> {
            if (dynamic != null && shareClickListener != null) {
                shareClickListener.doAddPv(dynamic);
            } else if (post != null && shareOnclickListener != null) {
                shareOnclickListener.doAddPv(post);
            }
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setAddLikeListener(AddLikeListener listener) {
        addLikeListener = listener;
    }

    public void setAttentionAddListener(AttentionAddListener listener) {
        attentionAddListener = listener;
    }

    public void setShareClickListener(ShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setShareOnclickListener(ShareOnclickListener listener) {
        shareOnclickListener = listener;
    }
}
