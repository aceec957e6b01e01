/*
 * Adapts a list of Model items for a RecyclerView, picking one item view class per item type and
 * filling it from that item's sub-models. The models list drives item count, view type and
 * binding. Setters for channelStyle, isNewTopic, isWaterList, isFromHome, page number and
 * waterfall page change how later views are created and bound. In waterfall mode, pages build up
 * in a second list that every waterfall item shows in full. Creating a holder for the video stream
 * type opens a detail page instead of showing content.
 */
package com.evterio.news.page.list;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.TypeConsts;
import com.evterio.news.model.ArticleInfoModel;
import com.evterio.news.model.Model;
import com.evterio.news.page.list.items.ItemArticlesListView;
import com.evterio.news.page.list.items.ItemBanner;
import com.evterio.news.page.list.items.ItemBigPicView;
import com.evterio.news.page.list.items.ItemBroadView;
import com.evterio.news.page.list.items.ItemCustomPicView;
import com.evterio.news.page.list.items.ItemH5LinkGovernmentView;
import com.evterio.news.page.list.items.ItemHoriPicsView;
import com.evterio.news.page.list.items.ItemLeftTextRightPicView;
import com.evterio.news.page.list.items.ItemLiveVideoView;
import com.evterio.news.page.list.items.ItemMediaNumberView;
import com.evterio.news.page.list.items.ItemMoreView;
import com.evterio.news.page.list.items.ItemNewBanner;
import com.evterio.news.page.list.items.ItemNewTopicView;
import com.evterio.news.page.list.items.ItemPicsCollectionView;
import com.evterio.news.page.list.items.ItemScrollNoticeView;
import com.evterio.news.page.list.items.ItemShortVideoView;
import com.evterio.news.page.list.items.ItemSmallPicsGovernmentView;
import com.evterio.news.page.list.items.ItemSmallPicsView;
import com.evterio.news.page.list.items.ItemSomePicsView;
import com.evterio.news.page.list.items.ItemSpecialListView;
import com.evterio.news.page.list.items.ItemTextTopView;
import com.evterio.news.page.list.items.ItemVerticalBanner;
import com.evterio.news.page.list.items.ItemWaterFallView;
import com.evterio.shortvideo.detailtab.ShortVideoDetailTabOneActivity;
import com.zenbefen.evterio.base.business.ShortVideoSession;
import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonListAdapter extends RecyclerView.Adapter<CommonListAdapter.ViewHolder> {

    /**
     * Backs getItemCount, getItemViewType and onBindViewHolder; null until the first setModels or
     * getModels call, so the adapter reports zero items until then.
     */
    private List<Model> models;

    /**
     * Defaults to 0, which selects ItemSmallPicsGovernmentView for the media number type; any
     * other value selects ItemMediaNumberView.
     */
    private int channelStyle;

    /**
     * Read both when a big picture holder is created and when it is bound, so it has to stay the
     * same while holders of that type exist, or the cast on bind will not match the class that was
     * built.
     */
    private boolean isNewTopic = false;

    private boolean isFromHome;
    private boolean isWaterList;
    /**
     * Gathers every page passed to setModels in waterfall mode; each waterfall item is bound to
     * this whole list rather than to its own model.
     */
    private List<Model> waterList;
    /**
     * True only after setPNo(1); passed to the new topic and waterfall views on bind.
     */
    private boolean isClear = false;
    private int waterFallCurPage = 1;

    /**
     * Returns the live list rather than a copy, so callers can change it in place. Calling it also
     * empties waterList, which starts a new build-up of waterfall pages.
     */
    public List<Model> getModels() {
        if (waterList != null) {
            waterList.clear();
        }
        if (models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * Adds no notify call, so the RecyclerView shows the new items only after the caller notifies
     * the adapter. Outside waterfall mode, the first call keeps the caller's list object itself,
     * and later calls append to that same list.
     */
    public void setModels(List<Model> models) {
        if (isWaterList) {
            setWaterList(models);
        } else {
            if (this.models == null) {
                this.models = models;
            } else {
                this.models.addAll(models);
            }
        }
    }

    /**
     * models becomes just the latest page, while waterList keeps growing. For example, pages of 10
     * then 8 items leave 8 items in models and 18 in waterList, until getModels clears it.
     */
    private void setWaterList(List<Model> models) {
        this.models = models;
        if (waterList == null) {
            waterList = new ArrayList<>();
        }
        waterList.addAll(models);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Logs each view type for which a new holder is created.
        Log.i("TAG", viewType + "");
        View view = null;
        switch (viewType) {
            case TypeConsts.BANNER_TYPE:
                view = new ItemBanner(parent.getContext());
                break;
            case TypeConsts.CUSTOM_PIC_TYPE:
                view = new ItemCustomPicView(parent.getContext());
                break;
            case TypeConsts.SCROLL_NOTICE_TYPE:
                view = new ItemScrollNoticeView(parent.getContext());
                break;
            case TypeConsts.HORI_PICS_TYPE:
                view = new ItemHoriPicsView(parent.getContext());
                break;
            case TypeConsts.BIG_PIC_TYPE:
                // A big picture holder built while isNewTopic is true stays an ItemNewTopicView
                // after it is recycled.
                if (isNewTopic) {
                    view = new ItemNewTopicView(parent.getContext());
                } else {
                    view = new ItemBigPicView(parent.getContext());
                }

                break;
            case TypeConsts.LEFT_TEXT_RIGHT_PIC_TYPE:
                view = new ItemLeftTextRightPicView(parent.getContext());
                break;
            case TypeConsts.SHORT_VIDEO_TYPE:
            case TypeConsts.NEW_SHORT_VIDEO_TYPE:
                view = new ItemShortVideoView(parent.getContext());
                break;
            case TypeConsts.SOME_PICS_TYPE:
                view = new ItemSomePicsView(parent.getContext());
                break;
            case TypeConsts.SMALL_PICS_TYPE:
                view = new ItemSmallPicsView(parent.getContext());
                break;
            case TypeConsts.MEDIA_NUM_TYPE:
                // The view class for type 9 depends on channelStyle at creation, and binding casts
                // by the same value. Set it before the first holders are created.
                if (channelStyle == 0) {
                    view = new ItemSmallPicsGovernmentView(parent.getContext());
                } else {
                    view = new ItemMediaNumberView(parent.getContext());
                }
                break;
            case TypeConsts.PICS_COLLECTION_TYPE:
            case TypeConsts.NEW_PICS_COLLECTION_TYPE:
                view = new ItemPicsCollectionView(parent.getContext());
                break;
            case TypeConsts.ARTICLE_LIST_TYPE:
                view = new ItemArticlesListView(parent.getContext());
                break;
            case TypeConsts.EMER_BROAD_TYPE:
                view = new ItemBroadView(parent.getContext());
                break;
            case TypeConsts.H5_LINK_TYPE:
                view = new ItemH5LinkGovernmentView(parent.getContext());
                break;
            case TypeConsts.IMAGES_NEW_TYPE:
                view = new ItemNewBanner(parent.getContext());
                break;
            case TypeConsts.WATER_FALL_TYPE:
                view = new ItemWaterFallView(parent.getContext());
                break;
            case TypeConsts.SPECIAL_LIST_TYPE:
                view = new ItemSpecialListView(parent.getContext());
                break;
            case TypeConsts.TEXT_TOP_TYPE:
                view = new ItemTextTopView(parent.getContext());
                break;
            case TypeConsts.IMAGES_VERTICAL_BANNER:
                view = new ItemVerticalBanner(parent.getContext());
                break;
            // Uses a bare literal rather than a TypeConsts constant; onBindViewHolder has no case
            // for it, so the view gets no data.
            case 21:
                view = new ItemMoreView(parent.getContext());
                break;
            case TypeConsts.NEW_Live_VIDEO:
                view = new ItemLiveVideoView(parent.getContext());
                break;
            case TypeConsts.VIDEO_STEAM_TYPE:
                // A blank View; creating it opens the short video detail page at once. The view
                // type carries no position, so the play list comes from the first type-23 item.
                view = new View(parent.getContext());
                // The loop needs models to be non-null, which holds here because no holders are
                // created while getItemCount returns 0.
                for (Model item : this.models) {
                    if (item.getType() == TypeConsts.VIDEO_STEAM_TYPE) {
                        openShortVideoDetail(view, item);
                        break;
                    }
                }
                break;
            default:
                // Also covers -1 and any type not listed; the bind switch has no case for these,
                // so only the colour step at its end reaches them.
                view = View.inflate(parent.getContext(), R.layout.fehome_commonlist_item_none, null);
                break;
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Model model = models.get(position);
        String src = model.getSrc();
        switch (holder.getItemViewType()) {
            case TypeConsts.BANNER_TYPE:
                ArticleInfoModel articleInfoModel = model.getBanners();
                ItemBanner itemBanner = (ItemBanner) holder.itemView;
                if (articleInfoModel != null) {
                    itemBanner.loadData(articleInfoModel.getResults());
                }
                break;
            case TypeConsts.CUSTOM_PIC_TYPE:
                ((ItemCustomPicView) holder.itemView).setCustomPic(model.getCustomPicModel(), position);
                break;
            case TypeConsts.SCROLL_NOTICE_TYPE:
                ItemScrollNoticeView itemScrollNoticeView = (ItemScrollNoticeView) holder.itemView;
                itemScrollNoticeView.setSrc(src);
                // The src string picks the data source: "1" or "8" give the article results, and
                // any other value, null included, gives the plain text notices.
                if ("1".equals(src) || "8".equals(src)) {
                    itemScrollNoticeView.setNotices(model.getScrollNoticeArticleModel().getResults());
                } else {
                    itemScrollNoticeView.setNotices(model.getScrollNoticeTextModel());
                }
                break;
            case TypeConsts.HORI_PICS_TYPE:
                ItemHoriPicsView itemHoriPicsView = (ItemHoriPicsView) holder.itemView;
                itemHoriPicsView.setSrc(src);
                // "3" selects the topic results; any other src selects the live results.
                if ("3".equals(src)) {
                    itemHoriPicsView.setTopicData(model.getTopicModel().getResults());
                } else {
                    itemHoriPicsView.setLiveData(model.getLiveModel().getResults());
                }
                break;
            case TypeConsts.BIG_PIC_TYPE:
                if (isNewTopic) {
                    ItemNewTopicView itemNewTopicView = (ItemNewTopicView) holder.itemView;
                    itemNewTopicView.setSrc(src, isClear);
                    itemNewTopicView.setData(model, position);
                } else {
                    ItemBigPicView itemBigPicView = (ItemBigPicView) holder.itemView;
                    itemBigPicView.setSrc(src);
                    // Same src rule as the horizontal pictures case: "3" means topic data,
                    // anything else means live data.
                    if ("3".equals(src)) {
                        itemBigPicView.setTopicData(model.getTopicInfoModel(), position);
                    } else {
                        itemBigPicView.setLiveData(model.getLiveInfoModel(), position);
                    }
                }
                break;
            case TypeConsts.LEFT_TEXT_RIGHT_PIC_TYPE:
                ((ItemLeftTextRightPicView) holder.itemView).setData(model.getArticleModel(), position, model.getListConfigModel());
                break;
            case TypeConsts.SHORT_VIDEO_TYPE:
            case TypeConsts.NEW_SHORT_VIDEO_TYPE:
                ((ItemShortVideoView) holder.itemView).setData(model.getShortVideoInfoModel(), position);
                break;
            case TypeConsts.SOME_PICS_TYPE:
                ((ItemSomePicsView) holder.itemView).setData(model.getArticleModel());
                break;
            case TypeConsts.MEDIA_NUM_TYPE:
                if (channelStyle == 0) {
                    ((ItemSmallPicsGovernmentView) holder.itemView).setData(model);
                } else {
                    ((ItemMediaNumberView) holder.itemView).setData(model, position);
                }
                break;
            case TypeConsts.PICS_COLLECTION_TYPE:
            case TypeConsts.NEW_PICS_COLLECTION_TYPE:
                ((ItemPicsCollectionView) holder.itemView).setData(model.getPicsCollectionInfo(), position);
                break;
            case TypeConsts.SMALL_PICS_TYPE:
                ((ItemSmallPicsView) holder.itemView).setData(model);
                break;
            case TypeConsts.ARTICLE_LIST_TYPE:
                ((ItemArticlesListView) holder.itemView).setData(model.getArticlesListInfo(), position);
                break;
            case TypeConsts.EMER_BROAD_TYPE:
                ((ItemBroadView) holder.itemView).setBroadData(model.getBoardModel());
                break;
            case TypeConsts.H5_LINK_TYPE:
                ((ItemH5LinkGovernmentView) holder.itemView).setData(model);
                break;
            case TypeConsts.IMAGES_NEW_TYPE:
                ((ItemNewBanner) holder.itemView).loadData(model.getNewBannerInfos());
                break;
            case TypeConsts.WATER_FALL_TYPE:
                ItemWaterFallView itemWaterFallView = (ItemWaterFallView) holder.itemView;
                itemWaterFallView.setSrc(model.getSrc());
                // In waterfall mode the view gets the whole accumulated waterList. Otherwise it
                // gets only this model, together with the current waterfall page.
                if (isWaterList) {
                    itemWaterFallView.setData(waterList, isClear);
                } else {
                    itemWaterFallView.setModelData(model, isClear, waterFallCurPage);
                }
                break;
            case TypeConsts.SPECIAL_LIST_TYPE:
                ((ItemSpecialListView) holder.itemView).setData(model.getArticlesListInfo(), position);
                break;
            case TypeConsts.TEXT_TOP_TYPE:
                ((ItemTextTopView) holder.itemView).setData(model.getArticleModel());
                break;
            case TypeConsts.IMAGES_VERTICAL_BANNER:
                ((ItemVerticalBanner) holder.itemView).loadData(model.getNewBannerInfos());
                break;
            case TypeConsts.NEW_Live_VIDEO:
                ItemLiveVideoView liveVideoView = (ItemLiveVideoView) holder.itemView;
                // Always passes 0 as the second argument, whatever the item's position is.
                liveVideoView.setLiveData(model.getLiveModel().getResults(), 0);
                break;
        }
        // Gray is applied only for items that are not short video types, when isFromHome is true
        // and the stored flag is true. Short video items, and every item when isFromHome is false,
        // go to setViewColours. An item from home that is not a short video, with the flag false,
        // gets neither call.
        if (holder.getItemViewType() != TypeConsts.SHORT_VIDEO_TYPE && holder.getItemViewType() != TypeConsts.NEW_SHORT_VIDEO_TYPE && isFromHome) {
            if (SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)) {
                ViewUtils.setViewGray(holder.itemView);
            }
        } else {
            ViewUtils.setViewColours(holder.itemView);
        }

    }

    // Builds the play list from the item's sub models and opens the short video detail page.
    // With no sub models, the list is empty and currentModel stays a new, empty model.
    private void openShortVideoDetail(View v, Model item) {
        ShortVideoInfoModel currentModel = new ShortVideoInfoModel();
        List<ShortVideoInfoModel> models = new ArrayList<>();
        List subModels = item.getSubModels();
        // The null check inside the loop condition skips the loop when there are no sub models.
        // Each sub model is cast to Model because getSubModels returns a raw List.
        for (int i = 0; subModels != null && i < subModels.size(); i++) {
            ShortVideoInfoModel m = ((Model) subModels.get(i)).getShortVideoInfoModel();
            if (i == 0) currentModel = m;
            models.add(m);
        }
        ShortVideoSession.getInstance().setPlayList(models);
        // Because currentModel is element 0, the docid search matches at index 0. With an empty
        // list the loop never runs, and no current position is set.
        for (int i = 0; i < models.size(); i++) {
            if (currentModel.getDocid().equals(models.get(i).getDocid())) {
                ShortVideoSession.getInstance().setCurrentPosition(i);
                break;
            }
        }
        ShortVideoDetailTabOneActivity.launch(v.getContext(), currentModel.getUserid(), "1");
    }

    public void setChannelStyle(int channelStyle) {
        this.channelStyle = channelStyle;
    }

    /**
     * Only affects the gray or colour step at the end of onBindViewHolder.
     */
    public void setFromHome(boolean fromHome) {
        isFromHome = fromHome;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 only if models is null, but getItemCount is then 0, so the RecyclerView does
        // not ask for a type.
        if (models != null) {
            return models.get(position).getType();
        } else {
            return -1;
        }
    }

    public void setIsNewTopic(boolean newTopic) {
        isNewTopic = newTopic;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Adds nothing to the base holder; the item view itself holds all the state and is cast back
     * on bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Must be set before setModels, since it decides whether that call adds to models or starts
     * waterfall handling.
     */
    public void setIsWater(boolean isWaterList) {
        this.isWaterList = isWaterList;

    }

    /**
     * Only page number 1 sets isClear to true. For example, setPNo(1) gives true and setPNo(2)
     * gives false, and the value applies to the binds that follow.
     */
    public void setPNo(int pNo) {
        isClear = pNo == 1;
    }

    /**
     * Starts at 1; it is read only when a waterfall item is bound outside waterfall mode.
     */
    public void setWaterFallCurPage(int waterFallCurPage) {
        this.waterFallCurPage = waterFallCurPage;
    }
}
