/*
 * Adapts a list of articles to a BannerView row. loadData stores the list and passes each
 * article's thumbnail, in list order, to setBannerData, so a banner position is also a list index.
 * The banner reports taps and page changes back through the BannerListener set on itself in the
 * constructor. A tap opens the article's detail page by docid, or its source link when it has one.
 * A page change shows that article's title at the current font size and a 1-based counter.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.ArticleInfo;
import com.evterio.news.utils.JumpUtils;
import com.evterio.news.widget.BannerView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.SkipData;

import java.util.List;

public class ItemBanner extends BannerView implements BannerView.BannerListener {

    private List<ArticleInfo> bannerbeanList;

    public ItemBanner(@NonNull Context context) {
        this(context, null);
    }

    public ItemBanner(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Registers this view as its own listener, so the two callbacks below receive positions
        // from the banner.
        setListener(this);
    }

    public void loadData(List<ArticleInfo> bannerbeanList) {
        this.bannerbeanList = bannerbeanList;
        parseData();
    }

    private void parseData(){
        // The list must be non-null; an empty list gives an empty image array.
        int size = bannerbeanList.size();
        String[] imgs = new String[size];
        for (int i = 0; i < size; i++) {
            imgs[i] = bannerbeanList.get(i).getThumbnail();
        }
        setBannerData(imgs);
    }

    @Override
    public void itemOnClick(int currentPosition) {
        // The banner position is used directly as a list index, which holds because parseData
        // keeps the list order.
        ArticleInfo bannerBean = bannerbeanList.get(currentPosition);
        if(TextUtils.isEmpty(bannerBean.getSrclink())){
            JumpUtils.jumpDetailNew(getContext(),  bannerBean.getDocid());
        }else {
            SkipData data = new SkipData();
            data.srcLink = bannerBean.getSrclink();
            data.companyId = bannerBean.getCompanyid();
            data.title = bannerBean.getTitle();
            data.imageUrl = bannerBean.getThumbnail();
            data.userName = bannerBean.getSource();
            data.userId = bannerBean.getUserid();
            JumpUtils.jumpFormModel(getContext(), data,false);
        }
    }

    @Override
    public void currentSelect(int currentPosition) {
        ArticleInfo bannerBean = bannerbeanList.get(currentPosition);
        if(bannerBean != null){
            bannerDesc.setText(bannerBean.getTitle());
            int currentFontSize = RippleApi.getInstance().getCurrentFontSize();
            bannerDesc.setTextSize(currentFontSize);
            // The int addition runs before the string concatenation, so position 0 out of 5 shows
            // "1/5".
            indecatorText.setText(currentPosition + 1 + "/" + size);
        }
    }
}
