/*
 * Shows one comment as a header: avatar, name, relative time, text, a single image, and a sofa
 * hint when the comment has no replies. setCommentInfo fills every field from a CommentInfo. It
 * ends by passing the reply count to setHasComment, which can also be called on its own to update
 * the hint.
 */
package com.evterio.comment_layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.add_comment.R;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.image.SingleFitterImageView;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.List;

public class CommentHeadView extends LinearLayout {

    private TextView name, content, createTime, tvSofa;
    private ImageView userPic;
    private SingleFitterImageView oneImageView;


    public CommentHeadView(Context context) {
        this(context, null);
    }

    public CommentHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.base_comment_item_head_view, this);
        initView();
    }

    private void initView() {
        name = findViewById(R.id.name);
        content = findViewById(R.id.content);
        createTime = findViewById(R.id.time);
        userPic = findViewById(R.id.thumbnail);
        oneImageView = findViewById(R.id.oneImage);
        tvSofa = findViewById(R.id.tv_empty_sofa);

    }

    /**
     * A null comment leaves all views as they were. Empty text is hidden. The image view is shown
     * only for exactly one image, so a comment with two or more images shows no image here.
     */
    public void setCommentInfo(CommentInfo commentInfo) {
        if (commentInfo == null) return;
        ImageBinder.bindCircleImage(userPic, commentInfo.getDoCommentPortrait(),
                R.drawable.tx);
        createTime.setText(RelativeDateFormat.format(commentInfo.getCtime()));
        name.setText(commentInfo.getDoCommentName());
        if (TextUtils.isEmpty(commentInfo.getContent())) {
            content.setVisibility(GONE);
        } else {
            content.setVisibility(VISIBLE);
            content.setText(commentInfo.getContent());
        }
        List<String> images = commentInfo.getImages();
        if (images != null && images.size() == 1) {
            oneImageView.setVisibility(VISIBLE);
            oneImageView.updateWH(images.get(0));
        } else {
            oneImageView.setVisibility(GONE);
        }
        setHasComment(commentInfo.getSubordinateQualifiedNum());
    }


    /**
     * The sofa hint appears for a count of 0 or below and hides for any positive count; 3 replies
     * hides it.
     */
    public void setHasComment(final int num){
        if (num > 0){
            tvSofa.setVisibility(GONE);
        }else{
            tvSofa.setVisibility(VISIBLE);
        }
    }

}
