/*
 * Shows a single "more" row titled with the given article. A tap opens a fixed portal page in
 * WebViewActivity under that article's title, but only once setBroadData has supplied a non-null
 * article.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.page.htmlcontent.WebViewActivity;

public class ItemMoreView extends LinearLayout {
    private TextView title;
    private ArticleInfo data;

    public ItemMoreView(Context context) {
        this(context, null);
    }

    public ItemMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_home_more, this);
        title = findViewById(R.id.title);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    String pickUrl = "https://portal.example/index.html?companyId=YOUR_COMPANY_ID&productId=YOUR_PRODUCT_ID";
                    WebViewActivity.launch(context, pickUrl, data.getTitle(), "", "");
                }
            }
        });
    }

    /**
     * A null article leaves the current text unchanged and keeps taps without effect.
     */
    public void setBroadData(ArticleInfo data) {
        this.data = data;
        if (data != null) {
            String title = data.getTitle();
            this.title.setText(title);
        }
    }
}
