/*
 * A ViewFlipper that shows one single-line, ellipsized text at a time and moves to the next every
 * three seconds. Each setNotices form clears the old lines and adds one line per article or
 * notice, with its click handler. It then calls flip, which starts auto-flipping only when there
 * are at least two lines.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evterio.news.model.ArticleInfo;
import com.evterio.news.model.ScrollNoticeTextModel;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.model.SkipData;

import java.util.List;

/**
 * A notice row whose lines scroll up one after another: articles (a tap opens one) or plain
 * notice texts (a tap opens their link).
 */
public class ItemScrollNoticeView extends ViewFlipper {

    private String src;

    public ItemScrollNoticeView(Context context) {
        super(context);
        setFlipInterval(3000);
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setNotices(List<ArticleInfo> articles) {
        removeAllViews();
        // A null list leaves no lines, and flip then stops any running animation.
        if (articles != null) {
            for (final ArticleInfo article : articles) {
                TextView line = line(article.getTitle());
                line.setOnClickListener(v -> JumpUtils.jumpDetailNew(getContext(), article.getDocid()));
                addView(line);
            }
        }
        flip();
    }

    public void setNotices(ScrollNoticeTextModel model) {
        removeAllViews();
        if (model != null && model.getResults() != null) {
            for (final ScrollNoticeTextModel.NoticeText notice : model.getResults()) {
                TextView line = line(notice.getTitle());
                // A notice with an empty or null link gets no click listener, so tapping it does
                // nothing.
                if (!TextUtils.isEmpty(notice.getSrclink())) {
                    line.setOnClickListener(v -> {
                        SkipData data = new SkipData();
                        data.srcLink = notice.getSrclink();
                        data.title = notice.getTitle();
                        JumpUtils.jumpFormModel(getContext(), data, false);
                    });
                }
                addView(line);
            }
        }
        flip();
    }

    private TextView line(String text) {
        TextView line = new TextView(getContext());
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setText(text);
        return line;
    }

    private void flip() {
        // With zero or one line there is nothing to move to, so flipping is stopped; a reused view
        // that now has fewer lines stops as well.
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }
}
