/*
 * Holds one configuration record as plain fields, with a getter and a setter for each field. No
 * method validates, converts or copies anything, so every getter returns exactly what was last
 * set. Fields that were never set return null, 0 or false. Nested objects, such as the logo,
 * download map, comment, navigation bar, welcome page, share and document detail page settings,
 * are held by reference, so changes made through a returned object are seen by later getters.
 * ConfigResult uses this class as the data type of its response body.
 */
package com.zenbefen.android.gstv.model;

import com.evterio.news.model.configmodel.DocDetailPageBean;
import com.evterio.news.model.configmodel.ShareConfigModel;

public class ConfigModel {

    /**
     * The accessors keep this field's leading underscore in their names: get_id and set_id.
     */
    private String _id;
    private String serviceCode;
    private String companyId;
    private String productId;
    private String appCode;
    private String ym_android;
    private String navigateBackImage;


    public String getNavigateBackImage() {
        return navigateBackImage;
    }

    public void setNavigateBackImage(String navigateBackImage) {
        this.navigateBackImage = navigateBackImage;
    }

    public String getYm_android() {
        return ym_android;
    }

    public void setYm_android(String ym_android) {
        this.ym_android = ym_android;
    }

    private String componentAppId;
    /**
     * This is stored as text rather than a boolean, so any check on it compares strings.
     */
    private String isDel;
    private String baseMap;
    /**
     * Nested beans like this one stay null until a setter assigns them, so callers must handle
     * null before reading their members.
     */
    private LogoBean logo;
    private AppDownloadMapBean appDownloadMap;
    private CommentBean comment;
    /**
     * This is a primitive long, so it reads 0 when never set and can't be null.
     */
    private long order;
    /**
     * This defaults to false. Its getter follows the boolean "is" naming, as isPutGray.
     */
    private boolean putGray;
    private String color;
    private String loadingGif;
    private String browserTitle;
    private NavigationBarBean navigationBar;
    private String cuserId;
    private String uuserId;
    /**
     * The creation and update times are kept as raw strings; nothing in this class parses or
     * checks their format.
     */
    private String ctime;
    private String utime;
    /**
     * This may be null when the record carries no welcome page settings.
     */
    private WelcomeModel welcomePage;

    public boolean isPutGray() {
        return putGray;
    }

    public void setPutGray(boolean putGray) {
        this.putGray = putGray;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getUuserId() {
        return uuserId;
    }

    public void setUuserId(String uuserId) {
        this.uuserId = uuserId;
    }

    public String getCuserId() {
        return cuserId;
    }

    public void setCuserId(String cuserId) {
        this.cuserId = cuserId;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }


    public NavigationBarBean getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBar(NavigationBarBean navigationBar) {
        this.navigationBar = navigationBar;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public WelcomeModel getWelcomePage() {
        return welcomePage;
    }

    public void setWelcomePage(WelcomeModel welcomePage) {
        this.welcomePage = welcomePage;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBrowserTitle() {
        return browserTitle;
    }

    public void setBrowserTitle(String browserTitle) {
        this.browserTitle = browserTitle;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getLoadingGif() {
        return loadingGif;
    }

    public void setLoadingGif(String loadingGif) {
        this.loadingGif = loadingGif;
    }

    public String getComponentAppId() {
        return componentAppId;
    }

    public void setComponentAppId(String componentAppId) {
        this.componentAppId = componentAppId;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getBaseMap() {
        return baseMap;
    }

    public void setBaseMap(String baseMap) {
        this.baseMap = baseMap;
    }

    public LogoBean getLogo() {
        return logo;
    }

    public void setLogo(LogoBean logo) {
        this.logo = logo;
    }

    public AppDownloadMapBean getAppDownloadMap() {
        return appDownloadMap;
    }

    public void setAppDownloadMap(AppDownloadMapBean appDownloadMap) {
        this.appDownloadMap = appDownloadMap;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    /**
     * These two fields use model types from the news module, declared here after the accessors
     * above.
     */
    private ShareConfigModel share;
    private DocDetailPageBean docDetailPage;

    public ShareConfigModel getShare() {
        return share;
    }

    public void setShare(ShareConfigModel share) {
        this.share = share;
    }

    public DocDetailPageBean getDocDetailPage() {
        return docDetailPage;
    }

    public void setDocDetailPage(DocDetailPageBean docDetailPage) {
        this.docDetailPage = docDetailPage;
    }
}
