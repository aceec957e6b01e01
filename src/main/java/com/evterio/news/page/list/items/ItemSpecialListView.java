/*
 * Shows one topic-list entry through one of three child views chosen by the entry's article type,
 * converting the entry into the model that child expects. Type 2 is copied into a
 * PicsCollectionInfo for the picture-collection view and type 3 into a ShortVideoInfoModel for the
 * short-video view. Every other type goes to the articles view unchanged. The list position is
 * passed through to whichever child is bound.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evterio.news.R;
import com.evterio.news.model.ArticlesListInfo;
import com.evterio.news.model.PicsCollectionInfo;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame holding the three children; each setData call with a non-null entry leaves at most one of
 * them visible.
 */
public class ItemSpecialListView extends FrameLayout {

    private ItemArticlesListView articlesListView;
    private ItemPicsCollectionView picsCollectionView;
    private ItemShortVideoView shortVideoView;

    public ItemSpecialListView(Context context) {
        this(context, null);
    }

    public ItemSpecialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View.inflate(context, R.layout.fehome_topiclist_item_special, this);
        setBackgroundColor(context.getResources().getColor(R.color.white));

        // The three children come from the inflated layout and are kept for every later bind.
        articlesListView = findViewById(R.id.item_articlesListView);
        picsCollectionView = findViewById(R.id.item_picsCollectionView);
        shortVideoView = findViewById(R.id.item_shortVideoView);
    }

    public void setData(ArticlesListInfo data, int position) {
        // A null entry changes nothing, so the children keep whatever the previous bind showed.
        if (data != null) {
            int articleType = data.getArticleType();
            // Each child's visibility is set on every bind because this view may be reused for an
            // entry of another type.
            if (articleType == 1) {// 图文
                articlesListView.setVisibility(VISIBLE);
            } else {
                articlesListView.setVisibility(GONE);
            }

            if (articleType == 2) {// 图集
                picsCollectionView.setVisibility(VISIBLE);
            } else {
                picsCollectionView.setVisibility(GONE);
            }

            if (articleType == 3) {// 视频
                shortVideoView.setVisibility(VISIBLE);
            } else {
                shortVideoView.setVisibility(GONE);
            }

            // The picture collection gets a fresh model with the entry's id, times, title,
            // thumbnail, image count and byline fields copied across.
            if (articleType == 2) {
                PicsCollectionInfo picsCollectionInfo = new PicsCollectionInfo();
                picsCollectionInfo.setDocid(data.getDocid());
                picsCollectionInfo.setUtime(data.getUtime());
                picsCollectionInfo.setPushtime(data.getPushtime());
                picsCollectionInfo.setTitle(data.getTitle());
                picsCollectionInfo.setThumbnail(data.getThumbnail());
                picsCollectionInfo.setImageCount(data.getImageCount());
                picsCollectionInfo.setContentType(data.getContentType());
                picsCollectionInfo.setAuthor(data.getAuthor());
                picsCollectionInfo.setSource(data.getSource());
                picsCollectionInfo.setCompanyid(data.getCompanyid());
                List<ArticlesListInfo.ImagesBean> imagesBeans = data.getImages();

                // Each image is rebuilt with only its description and URL, and a null image list
                // becomes an empty one.
                List<PicsCollectionInfo.ImagesBean> newImagesBean = new ArrayList<>();
                if (imagesBeans != null) {
                    for (int i = 0; i < imagesBeans.size(); i++) {
                        PicsCollectionInfo.ImagesBean imagesBean = new PicsCollectionInfo.ImagesBean();
                        imagesBean.setDescribe(imagesBeans.get(i).getDescribe());
                        imagesBean.setIurl(imagesBeans.get(i).getIurl());
                        newImagesBean.add(imagesBean);
                    }
                }
                picsCollectionInfo.setImages(newImagesBean);
                picsCollectionView.setData(picsCollectionInfo, position);
            } else if (articleType == 3) {
                // The short-video model takes the thumbnail, the videos with their duration,
                // description and vh5url, the byline, the counts and the flags. A null video list
                // becomes an empty one.
                List<ArticlesListInfo.VideosBean> videosBeans = data.getVideos();
                ShortVideoInfoModel shortVideoInfoModel = new ShortVideoInfoModel();
                List<ShortVideoInfoModel.VideosBean> newVideoBeans = new ArrayList<>();
                shortVideoInfoModel.setThumbnail(data.getThumbnail());
                if (videosBeans != null) {
                    for (int i = 0; i < videosBeans.size(); i++) {
                        ShortVideoInfoModel.VideosBean videosBean = new ShortVideoInfoModel.VideosBean();
                        videosBean.setDuration(videosBeans.get(i).getDuration());
                        videosBean.setDescribe(videosBeans.get(i).getDescribe());
                        videosBean.setVh5url(videosBeans.get(i).getVh5url());
                        newVideoBeans.add(videosBean);
                    }
                }
                shortVideoInfoModel.setVideos(newVideoBeans);
                shortVideoInfoModel.setContentType(data.getContentType());
                shortVideoInfoModel.setAuthor(data.getAuthor());
                shortVideoInfoModel.setSource(data.getSource());
                shortVideoInfoModel.setAuthorThumbnail(data.getAuthorThumbnail());
                shortVideoInfoModel.setUserid(data.getUserid());
                shortVideoInfoModel.setTitle(data.getTitle());
                shortVideoInfoModel.setPushTime(data.getPushtime());
                shortVideoInfoModel.setViewCount(data.getViewCount());
                shortVideoInfoModel.setIsFollow(data.getIsFollow());
                shortVideoInfoModel.setIsPushUp(data.getIsPushUp());
                shortVideoInfoModel.setCompanyid(data.getCompanyid());
                // The company id and the doc id are each written through both the lower-case and
                // mixed-case setters with the same value.
                shortVideoInfoModel.setCompanyId(data.getCompanyid());
                shortVideoInfoModel.setDocId(data.getDocid());
                shortVideoInfoModel.setDocid(data.getDocid());
                shortVideoView.setData(shortVideoInfoModel, position);
            } else {
                // Type 1 and any unrecognised type both reach this line. For an unrecognised type,
                // the articles view is bound while hidden, since all three children were set to
                // GONE above.
                articlesListView.setData(data, position);
            }
        }
    }


}
