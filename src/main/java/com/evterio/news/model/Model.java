/*
 * Plain data holder for one page module: an id, a name, an int type code, a view count and a src
 * string, plus one field for each kind of module payload, such as links, boards, article lists,
 * picture sets, live rooms, topics, scroll notices, banners, short videos and list settings.
 * subModels holds further Model instances, so modules can nest into a tree of any depth. All state
 * lives in the fields. Each getter returns the stored reference and each setter replaces it
 * without checks or copies, so callers decide which payload fields are filled and may read them in
 * any order.
 */
package com.evterio.news.model;

import com.zenbefen.evterio.base.business.model.ShortVideoInfoModel;

import java.util.List;

public class Model {

    /**
     * Identifier of this module; it is null until set, and nothing here checks that it is unique
     * among sibling subModels.
     */
    private String moduleId;
    private H5LinkInfo h5LinkInfo;
    private BoardInfo boardModel;
    private ArticlesListInfo articlesListInfo;
    private PicsCollectionInfo picsCollectionInfo;
    private MediaNumInfo mediaNumInfo;
    /**
     * Child modules of this one; each child is itself a Model, so a walk over the tree must
     * recurse through getSubModels and treat a null list as having no children.
     */
    private List<Model> subModels;
    /**
     * Defaults to 0 when never set, so an unset count cannot be told apart from a real zero.
     */
    private int viewCount;
    //模块类型
    private int type;
    //直播模块
    private LiveModel liveModel;
    //话题模块
    private TopicModel topicModel;
    //滚动公告 文字消息
    private ScrollNoticeTextModel scrollNoticeTextModel;
    //滚动公告 文章
    private ScrollNoticeArticleModel scrollNoticeArticleModel;
    //单图
    private CustomPicModel customPicModel;
    //焦点图
    private ArticleInfoModel banners;
    //多图模块
    List<NewBannerInfo> newBannerInfos;
    //热点模块
    private TopicInfoModel topicInfoModel;
    //精选模块
    private ArticleInfo articleModel;
    //直播模块
    private LiveInfoModel liveInfoModel;
    //视频模块
    private ShortVideoInfoModel shortVideoInfoModel;
    //列表配置
    private ListConfigModel listConfigModel;
    /**
     * Display name of the module, kept separately from moduleId; it is null until set.
     */
    private String moduleName;

    public ListConfigModel getListConfigModel() {
        return listConfigModel;
    }

    public void setListConfigModel(ListConfigModel listConfigModel) {
        this.listConfigModel = listConfigModel;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it show up in this Model; the
     * field is package-private, so code in the same package can also reach it without this
     * accessor.
     */
    public List<NewBannerInfo> getNewBannerInfos() {
        return newBannerInfos;
    }

    public void setNewBannerInfos(List<NewBannerInfo> newBannerInfos) {
        this.newBannerInfos = newBannerInfos;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public H5LinkInfo getH5LinkInfo() {
        return h5LinkInfo;
    }

    public void setH5LinkInfo(H5LinkInfo h5LinkInfo) {
        this.h5LinkInfo = h5LinkInfo;
    }

    public BoardInfo getBoardModel() {
        return boardModel;
    }

    public void setBoardModel(BoardInfo boardModel) {
        this.boardModel = boardModel;
    }

    public ArticlesListInfo getArticlesListInfo() {
        return articlesListInfo;
    }

    public void setArticlesListInfo(ArticlesListInfo articlesListInfo) {
        this.articlesListInfo = articlesListInfo;
    }

    public PicsCollectionInfo getPicsCollectionInfo() {
        return picsCollectionInfo;
    }

    public void setPicsCollectionInfo(PicsCollectionInfo picsCollectionInfo) {
        this.picsCollectionInfo = picsCollectionInfo;
    }

    public MediaNumInfo getMediaNumInfo() {
        return mediaNumInfo;
    }

    public void setMediaNumInfo(MediaNumInfo mediaNumInfo) {
        this.mediaNumInfo = mediaNumInfo;
    }

    /**
     * Hands back the stored child list itself, so adding or removing entries changes this module's
     * tree directly.
     */
    public List<Model> getSubModels() {
        return subModels;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Replaces the whole child list; if a Model is placed among its own descendants, the tree
     * gains a cycle and a recursive walk over it never ends.
     */
    public void setSubModels(List<Model> subModels) {
        this.subModels = subModels;
    }

    /**
     * Holds a single TopicInfoModel, whereas topicModel wraps a whole results list of them; the
     * two fields are independent and may both be set.
     */
    public TopicInfoModel getTopicInfoModel() {
        return topicInfoModel;
    }

    public void setTopicInfoModel(TopicInfoModel topicInfoModel) {
        this.topicInfoModel = topicInfoModel;
    }

    public LiveInfoModel getLiveInfoModel() {
        return liveInfoModel;
    }

    public void setLiveInfoModel(LiveInfoModel liveInfoModel) {
        this.liveInfoModel = liveInfoModel;
    }

    public TopicModel getTopicModel() {
        return topicModel;
    }

    public void setTopicModel(TopicModel topicModel) {
        this.topicModel = topicModel;
    }

    public LiveModel getLiveModel() {
        return liveModel;
    }

    public void setLiveModel(LiveModel liveModel) {
        this.liveModel = liveModel;
    }

    /**
     * Reads the src field, which is declared further down among the methods rather than with the
     * other fields.
     */
    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public ScrollNoticeTextModel getScrollNoticeTextModel() {
        return scrollNoticeTextModel;
    }

    public void setScrollNoticeTextModel(ScrollNoticeTextModel scrollNoticeTextModel) {
        this.scrollNoticeTextModel = scrollNoticeTextModel;
    }

    public ArticleInfo getArticleModel() {
        return articleModel;
    }

    public void setArticleModel(ArticleInfo articleModel) {
        this.articleModel = articleModel;
    }

    public ShortVideoInfoModel getShortVideoInfoModel() {
        return shortVideoInfoModel;
    }

    public void setShortVideoInfoModel(ShortVideoInfoModel shortVideoInfoModel) {
        this.shortVideoInfoModel = shortVideoInfoModel;
    }

    /**
     * The returned wrapper carries a results list of ArticleInfo entries, which is where this
     * notice module's articles are held.
     */
    public ScrollNoticeArticleModel getScrollNoticeArticleModel() {
        return scrollNoticeArticleModel;
    }

    public void setScrollNoticeArticleModel(ScrollNoticeArticleModel scrollNoticeArticleModel) {
        this.scrollNoticeArticleModel = scrollNoticeArticleModel;
    }

    public CustomPicModel getCustomPicModel() {
        return customPicModel;
    }

    public void setCustomPicModel(CustomPicModel customPicModel) {
        this.customPicModel = customPicModel;
    }

    private String src;

    /**
     * Returns 0 when never set; nothing in this class fills or clears payload fields based on this
     * code, so the code and the filled payload can disagree.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Banners are typed as ArticleInfoModel, distinct from articleModel, which holds a single
     * ArticleInfo.
     */
    public ArticleInfoModel getBanners() {
        return banners;
    }

    public void setBanners(ArticleInfoModel banners) {
        this.banners = banners;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
