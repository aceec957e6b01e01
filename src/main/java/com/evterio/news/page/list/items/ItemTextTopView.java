/*
 * Binds a pinned article's title, byline and relative time into a white vertical card, and opens
 * the article on tap. setData stores the article, which onClick reads. A click marks the article
 * read in ScanUtils and greys the title, and the next setData for that docid reads the flag back
 * to choose the title colour.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ScanUtils;

/**
 *
 * 置顶
 *
 */
public class ItemTextTopView extends LinearLayout  implements View.OnClickListener {

    private TextView tvTitle;
    private TextView time;
    private TextView creator;
    /**
     * Shared between setData and onClick, and holds the last bound article.
     */
    private ArticleInfo data;

    public ItemTextTopView(Context context) {
        this(context, null);
    }

    public ItemTextTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.fehome_commonlist_item_texttop, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        tvTitle = findViewById(R.id.title);
        creator = findViewById(R.id.creator);
        time = findViewById(R.id.time);

        setOnClickListener(this);
    }

    public void setData(ArticleInfo data) {
        this.data = data;
        // A null article is stored, but the views keep whatever the previous bind set.
        if (data != null) {
            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                // Length is measured after trimming, but the cut is taken from the untrimmed
                // title, so leading spaces count toward the 100. A 120-character title with no
                // padding becomes its first 100 characters plus "...". A trimmed length over 100
                // guarantees the raw string is long enough to cut.
                int count = title.trim().length();
                if (count > 100) {
                    title = title.substring(0, 100) + "...";
                }
            }
            tvTitle.setText(title);
            // Text size follows the current RippleApi font setting on every bind.
            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            tvTitle.setTextSize(currentFontSize);
            boolean isScan = ScanUtils.getInstance().isScan(data.getDocid());
            data.setScan(isScan);
            if (isScan) {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
            } else {
                tvTitle.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
            }

            // Official content credits the author; anything else credits the source.
            if ("official".equals(data.getContentType())) {
                creator.setText(data.getAuthor());
            } else {
                creator.setText(data.getSource());
            }
            String itemTime = data.getPushTime();
            // An empty push time falls back to the creation time before formatting.
            if (TextUtils.isEmpty(itemTime)) {
                itemTime = data.getCtime();
            }
            time.setText(RelativeDateFormat.format(itemTime));
        }
    }

    @Override
    public void onClick(View view) {
        // Without a source link, the detail page opens by docid. Otherwise the link opens with its
        // metadata. Nothing happens while setData holds no article.
        if (this.data == null) {
            return;
        }
        String srclink = this.data.getSrclink();
        if (TextUtils.isEmpty(srclink)) {
            JumpUtils.jumpDetailNew(getContext(), this.data.getDocid());
        } else {
            SkipData skipData = new SkipData();
            skipData.srcLink = srclink;
            skipData.imageUrl = this.data.getThumbnail();
            skipData.title = this.data.getTitle();
            skipData.companyId = this.data.getCompanyid();
            skipData.userName = this.data.getSource();
            skipData.userId = this.data.getUserid();
            JumpUtils.jumpFormModel(getContext(), skipData, false);
        }
        // The read state is set in the model, the title is greyed now, and the docid is recorded
        // so later binds keep the title grey.
        data.setScan(true);
        tvTitle.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        ScanUtils.getInstance().addScan(data.getDocid());
    }
}
