/*
 * Maps the layout ids of this module to the binding classes built on top of their inflated views,
 * as a subclass of the androidx data binding DataBinderMapper. A layout id is first turned into an
 * internal number from 1 to 148 through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch
 * case, which checks the view's tag against the expected "layout/<name>_0" string and then
 * constructs the matching BindingImpl. Numbers 1 to 50 are resolved inside getDataBinder and the
 * rest in two helper methods, chosen by integer division of the number. getLayoutId goes the other
 * way, from a tag string to the R.layout value, through a separate map, so both tables and the
 * switch cases must list the same layouts. collectDependencies and convertBrIdToString answer the
 * remaining DataBinderMapper methods from fixed lists.
 */
package com.belnolio.webApplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnolio.webApplication.databinding.ActivityAccountBackInfoBindingImpl;
import com.belnolio.webApplication.databinding.ActivityAccountBackPhoneBindingImpl;
import com.belnolio.webApplication.databinding.ActivityAccountBackTypeBindingImpl;
import com.belnolio.webApplication.databinding.ActivityAdvertBindingImpl;
import com.belnolio.webApplication.databinding.ActivityAllChannelBindingImpl;
import com.belnolio.webApplication.databinding.ActivityBigImageBindingImpl;
import com.belnolio.webApplication.databinding.ActivityCeshiBindingImpl;
import com.belnolio.webApplication.databinding.ActivityCollectionBindingImpl;
import com.belnolio.webApplication.databinding.ActivityEnvBindingImpl;
import com.belnolio.webApplication.databinding.ActivityHistoryBindingImpl;
import com.belnolio.webApplication.databinding.ActivityHomeBindingImpl;
import com.belnolio.webApplication.databinding.ActivityLiveDetailsBindingImpl;
import com.belnolio.webApplication.databinding.ActivityLoginBindingImpl;
import com.belnolio.webApplication.databinding.ActivityMediaBindingImpl;
import com.belnolio.webApplication.databinding.ActivityPublishBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySearchBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySearchHistoryBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySearchNewBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySetPasswordBindingImpl;
import com.belnolio.webApplication.databinding.ActivityShopBindingImpl;
import com.belnolio.webApplication.databinding.ActivityShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.ActivityShortVideoLandBindingImpl;
import com.belnolio.webApplication.databinding.ActivityShortVideoPortBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySplashBindingImpl;
import com.belnolio.webApplication.databinding.ActivitySubjectDetailsBindingImpl;
import com.belnolio.webApplication.databinding.ActivityTimeLineBindingImpl;
import com.belnolio.webApplication.databinding.ActivityTvDetailsBindingImpl;
import com.belnolio.webApplication.databinding.ActivityUgcResultBindingImpl;
import com.belnolio.webApplication.databinding.ActivityVerifyCodeBindingImpl;
import com.belnolio.webApplication.databinding.ActivityVipCenterBindingImpl;
import com.belnolio.webApplication.databinding.ActivityVipProductBindingImpl;
import com.belnolio.webApplication.databinding.DataActivityBindPhoneBindingImpl;
import com.belnolio.webApplication.databinding.DataActivityTransBindingImpl;
import com.belnolio.webApplication.databinding.DialogAssociatedRequisitionBindingImpl;
import com.belnolio.webApplication.databinding.FeedBackIconListBindingImpl;
import com.belnolio.webApplication.databinding.FragmentAiAddressBindingImpl;
import com.belnolio.webApplication.databinding.FragmentChatBindingImpl;
import com.belnolio.webApplication.databinding.FragmentCollectionNewsBindingImpl;
import com.belnolio.webApplication.databinding.FragmentCollectionSeriesBindingImpl;
import com.belnolio.webApplication.databinding.FragmentCollectionShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.FragmentCollectionSubjectBindingImpl;
import com.belnolio.webApplication.databinding.FragmentFeedBackBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveSonLiveBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveSonLiveCopyBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveSonLiveSonBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveSonRadioBindingImpl;
import com.belnolio.webApplication.databinding.FragmentLiveSonTvBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonJfBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonMediaBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonMoneyBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonNewBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonNzBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonTimelineBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonTvBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonTvNewBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonWebBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMainSonYlBindingImpl;
import com.belnolio.webApplication.databinding.FragmentMediaBindingImpl;
import com.belnolio.webApplication.databinding.FragmentPublishAllBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchEducationBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchLiveBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchNewsBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchSeriesBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.FragmentSearchSubjectBindingImpl;
import com.belnolio.webApplication.databinding.FragmentServerBindingImpl;
import com.belnolio.webApplication.databinding.FragmentTvDetailsBindingImpl;
import com.belnolio.webApplication.databinding.FragmentTvMessageBindingImpl;
import com.belnolio.webApplication.databinding.FragmentUgcBindingImpl;
import com.belnolio.webApplication.databinding.FragmentUserBindingImpl;
import com.belnolio.webApplication.databinding.ItemAiAddressBindingImpl;
import com.belnolio.webApplication.databinding.ItemAssociatedRequisitionBindingImpl;
import com.belnolio.webApplication.databinding.ItemBannerGlBindingImpl;
import com.belnolio.webApplication.databinding.ItemCcxcBindingImpl;
import com.belnolio.webApplication.databinding.ItemChannelBindingImpl;
import com.belnolio.webApplication.databinding.ItemCollectionNewsBindingImpl;
import com.belnolio.webApplication.databinding.ItemCollectionSeriesBindingImpl;
import com.belnolio.webApplication.databinding.ItemCollectionShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.ItemCollectionSubjectBindingImpl;
import com.belnolio.webApplication.databinding.ItemHistoryBindingImpl;
import com.belnolio.webApplication.databinding.ItemImgBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveAgainBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveBannerImageTextBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveBookBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveShopBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveUrlBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveUrlLandBindingImpl;
import com.belnolio.webApplication.databinding.ItemLiveUrlPortBindingImpl;
import com.belnolio.webApplication.databinding.ItemLoginChooseBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardFiveBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardFourBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardOneBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardThreeBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonFiveBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonFourBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonOneBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonOnlyTitleBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonThreeBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainCardTwoSonTwoBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonFlyTvBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonHBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonMoneyMenuBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonOtherBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonRecommendHBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonRecommendVBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonTimelineBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonTimelineParentBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonTvBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainSonZtBindingImpl;
import com.belnolio.webApplication.databinding.ItemMainTvCardFourBindingImpl;
import com.belnolio.webApplication.databinding.ItemMediaHBindingImpl;
import com.belnolio.webApplication.databinding.ItemMediaVBindingImpl;
import com.belnolio.webApplication.databinding.ItemNoticeBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchEducationBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchLiveBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchNewsBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchSeriesBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.ItemSearchSubjectBindingImpl;
import com.belnolio.webApplication.databinding.ItemServerBindingImpl;
import com.belnolio.webApplication.databinding.ItemServerSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemSubjectDetailsBindingImpl;
import com.belnolio.webApplication.databinding.ItemToolsBindingImpl;
import com.belnolio.webApplication.databinding.ItemTravelBindingImpl;
import com.belnolio.webApplication.databinding.ItemTravelMoreBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvFirstBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvFirstSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvGuessLikeBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvMessageBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvSecondBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvSecondSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvThirdBindingImpl;
import com.belnolio.webApplication.databinding.ItemTvThirdSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemUserSignBindingImpl;
import com.belnolio.webApplication.databinding.ItemVipCenterHBindingImpl;
import com.belnolio.webApplication.databinding.ItemVipCenterVBindingImpl;
import com.belnolio.webApplication.databinding.ItemVipCenterVSonBindingImpl;
import com.belnolio.webApplication.databinding.ItemVipProductBindingImpl;
import com.belnolio.webApplication.databinding.LayoutAiHotelVoiceBindingImpl;
import com.belnolio.webApplication.databinding.LayoutInscriptionTipsListItemBindingImpl;
import com.belnolio.webApplication.databinding.LayoutViewpager2ItemShortVideoBindingImpl;
import com.belnolio.webApplication.databinding.ShopDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own. Every method reads only the static tables below. Those
 * tables are filled once when their class is initialised and are never written again by this
 * class, so every call sees the same finished content.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is the internal number for one layout. It is used only as a switch label
   * and as the value side of INTERNAL_LAYOUT_ID_LOOKUP. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module"; a constant equal to 0 would leave its layout unreachable. The numbers run from 1
   * to 148 without gaps and follow the alphabetical order of the layout names.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTBACKINFO = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTBACKPHONE = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTBACKTYPE = 3;

  private static final int LAYOUT_ACTIVITYADVERT = 4;

  private static final int LAYOUT_ACTIVITYALLCHANNEL = 5;

  private static final int LAYOUT_ACTIVITYBIGIMAGE = 6;

  /**
   * Names such as CESHI are copied from the layout file name with the underscores dropped and
   * upper-cased. The tag checked for this layout is still built from the original lower-case name
   * with underscores, "layout/activity_ceshi_0".
   */
  private static final int LAYOUT_ACTIVITYCESHI = 7;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 8;

  private static final int LAYOUT_ACTIVITYENV = 9;

  private static final int LAYOUT_ACTIVITYHISTORY = 10;

  private static final int LAYOUT_ACTIVITYHOME = 11;

  private static final int LAYOUT_ACTIVITYLIVEDETAILS = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMEDIA = 14;

  private static final int LAYOUT_ACTIVITYPUBLISH = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ACTIVITYSEARCHHISTORY = 17;

  private static final int LAYOUT_ACTIVITYSEARCHNEW = 18;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 19;

  private static final int LAYOUT_ACTIVITYSHOP = 20;

  private static final int LAYOUT_ACTIVITYSHORTVIDEO = 21;

  /**
   * The land and port variants have their own numbers, cases and binding classes. A view inflated
   * from activity_short_video_land is accepted only under this constant, not under
   * LAYOUT_ACTIVITYSHORTVIDEO.
   */
  private static final int LAYOUT_ACTIVITYSHORTVIDEOLAND = 22;

  private static final int LAYOUT_ACTIVITYSHORTVIDEOPORT = 23;

  private static final int LAYOUT_ACTIVITYSPLASH = 24;

  private static final int LAYOUT_ACTIVITYSUBJECTDETAILS = 25;

  private static final int LAYOUT_ACTIVITYTIMELINE = 26;

  private static final int LAYOUT_ACTIVITYTVDETAILS = 27;

  private static final int LAYOUT_ACTIVITYUGCRESULT = 28;

  private static final int LAYOUT_ACTIVITYVERIFYCODE = 29;

  private static final int LAYOUT_ACTIVITYVIPCENTER = 30;

  private static final int LAYOUT_ACTIVITYVIPPRODUCT = 31;

  /**
   * The DATA prefix comes straight from the layout name data_activity_bind_phone. Alphabetical
   * order therefore places it after every activity_ layout and before dialog_ and fragment_.
   */
  private static final int LAYOUT_DATAACTIVITYBINDPHONE = 32;

  private static final int LAYOUT_DATAACTIVITYTRANS = 33;

  private static final int LAYOUT_DIALOGASSOCIATEDREQUISITION = 34;

  private static final int LAYOUT_FEEDBACKICONLIST = 35;

  private static final int LAYOUT_FRAGMENTAIADDRESS = 36;

  private static final int LAYOUT_FRAGMENTCHAT = 37;

  private static final int LAYOUT_FRAGMENTCOLLECTIONNEWS = 38;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSERIES = 39;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO = 40;

  private static final int LAYOUT_FRAGMENTCOLLECTIONSUBJECT = 41;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 42;

  private static final int LAYOUT_FRAGMENTLIVE = 43;

  private static final int LAYOUT_FRAGMENTLIVESONLIVE = 44;

  private static final int LAYOUT_FRAGMENTLIVESONLIVECOPY = 45;

  private static final int LAYOUT_FRAGMENTLIVESONLIVESON = 46;

  private static final int LAYOUT_FRAGMENTLIVESONRADIO = 47;

  private static final int LAYOUT_FRAGMENTLIVESONTV = 48;

  /**
   * Number 49 is still handled directly by the switch in getDataBinder, because (49 - 1) / 50 is
   * 0.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 49;

  /**
   * Number 50 is the last value resolved by the switch inside getDataBinder itself. (50 - 1) / 50
   * is 0, and no helper branch handles index 0, so every constant up to this one must have its
   * case in that first switch or the lookup ends in null.
   */
  private static final int LAYOUT_FRAGMENTMAINSHORTVIDEO = 50;

  /**
   * Numbers 51 to 100 are resolved by internalGetViewDataBinding0, since (51 - 1) / 50 and (100 -
   * 1) / 50 both give 1. If a layout is inserted alphabetically before this point, this entry
   * shifts to 52 and the entry now numbered 50 moves into the helper's range, so its case must
   * move to the helper as well.
   */
  private static final int LAYOUT_FRAGMENTMAINSON = 51;

  private static final int LAYOUT_FRAGMENTMAINSONJF = 52;

  private static final int LAYOUT_FRAGMENTMAINSONMEDIA = 53;

  private static final int LAYOUT_FRAGMENTMAINSONMONEY = 54;

  private static final int LAYOUT_FRAGMENTMAINSONNEW = 55;

  private static final int LAYOUT_FRAGMENTMAINSONNZ = 56;

  private static final int LAYOUT_FRAGMENTMAINSONTIMELINE = 57;

  private static final int LAYOUT_FRAGMENTMAINSONTV = 58;

  private static final int LAYOUT_FRAGMENTMAINSONTVNEW = 59;

  private static final int LAYOUT_FRAGMENTMAINSONWEB = 60;

  private static final int LAYOUT_FRAGMENTMAINSONYL = 61;

  private static final int LAYOUT_FRAGMENTMEDIA = 62;

  private static final int LAYOUT_FRAGMENTPUBLISHALL = 63;

  private static final int LAYOUT_FRAGMENTSEARCHEDUCATION = 64;

  private static final int LAYOUT_FRAGMENTSEARCHLIVE = 65;

  private static final int LAYOUT_FRAGMENTSEARCHNEWS = 66;

  private static final int LAYOUT_FRAGMENTSEARCHSERIES = 67;

  private static final int LAYOUT_FRAGMENTSEARCHSHORTVIDEO = 68;

  private static final int LAYOUT_FRAGMENTSEARCHSUBJECT = 69;

  private static final int LAYOUT_FRAGMENTSERVER = 70;

  private static final int LAYOUT_FRAGMENTTVDETAILS = 71;

  private static final int LAYOUT_FRAGMENTTVMESSAGE = 72;

  private static final int LAYOUT_FRAGMENTUGC = 73;

  private static final int LAYOUT_FRAGMENTUSER = 74;

  /**
   * Item layouts start here at 75, still in the first helper's range, because (75 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMAIADDRESS = 75;

  private static final int LAYOUT_ITEMASSOCIATEDREQUISITION = 76;

  private static final int LAYOUT_ITEMBANNERGL = 77;

  private static final int LAYOUT_ITEMCCXC = 78;

  private static final int LAYOUT_ITEMCHANNEL = 79;

  private static final int LAYOUT_ITEMCOLLECTIONNEWS = 80;

  private static final int LAYOUT_ITEMCOLLECTIONSERIES = 81;

  private static final int LAYOUT_ITEMCOLLECTIONSHORTVIDEO = 82;

  private static final int LAYOUT_ITEMCOLLECTIONSUBJECT = 83;

  private static final int LAYOUT_ITEMHISTORY = 84;

  private static final int LAYOUT_ITEMIMG = 85;

  private static final int LAYOUT_ITEMLIVEAGAIN = 86;

  private static final int LAYOUT_ITEMLIVEBANNERIMAGETEXT = 87;

  private static final int LAYOUT_ITEMLIVEBOOK = 88;

  private static final int LAYOUT_ITEMLIVESHOP = 89;

  private static final int LAYOUT_ITEMLIVEURL = 90;

  private static final int LAYOUT_ITEMLIVEURLLAND = 91;

  private static final int LAYOUT_ITEMLIVEURLPORT = 92;

  private static final int LAYOUT_ITEMLOGINCHOOSE = 93;

  private static final int LAYOUT_ITEMMAINCARDFIVE = 94;

  private static final int LAYOUT_ITEMMAINCARDFOUR = 95;

  private static final int LAYOUT_ITEMMAINCARDONE = 96;

  private static final int LAYOUT_ITEMMAINCARDTHREE = 97;

  private static final int LAYOUT_ITEMMAINCARDTWO = 98;

  private static final int LAYOUT_ITEMMAINCARDTWOSON = 99;

  /**
   * Number 100 is the last in the first helper's range: (100 - 1) / 50 = 1. The next constant
   * gives 2 and belongs to the second helper.
   */
  private static final int LAYOUT_ITEMMAINCARDTWOSONFIVE = 100;

  /**
   * Numbers 101 to 148 go to internalGetViewDataBinding1, because (101 - 1) / 50 = 2 and (148 - 1)
   * / 50 = 2. This split falls in the middle of the item_main_card_two_son_ family: _five is 100
   * in one helper and _four is 101 in the other.
   */
  private static final int LAYOUT_ITEMMAINCARDTWOSONFOUR = 101;

  private static final int LAYOUT_ITEMMAINCARDTWOSONONE = 102;

  private static final int LAYOUT_ITEMMAINCARDTWOSONONLYTITLE = 103;

  private static final int LAYOUT_ITEMMAINCARDTWOSONTHREE = 104;

  private static final int LAYOUT_ITEMMAINCARDTWOSONTWO = 105;

  private static final int LAYOUT_ITEMMAINSONFLYTV = 106;

  private static final int LAYOUT_ITEMMAINSONH = 107;

  private static final int LAYOUT_ITEMMAINSONMONEYMENU = 108;

  private static final int LAYOUT_ITEMMAINSONOTHER = 109;

  private static final int LAYOUT_ITEMMAINSONRECOMMENDH = 110;

  private static final int LAYOUT_ITEMMAINSONRECOMMENDV = 111;

  private static final int LAYOUT_ITEMMAINSONTIMELINE = 112;

  private static final int LAYOUT_ITEMMAINSONTIMELINEPARENT = 113;

  private static final int LAYOUT_ITEMMAINSONTV = 114;

  private static final int LAYOUT_ITEMMAINSONZT = 115;

  private static final int LAYOUT_ITEMMAINTVCARDFOUR = 116;

  private static final int LAYOUT_ITEMMEDIAH = 117;

  private static final int LAYOUT_ITEMMEDIAV = 118;

  private static final int LAYOUT_ITEMNOTICE = 119;

  private static final int LAYOUT_ITEMSEARCHEDUCATION = 120;

  private static final int LAYOUT_ITEMSEARCHLIVE = 121;

  private static final int LAYOUT_ITEMSEARCHNEWS = 122;

  private static final int LAYOUT_ITEMSEARCHSERIES = 123;

  private static final int LAYOUT_ITEMSEARCHSHORTVIDEO = 124;

  private static final int LAYOUT_ITEMSEARCHSUBJECT = 125;

  private static final int LAYOUT_ITEMSERVER = 126;

  private static final int LAYOUT_ITEMSERVERSON = 127;

  private static final int LAYOUT_ITEMSUBJECTDETAILS = 128;

  private static final int LAYOUT_ITEMTOOLS = 129;

  private static final int LAYOUT_ITEMTRAVEL = 130;

  private static final int LAYOUT_ITEMTRAVELMORE = 131;

  private static final int LAYOUT_ITEMTVFIRST = 132;

  private static final int LAYOUT_ITEMTVFIRSTSON = 133;

  private static final int LAYOUT_ITEMTVGUESSLIKE = 134;

  private static final int LAYOUT_ITEMTVMESSAGE = 135;

  private static final int LAYOUT_ITEMTVSECOND = 136;

  private static final int LAYOUT_ITEMTVSECONDSON = 137;

  private static final int LAYOUT_ITEMTVTHIRD = 138;

  private static final int LAYOUT_ITEMTVTHIRDSON = 139;

  private static final int LAYOUT_ITEMUSERSIGN = 140;

  private static final int LAYOUT_ITEMVIPCENTERH = 141;

  private static final int LAYOUT_ITEMVIPCENTERV = 142;

  private static final int LAYOUT_ITEMVIPCENTERVSON = 143;

  private static final int LAYOUT_ITEMVIPPRODUCT = 144;

  /**
   * The three layout_ entries and shop_dialog close the alphabetical order, so they hold the
   * highest numbers and all sit in the second helper.
   */
  private static final int LAYOUT_LAYOUTAIHOTELVOICE = 145;

  private static final int LAYOUT_LAYOUTINSCRIPTIONTIPSLISTITEM = 146;

  private static final int LAYOUT_LAYOUTVIEWPAGER2ITEMSHORTVIDEO = 147;

  /**
   * The highest number, equal to the count of layouts and to the capacity given to both lookup
   * tables. A number above 150 would give a helper index of 3, which getDataBinder does not branch
   * on, so that layout would silently get null; adding one needs another helper and branch.
   */
  private static final int LAYOUT_SHOPDIALOG = 148;

  /**
   * Keyed by the R.layout value, holding the internal number. The initial capacity of 148 equals
   * the number of puts below, so the array never needs to grow. A key that is not present reads
   * back as 0, which both getDataBinder overloads treat as unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(148);

  static {
    // Runs once, when the class is initialised. SparseIntArray keeps its keys sorted for binary
    // search, so the order of these puts does not affect lookups. Each R.layout value must appear
    // only once: a second put with the same key would replace the first, and the earlier layout's
    // case could never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_back_info, LAYOUT_ACTIVITYACCOUNTBACKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_back_phone, LAYOUT_ACTIVITYACCOUNTBACKPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_back_type, LAYOUT_ACTIVITYACCOUNTBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert, LAYOUT_ACTIVITYADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_channel, LAYOUT_ACTIVITYALLCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_image, LAYOUT_ACTIVITYBIGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ceshi, LAYOUT_ACTIVITYCESHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_env, LAYOUT_ACTIVITYENV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_details, LAYOUT_ACTIVITYLIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish, LAYOUT_ACTIVITYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_history, LAYOUT_ACTIVITYSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_new, LAYOUT_ACTIVITYSEARCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, LAYOUT_ACTIVITYSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video_land, LAYOUT_ACTIVITYSHORTVIDEOLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video_port, LAYOUT_ACTIVITYSHORTVIDEOPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subject_details, LAYOUT_ACTIVITYSUBJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_line, LAYOUT_ACTIVITYTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_details, LAYOUT_ACTIVITYTVDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ugc_result, LAYOUT_ACTIVITYUGCRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_code, LAYOUT_ACTIVITYVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_product, LAYOUT_ACTIVITYVIPPRODUCT);
    // The entry that links data_activity_bind_phone to number 32. The value must be the constant,
    // not a literal, so that renumbering the constants keeps this table and the switch labels in
    // step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_activity_bind_phone, LAYOUT_DATAACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_activity_trans, LAYOUT_DATAACTIVITYTRANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_associated_requisition, LAYOUT_DIALOGASSOCIATEDREQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_icon_list, LAYOUT_FEEDBACKICONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_address, LAYOUT_FRAGMENTAIADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_news, LAYOUT_FRAGMENTCOLLECTIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_series, LAYOUT_FRAGMENTCOLLECTIONSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_short_video, LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_subject, LAYOUT_FRAGMENTCOLLECTIONSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_back, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_son_live, LAYOUT_FRAGMENTLIVESONLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_son_live_copy, LAYOUT_FRAGMENTLIVESONLIVECOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_son_live_son, LAYOUT_FRAGMENTLIVESONLIVESON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_son_radio, LAYOUT_FRAGMENTLIVESONRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_son_tv, LAYOUT_FRAGMENTLIVESONTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_short_video, LAYOUT_FRAGMENTMAINSHORTVIDEO);
    // This is the first entry whose number, 51, leads into internalGetViewDataBinding0 and not
    // into the main switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son, LAYOUT_FRAGMENTMAINSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_jf, LAYOUT_FRAGMENTMAINSONJF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_media, LAYOUT_FRAGMENTMAINSONMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_money, LAYOUT_FRAGMENTMAINSONMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_new, LAYOUT_FRAGMENTMAINSONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_nz, LAYOUT_FRAGMENTMAINSONNZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_timeline, LAYOUT_FRAGMENTMAINSONTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_tv, LAYOUT_FRAGMENTMAINSONTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_tv_new, LAYOUT_FRAGMENTMAINSONTVNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_web, LAYOUT_FRAGMENTMAINSONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_son_yl, LAYOUT_FRAGMENTMAINSONYL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_publish_all, LAYOUT_FRAGMENTPUBLISHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_education, LAYOUT_FRAGMENTSEARCHEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_live, LAYOUT_FRAGMENTSEARCHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_news, LAYOUT_FRAGMENTSEARCHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_series, LAYOUT_FRAGMENTSEARCHSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_short_video, LAYOUT_FRAGMENTSEARCHSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_subject, LAYOUT_FRAGMENTSEARCHSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server, LAYOUT_FRAGMENTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_details, LAYOUT_FRAGMENTTVDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv_message, LAYOUT_FRAGMENTTVMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc, LAYOUT_FRAGMENTUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_address, LAYOUT_ITEMAIADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_associated_requisition, LAYOUT_ITEMASSOCIATEDREQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_gl, LAYOUT_ITEMBANNERGL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ccxc, LAYOUT_ITEMCCXC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_channel, LAYOUT_ITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_news, LAYOUT_ITEMCOLLECTIONNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_series, LAYOUT_ITEMCOLLECTIONSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_short_video, LAYOUT_ITEMCOLLECTIONSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collection_subject, LAYOUT_ITEMCOLLECTIONSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img, LAYOUT_ITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_again, LAYOUT_ITEMLIVEAGAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_banner_image_text, LAYOUT_ITEMLIVEBANNERIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_book, LAYOUT_ITEMLIVEBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_shop, LAYOUT_ITEMLIVESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_url, LAYOUT_ITEMLIVEURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_url_land, LAYOUT_ITEMLIVEURLLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_url_port, LAYOUT_ITEMLIVEURLPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_choose, LAYOUT_ITEMLOGINCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_five, LAYOUT_ITEMMAINCARDFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_four, LAYOUT_ITEMMAINCARDFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_one, LAYOUT_ITEMMAINCARDONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_three, LAYOUT_ITEMMAINCARDTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two, LAYOUT_ITEMMAINCARDTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son, LAYOUT_ITEMMAINCARDTWOSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_five, LAYOUT_ITEMMAINCARDTWOSONFIVE);
    // This is the first entry whose number, 101, leads into internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_four, LAYOUT_ITEMMAINCARDTWOSONFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_one, LAYOUT_ITEMMAINCARDTWOSONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_only_title, LAYOUT_ITEMMAINCARDTWOSONONLYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_three, LAYOUT_ITEMMAINCARDTWOSONTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_card_two_son_two, LAYOUT_ITEMMAINCARDTWOSONTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_fly_tv, LAYOUT_ITEMMAINSONFLYTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_h, LAYOUT_ITEMMAINSONH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_money_menu, LAYOUT_ITEMMAINSONMONEYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_other, LAYOUT_ITEMMAINSONOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_recommend_h, LAYOUT_ITEMMAINSONRECOMMENDH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_recommend_v, LAYOUT_ITEMMAINSONRECOMMENDV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_timeline, LAYOUT_ITEMMAINSONTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_timeline_parent, LAYOUT_ITEMMAINSONTIMELINEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_tv, LAYOUT_ITEMMAINSONTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_son_zt, LAYOUT_ITEMMAINSONZT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_tv_card_four, LAYOUT_ITEMMAINTVCARDFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_h, LAYOUT_ITEMMEDIAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_v, LAYOUT_ITEMMEDIAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_education, LAYOUT_ITEMSEARCHEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_live, LAYOUT_ITEMSEARCHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_news, LAYOUT_ITEMSEARCHNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_series, LAYOUT_ITEMSEARCHSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_short_video, LAYOUT_ITEMSEARCHSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_subject, LAYOUT_ITEMSEARCHSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server, LAYOUT_ITEMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_server_son, LAYOUT_ITEMSERVERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_details, LAYOUT_ITEMSUBJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools, LAYOUT_ITEMTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_travel, LAYOUT_ITEMTRAVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_travel_more, LAYOUT_ITEMTRAVELMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_first, LAYOUT_ITEMTVFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_first_son, LAYOUT_ITEMTVFIRSTSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_guess_like, LAYOUT_ITEMTVGUESSLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_message, LAYOUT_ITEMTVMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_second, LAYOUT_ITEMTVSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_second_son, LAYOUT_ITEMTVSECONDSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_third, LAYOUT_ITEMTVTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv_third_son, LAYOUT_ITEMTVTHIRDSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_sign, LAYOUT_ITEMUSERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_center_h, LAYOUT_ITEMVIPCENTERH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_center_v, LAYOUT_ITEMVIPCENTERV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_center_v_son, LAYOUT_ITEMVIPCENTERVSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_product, LAYOUT_ITEMVIPPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ai_hotel_voice, LAYOUT_LAYOUTAIHOTELVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_inscription_tips_list_item, LAYOUT_LAYOUTINSCRIPTIONTIPSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_viewpager2_item_short_video, LAYOUT_LAYOUTVIEWPAGER2ITEMSHORTVIDEO);
    // Last of the 148 entries. A layout added to this table needs a matching constant, a switch
    // case in the range its number falls in, and a tag entry in InnerLayoutIdLookup, or its
    // lookups return null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_dialog, LAYOUT_SHOPDIALOG);
  }

  /**
   * Turns a layout id and the root view inflated from it into a binding. An unknown id returns
   * null without touching the view. A known id needs a non-null view whose tag equals that
   * layout's string. Example: R.layout.item_img maps to 85, and (85 - 1) / 50 = 1 sends it to
   * internalGetViewDataBinding0. There, a tag of "layout/item_img_0" yields a new
   * ItemImgBindingImpl, and any other tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key reads as 0 from the SparseIntArray, so no separate contains check is needed
    // before the test below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this class. A 0 from the lookup skips the whole block and
    // reaches the final return of null.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helpers, so every comparison uses the same object.
      // The view is dereferenced only here, after the id check, so a null view throws
      // NullPointerException for known ids and goes unnoticed for unknown ones.
      final Object tag = view.getTag();
      // A missing tag is rejected before any switch, with a plain RuntimeException. A present but
      // wrong tag gets the IllegalArgumentException thrown in the cases, so callers can tell the
      // two failures apart by type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Covers numbers 1 to 50 only. Every case here either returns a new binding or throws, so
      // control falls past this switch only for numbers 51 and up.
      switch(localizedLayoutId) {
        // Every case follows one pattern. The tag must equal "layout/" plus the layout name plus
        // "_0". The comparison calls equals on the string literal, so a tag of any other type, or
        // any other string, fails the test. The binding is then built from the caller's component
        // and view unchanged.
        case  LAYOUT_ACTIVITYACCOUNTBACKINFO: {
          if ("layout/activity_account_back_info_0".equals(tag)) {
            return new ActivityAccountBackInfoBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, reports a view whose tag belongs to another
          // layout or another variant at once, instead of wrapping it in a binding class whose
          // expected structure it may not have.
          throw new IllegalArgumentException("The tag for activity_account_back_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTBACKPHONE: {
          if ("layout/activity_account_back_phone_0".equals(tag)) {
            return new ActivityAccountBackPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_back_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTBACKTYPE: {
          if ("layout/activity_account_back_type_0".equals(tag)) {
            return new ActivityAccountBackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_back_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVERT: {
          if ("layout/activity_advert_0".equals(tag)) {
            return new ActivityAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLCHANNEL: {
          if ("layout/activity_all_channel_0".equals(tag)) {
            return new ActivityAllChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIGIMAGE: {
          if ("layout/activity_big_image_0".equals(tag)) {
            return new ActivityBigImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCESHI: {
          if ("layout/activity_ceshi_0".equals(tag)) {
            return new ActivityCeshiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ceshi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENV: {
          if ("layout/activity_env_0".equals(tag)) {
            return new ActivityEnvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_env is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEDETAILS: {
          if ("layout/activity_live_details_0".equals(tag)) {
            return new ActivityLiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIA: {
          if ("layout/activity_media_0".equals(tag)) {
            return new ActivityMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISH: {
          if ("layout/activity_publish_0".equals(tag)) {
            return new ActivityPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish is invalid. Received: " + tag);
        }
        // The test uses equals, not a prefix match, so "layout/activity_search_history_0" and
        // "layout/activity_search_new_0" fail here even though they start with this case's name;
        // each has its own case below.
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHHISTORY: {
          if ("layout/activity_search_history_0".equals(tag)) {
            return new ActivitySearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHNEW: {
          if ("layout/activity_search_new_0".equals(tag)) {
            return new ActivitySearchNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEO: {
          if ("layout/activity_short_video_0".equals(tag)) {
            return new ActivityShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEOLAND: {
          if ("layout/activity_short_video_land_0".equals(tag)) {
            return new ActivityShortVideoLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video_land is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEOPORT: {
          if ("layout/activity_short_video_port_0".equals(tag)) {
            return new ActivityShortVideoPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBJECTDETAILS: {
          if ("layout/activity_subject_details_0".equals(tag)) {
            return new ActivitySubjectDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subject_details is invalid. Received: " + tag);
        }
        // The constant drops the underscores but the tag keeps them. The layout activity_time_line
        // must carry exactly "layout/activity_time_line_0", so tags must be derived from the
        // layout name, never from the constant.
        case  LAYOUT_ACTIVITYTIMELINE: {
          if ("layout/activity_time_line_0".equals(tag)) {
            return new ActivityTimeLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_line is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVDETAILS: {
          if ("layout/activity_tv_details_0".equals(tag)) {
            return new ActivityTvDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUGCRESULT: {
          if ("layout/activity_ugc_result_0".equals(tag)) {
            return new ActivityUgcResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ugc_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYCODE: {
          if ("layout/activity_verify_code_0".equals(tag)) {
            return new ActivityVerifyCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPCENTER: {
          if ("layout/activity_vip_center_0".equals(tag)) {
            return new ActivityVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPRODUCT: {
          if ("layout/activity_vip_product_0".equals(tag)) {
            return new ActivityVipProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_product is invalid. Received: " + tag);
        }
        // The binding class name is the layout name in camel case with BindingImpl appended.
        // data_activity_bind_phone becomes DataActivityBindPhoneBindingImpl, and the data_ prefix
        // stays in the class name.
        case  LAYOUT_DATAACTIVITYBINDPHONE: {
          if ("layout/data_activity_bind_phone_0".equals(tag)) {
            return new DataActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAACTIVITYTRANS: {
          if ("layout/data_activity_trans_0".equals(tag)) {
            return new DataActivityTransBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for data_activity_trans is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASSOCIATEDREQUISITION: {
          if ("layout/dialog_associated_requisition_0".equals(tag)) {
            return new DialogAssociatedRequisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_associated_requisition is invalid. Received: " + tag);
        }
        // The layout name feed_back_icon_list has an underscore between feed and back, so both the
        // tag and the class name, FeedBackIconListBindingImpl, keep Back as a separate word.
        case  LAYOUT_FEEDBACKICONLIST: {
          if ("layout/feed_back_icon_list_0".equals(tag)) {
            return new FeedBackIconListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_icon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIADDRESS: {
          if ("layout/fragment_ai_address_0".equals(tag)) {
            return new FragmentAiAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONNEWS: {
          if ("layout/fragment_collection_news_0".equals(tag)) {
            return new FragmentCollectionNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONSERIES: {
          if ("layout/fragment_collection_series_0".equals(tag)) {
            return new FragmentCollectionSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_series is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONSHORTVIDEO: {
          if ("layout/fragment_collection_short_video_0".equals(tag)) {
            return new FragmentCollectionShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONSUBJECT: {
          if ("layout/fragment_collection_subject_0".equals(tag)) {
            return new FragmentCollectionSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feed_back_0".equals(tag)) {
            return new FragmentFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        // Three layouts share the fragment_live_son_live prefix. Exact equality keeps them apart:
        // a view tagged "layout/fragment_live_son_live_copy_0" passed under this id throws here
        // rather than being bound as this layout.
        case  LAYOUT_FRAGMENTLIVESONLIVE: {
          if ("layout/fragment_live_son_live_0".equals(tag)) {
            return new FragmentLiveSonLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_son_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESONLIVECOPY: {
          if ("layout/fragment_live_son_live_copy_0".equals(tag)) {
            return new FragmentLiveSonLiveCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_son_live_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESONLIVESON: {
          if ("layout/fragment_live_son_live_son_0".equals(tag)) {
            return new FragmentLiveSonLiveSonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_son_live_son is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESONRADIO: {
          if ("layout/fragment_live_son_radio_0".equals(tag)) {
            return new FragmentLiveSonRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_son_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVESONTV: {
          if ("layout/fragment_live_son_tv_0".equals(tag)) {
            return new FragmentLiveSonTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_son_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        // Number 50, the last case in this switch. The next number, 51, falls through to the
        // helper dispatch below.
        case  LAYOUT_FRAGMENTMAINSHORTVIDEO: {
          if ("layout/fragment_main_short_video_0".equals(tag)) {
            return new FragmentMainShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_short_video is invalid. Received: " + tag);
        }
      }
      // Ids 51-100 and 101-148 are resolved by the helper methods
      int helperIndex = (localizedLayoutId - 1) / 50;
      // Worked example: number 75 gives (75 - 1) / 50 = 1 and goes to the first helper; number 148
      // gives 147 / 50 = 2 and goes to the second. Subtracting 1 first keeps 50 and 100 at the top
      // of their blocks rather than at the start of the next one.
      if (helperIndex == 1) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      // Index 2 covers 101 to 150. The numbers in use stop at 148, so the last two slots of this
      // block are free.
      if (helperIndex == 2) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, when the helper index is 0
    // or above 2, or when the chosen helper has no case for the number.
    return null;
  }

  /**
   * Resolves internal numbers 51 to 100 and is called only from getDataBinder, with a tag already
   * checked to be non-null. It compares strings only. A number in its range with no case here
   * returns null instead of throwing, so any constant whose value moves into 51 to 100 needs its
   * case moved into this switch.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51, the first value in this range: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMAINSON: {
        if ("layout/fragment_main_son_0".equals(tag)) {
          return new FragmentMainSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONJF: {
        if ("layout/fragment_main_son_jf_0".equals(tag)) {
          return new FragmentMainSonJfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_jf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONMEDIA: {
        if ("layout/fragment_main_son_media_0".equals(tag)) {
          return new FragmentMainSonMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONMONEY: {
        if ("layout/fragment_main_son_money_0".equals(tag)) {
          return new FragmentMainSonMoneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_money is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONNEW: {
        if ("layout/fragment_main_son_new_0".equals(tag)) {
          return new FragmentMainSonNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONNZ: {
        if ("layout/fragment_main_son_nz_0".equals(tag)) {
          return new FragmentMainSonNzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_nz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONTIMELINE: {
        if ("layout/fragment_main_son_timeline_0".equals(tag)) {
          return new FragmentMainSonTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONTV: {
        if ("layout/fragment_main_son_tv_0".equals(tag)) {
          return new FragmentMainSonTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONTVNEW: {
        if ("layout/fragment_main_son_tv_new_0".equals(tag)) {
          return new FragmentMainSonTvNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_tv_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONWEB: {
        if ("layout/fragment_main_son_web_0".equals(tag)) {
          return new FragmentMainSonWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSONYL: {
        if ("layout/fragment_main_son_yl_0".equals(tag)) {
          return new FragmentMainSonYlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_son_yl is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIA: {
        if ("layout/fragment_media_0".equals(tag)) {
          return new FragmentMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUBLISHALL: {
        if ("layout/fragment_publish_all_0".equals(tag)) {
          return new FragmentPublishAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_publish_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHEDUCATION: {
        if ("layout/fragment_search_education_0".equals(tag)) {
          return new FragmentSearchEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_education is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHLIVE: {
        if ("layout/fragment_search_live_0".equals(tag)) {
          return new FragmentSearchLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHNEWS: {
        if ("layout/fragment_search_news_0".equals(tag)) {
          return new FragmentSearchNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSERIES: {
        if ("layout/fragment_search_series_0".equals(tag)) {
          return new FragmentSearchSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_series is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSHORTVIDEO: {
        if ("layout/fragment_search_short_video_0".equals(tag)) {
          return new FragmentSearchShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHSUBJECT: {
        if ("layout/fragment_search_subject_0".equals(tag)) {
          return new FragmentSearchSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVER: {
        if ("layout/fragment_server_0".equals(tag)) {
          return new FragmentServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVDETAILS: {
        if ("layout/fragment_tv_details_0".equals(tag)) {
          return new FragmentTvDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTVMESSAGE: {
        if ("layout/fragment_tv_message_0".equals(tag)) {
          return new FragmentTvMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tv_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUGC: {
        if ("layout/fragment_ugc_0".equals(tag)) {
          return new FragmentUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      // Number 75, the worked example in getDataBinder. (75 - 1) / 50 = 1 routes item_ai_address
      // here, and only the tag "layout/item_ai_address_0" returns a binding.
      case  LAYOUT_ITEMAIADDRESS: {
        if ("layout/item_ai_address_0".equals(tag)) {
          return new ItemAiAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSOCIATEDREQUISITION: {
        if ("layout/item_associated_requisition_0".equals(tag)) {
          return new ItemAssociatedRequisitionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_associated_requisition is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNERGL: {
        if ("layout/item_banner_gl_0".equals(tag)) {
          return new ItemBannerGlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner_gl is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCCXC: {
        if ("layout/item_ccxc_0".equals(tag)) {
          return new ItemCcxcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ccxc is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANNEL: {
        if ("layout/item_channel_0".equals(tag)) {
          return new ItemChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONNEWS: {
        if ("layout/item_collection_news_0".equals(tag)) {
          return new ItemCollectionNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONSERIES: {
        if ("layout/item_collection_series_0".equals(tag)) {
          return new ItemCollectionSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONSHORTVIDEO: {
        if ("layout/item_collection_short_video_0".equals(tag)) {
          return new ItemCollectionShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOLLECTIONSUBJECT: {
        if ("layout/item_collection_subject_0".equals(tag)) {
          return new ItemCollectionSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORY: {
        if ("layout/item_history_0".equals(tag)) {
          return new ItemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMG: {
        if ("layout/item_img_0".equals(tag)) {
          return new ItemImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEAGAIN: {
        if ("layout/item_live_again_0".equals(tag)) {
          return new ItemLiveAgainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_again is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEBANNERIMAGETEXT: {
        if ("layout/item_live_banner_image_text_0".equals(tag)) {
          return new ItemLiveBannerImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_banner_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEBOOK: {
        if ("layout/item_live_book_0".equals(tag)) {
          return new ItemLiveBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESHOP: {
        if ("layout/item_live_shop_0".equals(tag)) {
          return new ItemLiveShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_shop is invalid. Received: " + tag);
      }
      // item_live_url, item_live_url_land and item_live_url_port are separate entries, 90 to 92. A
      // tag ending in _land_0 or _port_0 fails this case because equals needs the whole string.
      case  LAYOUT_ITEMLIVEURL: {
        if ("layout/item_live_url_0".equals(tag)) {
          return new ItemLiveUrlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_url is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEURLLAND: {
        if ("layout/item_live_url_land_0".equals(tag)) {
          return new ItemLiveUrlLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_url_land is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEURLPORT: {
        if ("layout/item_live_url_port_0".equals(tag)) {
          return new ItemLiveUrlPortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_url_port is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOGINCHOOSE: {
        if ("layout/item_login_choose_0".equals(tag)) {
          return new ItemLoginChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_login_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDFIVE: {
        if ("layout/item_main_card_five_0".equals(tag)) {
          return new ItemMainCardFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_five is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDFOUR: {
        if ("layout/item_main_card_four_0".equals(tag)) {
          return new ItemMainCardFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDONE: {
        if ("layout/item_main_card_one_0".equals(tag)) {
          return new ItemMainCardOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDTHREE: {
        if ("layout/item_main_card_three_0".equals(tag)) {
          return new ItemMainCardThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_three is invalid. Received: " + tag);
      }
      // Number 98. The item_main_card_two_son_ layouts that follow start at 99, and from _four
      // onward (101) they are handled by the other helper.
      case  LAYOUT_ITEMMAINCARDTWO: {
        if ("layout/item_main_card_two_0".equals(tag)) {
          return new ItemMainCardTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDTWOSON: {
        if ("layout/item_main_card_two_son_0".equals(tag)) {
          return new ItemMainCardTwoSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son is invalid. Received: " + tag);
      }
      // Number 100, the last case in this helper. (100 - 1) / 50 = 1 still selects this method,
      // while 101 already gives 2.
      case  LAYOUT_ITEMMAINCARDTWOSONFIVE: {
        if ("layout/item_main_card_two_son_five_0".equals(tag)) {
          return new ItemMainCardTwoSonFiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_five is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 51 to 100 that has no case here. With the current constants
    // every value in that range has a case, each of which returns or throws.
    return null;
  }

  /**
   * Resolves internal numbers 101 to 148, chosen by getDataBinder when (number - 1) / 50 is 2.
   * Like the first helper, it receives a non-null tag and returns null for a number it has no case
   * for.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101, the first value in this range: (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMMAINCARDTWOSONFOUR: {
        if ("layout/item_main_card_two_son_four_0".equals(tag)) {
          return new ItemMainCardTwoSonFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDTWOSONONE: {
        if ("layout/item_main_card_two_son_one_0".equals(tag)) {
          return new ItemMainCardTwoSonOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_one is invalid. Received: " + tag);
      }
      // The layout name only_title keeps its underscore in the tag,
      // "layout/item_main_card_two_son_only_title_0", while the class name runs it together as
      // OnlyTitle.
      case  LAYOUT_ITEMMAINCARDTWOSONONLYTITLE: {
        if ("layout/item_main_card_two_son_only_title_0".equals(tag)) {
          return new ItemMainCardTwoSonOnlyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_only_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDTWOSONTHREE: {
        if ("layout/item_main_card_two_son_three_0".equals(tag)) {
          return new ItemMainCardTwoSonThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINCARDTWOSONTWO: {
        if ("layout/item_main_card_two_son_two_0".equals(tag)) {
          return new ItemMainCardTwoSonTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_card_two_son_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONFLYTV: {
        if ("layout/item_main_son_fly_tv_0".equals(tag)) {
          return new ItemMainSonFlyTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_fly_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONH: {
        if ("layout/item_main_son_h_0".equals(tag)) {
          return new ItemMainSonHBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_h is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONMONEYMENU: {
        if ("layout/item_main_son_money_menu_0".equals(tag)) {
          return new ItemMainSonMoneyMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_money_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONOTHER: {
        if ("layout/item_main_son_other_0".equals(tag)) {
          return new ItemMainSonOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONRECOMMENDH: {
        if ("layout/item_main_son_recommend_h_0".equals(tag)) {
          return new ItemMainSonRecommendHBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_recommend_h is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONRECOMMENDV: {
        if ("layout/item_main_son_recommend_v_0".equals(tag)) {
          return new ItemMainSonRecommendVBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_recommend_v is invalid. Received: " + tag);
      }
      // item_main_son_timeline and item_main_son_timeline_parent differ only by a suffix. A parent
      // view passed under this id throws, because its tag ends in _parent_0.
      case  LAYOUT_ITEMMAINSONTIMELINE: {
        if ("layout/item_main_son_timeline_0".equals(tag)) {
          return new ItemMainSonTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONTIMELINEPARENT: {
        if ("layout/item_main_son_timeline_parent_0".equals(tag)) {
          return new ItemMainSonTimelineParentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_timeline_parent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONTV: {
        if ("layout/item_main_son_tv_0".equals(tag)) {
          return new ItemMainSonTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSONZT: {
        if ("layout/item_main_son_zt_0".equals(tag)) {
          return new ItemMainSonZtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_son_zt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINTVCARDFOUR: {
        if ("layout/item_main_tv_card_four_0".equals(tag)) {
          return new ItemMainTvCardFourBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_tv_card_four is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIAH: {
        if ("layout/item_media_h_0".equals(tag)) {
          return new ItemMediaHBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_h is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIAV: {
        if ("layout/item_media_v_0".equals(tag)) {
          return new ItemMediaVBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_v is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTICE: {
        if ("layout/item_notice_0".equals(tag)) {
          return new ItemNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHEDUCATION: {
        if ("layout/item_search_education_0".equals(tag)) {
          return new ItemSearchEducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_education is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLIVE: {
        if ("layout/item_search_live_0".equals(tag)) {
          return new ItemSearchLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHNEWS: {
        if ("layout/item_search_news_0".equals(tag)) {
          return new ItemSearchNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSERIES: {
        if ("layout/item_search_series_0".equals(tag)) {
          return new ItemSearchSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSHORTVIDEO: {
        if ("layout/item_search_short_video_0".equals(tag)) {
          return new ItemSearchShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSUBJECT: {
        if ("layout/item_search_subject_0".equals(tag)) {
          return new ItemSearchSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_subject is invalid. Received: " + tag);
      }
      // item_server (126) and item_server_son (127) are neighbours with separate cases. The son
      // tag fails here, and the plain tag fails in the next case.
      case  LAYOUT_ITEMSERVER: {
        if ("layout/item_server_0".equals(tag)) {
          return new ItemServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSERVERSON: {
        if ("layout/item_server_son_0".equals(tag)) {
          return new ItemServerSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_server_son is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBJECTDETAILS: {
        if ("layout/item_subject_details_0".equals(tag)) {
          return new ItemSubjectDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subject_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOOLS: {
        if ("layout/item_tools_0".equals(tag)) {
          return new ItemToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAVEL: {
        if ("layout/item_travel_0".equals(tag)) {
          return new ItemTravelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_travel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRAVELMORE: {
        if ("layout/item_travel_more_0".equals(tag)) {
          return new ItemTravelMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_travel_more is invalid. Received: " + tag);
      }
      // The tv_first, tv_second and tv_third layouts each have a _son partner. Since the numbers
      // are alphabetical, the partners sit directly after their parent layout, with
      // item_tv_guess_like and item_tv_message sorted in between.
      case  LAYOUT_ITEMTVFIRST: {
        if ("layout/item_tv_first_0".equals(tag)) {
          return new ItemTvFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_first is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVFIRSTSON: {
        if ("layout/item_tv_first_son_0".equals(tag)) {
          return new ItemTvFirstSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_first_son is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVGUESSLIKE: {
        if ("layout/item_tv_guess_like_0".equals(tag)) {
          return new ItemTvGuessLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_guess_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVMESSAGE: {
        if ("layout/item_tv_message_0".equals(tag)) {
          return new ItemTvMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVSECOND: {
        if ("layout/item_tv_second_0".equals(tag)) {
          return new ItemTvSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_second is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVSECONDSON: {
        if ("layout/item_tv_second_son_0".equals(tag)) {
          return new ItemTvSecondSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_second_son is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVTHIRD: {
        if ("layout/item_tv_third_0".equals(tag)) {
          return new ItemTvThirdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_third is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTVTHIRDSON: {
        if ("layout/item_tv_third_son_0".equals(tag)) {
          return new ItemTvThirdSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tv_third_son is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERSIGN: {
        if ("layout/item_user_sign_0".equals(tag)) {
          return new ItemUserSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCENTERH: {
        if ("layout/item_vip_center_h_0".equals(tag)) {
          return new ItemVipCenterHBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_center_h is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCENTERV: {
        if ("layout/item_vip_center_v_0".equals(tag)) {
          return new ItemVipCenterVBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_center_v is invalid. Received: " + tag);
      }
      // The v_son layout has its own number, 143, even though its name extends item_vip_center_v.
      // Exact tag equality keeps the two from being confused.
      case  LAYOUT_ITEMVIPCENTERVSON: {
        if ("layout/item_vip_center_v_son_0".equals(tag)) {
          return new ItemVipCenterVSonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_center_v_son is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPRODUCT: {
        if ("layout/item_vip_product_0".equals(tag)) {
          return new ItemVipProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAIHOTELVOICE: {
        if ("layout/layout_ai_hotel_voice_0".equals(tag)) {
          return new LayoutAiHotelVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ai_hotel_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSCRIPTIONTIPSLISTITEM: {
        if ("layout/layout_inscription_tips_list_item_0".equals(tag)) {
          return new LayoutInscriptionTipsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inscription_tips_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIEWPAGER2ITEMSHORTVIDEO: {
        if ("layout/layout_viewpager2_item_short_video_0".equals(tag)) {
          return new LayoutViewpager2ItemShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewpager2_item_short_video is invalid. Received: " + tag);
      }
      // Number 148, the highest in use and the last case anywhere in the class.
      case  LAYOUT_SHOPDIALOG: {
        if ("layout/shop_dialog_0".equals(tag)) {
          return new ShopDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 101 to 150 without a case here, which currently means 149 or
    // 150. Neither is assigned to any layout.
    return null;
  }

  /**
   * Takes an array of root views instead of one. A null or empty array returns null at once. For a
   * known layout only the first view's tag is read, and a null tag throws as in the single-view
   * method. Every path that does not throw returns null, so this class never builds a binding from
   * an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty-array check comes before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method: 0 means the id is not one of the 148 layouts
    // listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected. Later elements are never read, so null entries after
      // index 0 pass without error.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view method, so a missing tag fails the
        // same way whichever overload is used.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for a known layout whose first view has a tag, whatever the tag holds. No
    // tag string is compared in this overload.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout value that getDataBinder takes. For example,
   * "layout/item_img_0" gives R.layout.item_img, while "layout/item_img_1" or any string not in
   * the table gives 0, the same "not found" value the internal table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 before the map and its holder class are touched.
    if (tag == null) {
      return 0;
    }
    // Reading this field is the first active use of InnerLayoutIdLookup, so the 148-entry map is
    // built on the first getLayoutId call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from HashMap.get. It is mapped to 0 here rather than unboxed, which
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates 0 to "_all" and 1 to "position". Any other id, including negative ones, returns
   * null, because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initialises InnerBrLookup; later calls only read the two-entry array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of five other mappers on every call, each a new instance, in a fixed order.
   * Callers can keep or change the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 5 matches the five adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper comes first, followed by the mappers of four other
    // packages. Each is named by its fully qualified class because every one shares the simple
    // name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.belnolio.common.DataBinderMapperImpl());
    result.add(new com.priredex.network.DataBinderMapperImpl());
    result.add(new com.belnolio.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the array is built only when convertBrIdToString first reads sKeys, under
   * the JVM's rule that a nested class initialises on its first active use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2, exactly the number of entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 to "position". These are the only two ids for which
      // convertBrIdToString returns a non-null string.
      sKeys.put(0, "_all");
      sKeys.put(1, "position");
    }
  }

  /**
   * A holder for the tag-to-id map, initialised on first use by getLayoutId. Each key is the same
   * tag string that a switch case compares against, paired with the R.layout value that
   * INTERNAL_LAYOUT_ID_LOOKUP keys on. A tag and its R.layout value must match in both places for
   * getLayoutId and getDataBinder to agree on the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a requested capacity of 148 up to a 256-slot table, which holds 192 entries
     * at the default load factor of 0.75. The 148 puts below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(148);

    static {
      // Every key has the form "layout/" plus the layout name plus "_0". A duplicate key would
      // overwrite an earlier entry and leave one tag resolving to the wrong R.layout value.
      sKeys.put("layout/activity_account_back_info_0", R.layout.activity_account_back_info);
      sKeys.put("layout/activity_account_back_phone_0", R.layout.activity_account_back_phone);
      sKeys.put("layout/activity_account_back_type_0", R.layout.activity_account_back_type);
      sKeys.put("layout/activity_advert_0", R.layout.activity_advert);
      sKeys.put("layout/activity_all_channel_0", R.layout.activity_all_channel);
      sKeys.put("layout/activity_big_image_0", R.layout.activity_big_image);
      sKeys.put("layout/activity_ceshi_0", R.layout.activity_ceshi);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_env_0", R.layout.activity_env);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_live_details_0", R.layout.activity_live_details);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_media_0", R.layout.activity_media);
      sKeys.put("layout/activity_publish_0", R.layout.activity_publish);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_history_0", R.layout.activity_search_history);
      sKeys.put("layout/activity_search_new_0", R.layout.activity_search_new);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_shop_0", R.layout.activity_shop);
      sKeys.put("layout/activity_short_video_0", R.layout.activity_short_video);
      // The land and port variants are stored under separate tags, so getLayoutId returns a
      // different value for each. Those values are the same ones that select their separate cases
      // in getDataBinder.
      sKeys.put("layout/activity_short_video_land_0", R.layout.activity_short_video_land);
      sKeys.put("layout/activity_short_video_port_0", R.layout.activity_short_video_port);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subject_details_0", R.layout.activity_subject_details);
      sKeys.put("layout/activity_time_line_0", R.layout.activity_time_line);
      sKeys.put("layout/activity_tv_details_0", R.layout.activity_tv_details);
      sKeys.put("layout/activity_ugc_result_0", R.layout.activity_ugc_result);
      sKeys.put("layout/activity_verify_code_0", R.layout.activity_verify_code);
      sKeys.put("layout/activity_vip_center_0", R.layout.activity_vip_center);
      sKeys.put("layout/activity_vip_product_0", R.layout.activity_vip_product);
      sKeys.put("layout/data_activity_bind_phone_0", R.layout.data_activity_bind_phone);
      sKeys.put("layout/data_activity_trans_0", R.layout.data_activity_trans);
      sKeys.put("layout/dialog_associated_requisition_0", R.layout.dialog_associated_requisition);
      sKeys.put("layout/feed_back_icon_list_0", R.layout.feed_back_icon_list);
      sKeys.put("layout/fragment_ai_address_0", R.layout.fragment_ai_address);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_collection_news_0", R.layout.fragment_collection_news);
      sKeys.put("layout/fragment_collection_series_0", R.layout.fragment_collection_series);
      sKeys.put("layout/fragment_collection_short_video_0", R.layout.fragment_collection_short_video);
      sKeys.put("layout/fragment_collection_subject_0", R.layout.fragment_collection_subject);
      sKeys.put("layout/fragment_feed_back_0", R.layout.fragment_feed_back);
      sKeys.put("layout/fragment_live_0", R.layout.fragment_live);
      sKeys.put("layout/fragment_live_son_live_0", R.layout.fragment_live_son_live);
      sKeys.put("layout/fragment_live_son_live_copy_0", R.layout.fragment_live_son_live_copy);
      sKeys.put("layout/fragment_live_son_live_son_0", R.layout.fragment_live_son_live_son);
      sKeys.put("layout/fragment_live_son_radio_0", R.layout.fragment_live_son_radio);
      sKeys.put("layout/fragment_live_son_tv_0", R.layout.fragment_live_son_tv);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_short_video_0", R.layout.fragment_main_short_video);
      // The tag for fragment_main_son, whose internal number 51 is resolved by the first helper
      // and not by the main switch. Here it is just another key; the 50/100 split exists only on
      // the binding side.
      sKeys.put("layout/fragment_main_son_0", R.layout.fragment_main_son);
      sKeys.put("layout/fragment_main_son_jf_0", R.layout.fragment_main_son_jf);
      sKeys.put("layout/fragment_main_son_media_0", R.layout.fragment_main_son_media);
      sKeys.put("layout/fragment_main_son_money_0", R.layout.fragment_main_son_money);
      sKeys.put("layout/fragment_main_son_new_0", R.layout.fragment_main_son_new);
      sKeys.put("layout/fragment_main_son_nz_0", R.layout.fragment_main_son_nz);
      sKeys.put("layout/fragment_main_son_timeline_0", R.layout.fragment_main_son_timeline);
      sKeys.put("layout/fragment_main_son_tv_0", R.layout.fragment_main_son_tv);
      sKeys.put("layout/fragment_main_son_tv_new_0", R.layout.fragment_main_son_tv_new);
      sKeys.put("layout/fragment_main_son_web_0", R.layout.fragment_main_son_web);
      sKeys.put("layout/fragment_main_son_yl_0", R.layout.fragment_main_son_yl);
      sKeys.put("layout/fragment_media_0", R.layout.fragment_media);
      sKeys.put("layout/fragment_publish_all_0", R.layout.fragment_publish_all);
      sKeys.put("layout/fragment_search_education_0", R.layout.fragment_search_education);
      sKeys.put("layout/fragment_search_live_0", R.layout.fragment_search_live);
      sKeys.put("layout/fragment_search_news_0", R.layout.fragment_search_news);
      sKeys.put("layout/fragment_search_series_0", R.layout.fragment_search_series);
      sKeys.put("layout/fragment_search_short_video_0", R.layout.fragment_search_short_video);
      sKeys.put("layout/fragment_search_subject_0", R.layout.fragment_search_subject);
      sKeys.put("layout/fragment_server_0", R.layout.fragment_server);
      sKeys.put("layout/fragment_tv_details_0", R.layout.fragment_tv_details);
      sKeys.put("layout/fragment_tv_message_0", R.layout.fragment_tv_message);
      sKeys.put("layout/fragment_ugc_0", R.layout.fragment_ugc);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/item_ai_address_0", R.layout.item_ai_address);
      sKeys.put("layout/item_associated_requisition_0", R.layout.item_associated_requisition);
      sKeys.put("layout/item_banner_gl_0", R.layout.item_banner_gl);
      sKeys.put("layout/item_ccxc_0", R.layout.item_ccxc);
      sKeys.put("layout/item_channel_0", R.layout.item_channel);
      sKeys.put("layout/item_collection_news_0", R.layout.item_collection_news);
      sKeys.put("layout/item_collection_series_0", R.layout.item_collection_series);
      sKeys.put("layout/item_collection_short_video_0", R.layout.item_collection_short_video);
      sKeys.put("layout/item_collection_subject_0", R.layout.item_collection_subject);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_img_0", R.layout.item_img);
      sKeys.put("layout/item_live_again_0", R.layout.item_live_again);
      sKeys.put("layout/item_live_banner_image_text_0", R.layout.item_live_banner_image_text);
      sKeys.put("layout/item_live_book_0", R.layout.item_live_book);
      sKeys.put("layout/item_live_shop_0", R.layout.item_live_shop);
      sKeys.put("layout/item_live_url_0", R.layout.item_live_url);
      sKeys.put("layout/item_live_url_land_0", R.layout.item_live_url_land);
      sKeys.put("layout/item_live_url_port_0", R.layout.item_live_url_port);
      sKeys.put("layout/item_login_choose_0", R.layout.item_login_choose);
      sKeys.put("layout/item_main_card_five_0", R.layout.item_main_card_five);
      sKeys.put("layout/item_main_card_four_0", R.layout.item_main_card_four);
      sKeys.put("layout/item_main_card_one_0", R.layout.item_main_card_one);
      sKeys.put("layout/item_main_card_three_0", R.layout.item_main_card_three);
      sKeys.put("layout/item_main_card_two_0", R.layout.item_main_card_two);
      // The item_main_card_two_son_ tags from here on share a prefix. HashMap looks up the whole
      // string, so "layout/item_main_card_two_son_0" never matches the _five, _four or _one
      // entries.
      sKeys.put("layout/item_main_card_two_son_0", R.layout.item_main_card_two_son);
      sKeys.put("layout/item_main_card_two_son_five_0", R.layout.item_main_card_two_son_five);
      sKeys.put("layout/item_main_card_two_son_four_0", R.layout.item_main_card_two_son_four);
      sKeys.put("layout/item_main_card_two_son_one_0", R.layout.item_main_card_two_son_one);
      sKeys.put("layout/item_main_card_two_son_only_title_0", R.layout.item_main_card_two_son_only_title);
      sKeys.put("layout/item_main_card_two_son_three_0", R.layout.item_main_card_two_son_three);
      sKeys.put("layout/item_main_card_two_son_two_0", R.layout.item_main_card_two_son_two);
      sKeys.put("layout/item_main_son_fly_tv_0", R.layout.item_main_son_fly_tv);
      sKeys.put("layout/item_main_son_h_0", R.layout.item_main_son_h);
      sKeys.put("layout/item_main_son_money_menu_0", R.layout.item_main_son_money_menu);
      sKeys.put("layout/item_main_son_other_0", R.layout.item_main_son_other);
      sKeys.put("layout/item_main_son_recommend_h_0", R.layout.item_main_son_recommend_h);
      sKeys.put("layout/item_main_son_recommend_v_0", R.layout.item_main_son_recommend_v);
      sKeys.put("layout/item_main_son_timeline_0", R.layout.item_main_son_timeline);
      sKeys.put("layout/item_main_son_timeline_parent_0", R.layout.item_main_son_timeline_parent);
      sKeys.put("layout/item_main_son_tv_0", R.layout.item_main_son_tv);
      sKeys.put("layout/item_main_son_zt_0", R.layout.item_main_son_zt);
      sKeys.put("layout/item_main_tv_card_four_0", R.layout.item_main_tv_card_four);
      sKeys.put("layout/item_media_h_0", R.layout.item_media_h);
      sKeys.put("layout/item_media_v_0", R.layout.item_media_v);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_search_education_0", R.layout.item_search_education);
      sKeys.put("layout/item_search_live_0", R.layout.item_search_live);
      sKeys.put("layout/item_search_news_0", R.layout.item_search_news);
      sKeys.put("layout/item_search_series_0", R.layout.item_search_series);
      sKeys.put("layout/item_search_short_video_0", R.layout.item_search_short_video);
      sKeys.put("layout/item_search_subject_0", R.layout.item_search_subject);
      sKeys.put("layout/item_server_0", R.layout.item_server);
      sKeys.put("layout/item_server_son_0", R.layout.item_server_son);
      sKeys.put("layout/item_subject_details_0", R.layout.item_subject_details);
      sKeys.put("layout/item_tools_0", R.layout.item_tools);
      sKeys.put("layout/item_travel_0", R.layout.item_travel);
      sKeys.put("layout/item_travel_more_0", R.layout.item_travel_more);
      sKeys.put("layout/item_tv_first_0", R.layout.item_tv_first);
      sKeys.put("layout/item_tv_first_son_0", R.layout.item_tv_first_son);
      sKeys.put("layout/item_tv_guess_like_0", R.layout.item_tv_guess_like);
      sKeys.put("layout/item_tv_message_0", R.layout.item_tv_message);
      sKeys.put("layout/item_tv_second_0", R.layout.item_tv_second);
      sKeys.put("layout/item_tv_second_son_0", R.layout.item_tv_second_son);
      sKeys.put("layout/item_tv_third_0", R.layout.item_tv_third);
      sKeys.put("layout/item_tv_third_son_0", R.layout.item_tv_third_son);
      sKeys.put("layout/item_user_sign_0", R.layout.item_user_sign);
      sKeys.put("layout/item_vip_center_h_0", R.layout.item_vip_center_h);
      sKeys.put("layout/item_vip_center_v_0", R.layout.item_vip_center_v);
      sKeys.put("layout/item_vip_center_v_son_0", R.layout.item_vip_center_v_son);
      sKeys.put("layout/item_vip_product_0", R.layout.item_vip_product);
      sKeys.put("layout/layout_ai_hotel_voice_0", R.layout.layout_ai_hotel_voice);
      sKeys.put("layout/layout_inscription_tips_list_item_0", R.layout.layout_inscription_tips_list_item);
      sKeys.put("layout/layout_viewpager2_item_short_video_0", R.layout.layout_viewpager2_item_short_video);
      // Last of the 148 entries, matching the count of LAYOUT_ constants and of
      // INTERNAL_LAYOUT_ID_LOOKUP puts. A layout present in one table but not the other makes
      // getLayoutId and getDataBinder disagree for that layout.
      sKeys.put("layout/shop_dialog_0", R.layout.shop_dialog);
    }
  }
}
