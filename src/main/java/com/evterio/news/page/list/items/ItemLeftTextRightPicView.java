/*
 * Shows one article row: a title, the source or author, a relative time and an optional thumbnail,
 * plus a module header with a "more" link when the list config asks for it. setData stores the
 * article and fills the views, and the click handler opens the article and marks it as read. Read
 * state is kept in the shared ScanUtils instance, so a title that was opened before is greyed
 * again when it is bound later.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.model.ListConfigModel;
import com.evterio.news.page.htmlcontent.WebViewActivity;
import com.evterio.news.utils.JumpUtils;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;
import com.zenbefen.evterio.base.utils.ScanUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

public class ItemLeftTextRightPicView extends LinearLayout implements View.OnClickListener {

    private TextView title;
    private TextView creator;
    private TextView modelName;
    private LinearLayout more;
    private TextView time;
    private ImageView icon_pic;
    private RelativeLayout itemLayout;


    private Context mContext;
    /**
     * Set only by setData and read by onClick; a click before setData throws a
     * NullPointerException.
     */
    private ArticleInfo data;
    /**
     * Read only inside setData, so setHideTime must be called before setData to change the time
     * label that is currently shown.
     */
    private boolean hideTime;

    public ItemLeftTextRightPicView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ItemLeftTextRightPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inflate(context, R.layout.fehome_commonlist_item_lefttextrightpic, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        title = findViewById(R.id.title);

        creator = findViewById(R.id.creator);
        modelName = findViewById(R.id.modelName);
        more = findViewById(R.id.more);
        time = findViewById(R.id.time);
        icon_pic = findViewById(R.id.icon_pic);
        itemLayout = findViewById(R.id.item_layout);
        // The listener is on the whole row, so a tap anywhere outside the "more" link opens the
        // article.
        setOnClickListener(this);
    }

    public void setData(ArticleInfo data, int position, ListConfigModel configModel) {
        this.data = data;

        // A null config or a button mark other than 1 hides the "more" link; mark 1 shows it with
        // the module name and opens a fixed web page titled by that module.
        if (configModel != null) {

            if (configModel.getButtonMark() == 1) {
                Log.i("TAG", position + "...........");
                modelName.setText(configModel.getModuleName());
                more.setVisibility(VISIBLE);
                more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.launch(mContext, "https://dazzle.example/index.html?companyId=COMPANY_ID&productId=PRODUCT_ID", configModel.getModuleName(), "","");
                    }
                });
            } else {
                more.setVisibility(GONE);
            }
        } else {
            more.setVisibility(GONE);
        }

        if (data != null) {
            // The font size comes from the shared RippleApi setting each time the row is bound, so
            // a changed setting takes effect when the row is bound again.
            int smallInt = RippleApi.getInstance().getCurrentFontSize();
            title.setTextSize(smallInt);
            // Line breaks are removed so a multi-line title from the feed shows as one run of
            // text.
            final String titleText = data.getTitle().replaceAll("\n", "");
            title.setText(titleText);

            // The read flag is copied back onto the model and chooses the grey or normal title
            // colour.
            boolean isScan = ScanUtils.getInstance().isScan(data.getDocid());
            data.setScan(isScan);
            if (isScan) {
                title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
            } else {
                title.setTextColor(getContext().getResources().getColor(R.color.news_title_color));
            }
            // A null or empty thumbnail hides the picture; GIFs bind as animated and others bind
            // rounded with value 4.
            if (TextUtils.isEmpty(data.getThumbnail())) {

                icon_pic.setVisibility(GONE);
            } else {
                icon_pic.setVisibility(View.VISIBLE);
                if (UrlUtils.isGif(data.getThumbnail())) {//如果是gif需要特殊处理一下
                    ImageBinder.bindGifFromNet(icon_pic, data.getThumbnail(), R.drawable.default_img);
                } else {
                    ImageBinder.bindRoundImage(icon_pic, data.getThumbnail(),
                            R.drawable.default_img, 4);
                }
            }
            // Only content of type "official" shows the author; all other types show the source.
            if ("official".equals(data.getContentType())) {
                creator.setText(data.getAuthor());
            } else {
                creator.setText(data.getSource());
            }
            time.setVisibility(hideTime ? GONE : VISIBLE);
            // The push time is used when it is present, with the creation time as a fallback, and
            // the result is formatted as relative text.
            time.setText(RelativeDateFormat.format(TextUtils.isEmpty(data.getPushTime()) ? data.getCtime() : data.getPushTime()));
        }
    }

    @Override
    public void onClick(View view) {
        // A missing link opens the in-app detail by doc id; otherwise the link and article fields
        // are handed to JumpUtils.
        String link = data.getSrclink();
        if (TextUtils.isEmpty(link)) {
            JumpUtils.jumpDetailNew(getContext(), data.getDocid());
        } else {
            SkipData skipData = new SkipData();
            skipData.srcLink = link;
            skipData.imageUrl = data.getThumbnail();
            skipData.title = data.getTitle();
            skipData.companyId = data.getCompanyid();
            skipData.userName = data.getSource();
            skipData.userId = data.getUserid();
            JumpUtils.jumpFormModel(getContext(), skipData, false);
        }

        // The row is marked read and greyed right away, and the id is recorded in ScanUtils so it
        // stays grey on later binds.
        data.setScan(true);
        title.setTextColor(getContext().getResources().getColor(R.color.click_gray_color));
        ScanUtils.getInstance().addScan(data.getDocid());
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }
}
