/*
 * Shows NewBannerInfo entries as an image banner sized as a RecyclerView row, and sends a tap on
 * an entry to the matching screen. loadData keeps the list and hands the entries' thumbnails, in
 * list order, to the inherited banner. The banner then calls back through BannerListener with
 * positions that index that same list, so itemOnClick and currentSelect both need loadData to have
 * run first. A tap picks its destination from the entry's src code, and the H5 live and advert
 * routes also write a log entry.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.model.NewBannerInfo;
import com.evterio.news.page.topic.TopicDetailActivity;
import com.evterio.news.utils.JumpUtils;
import com.evterio.news.widget.BannerView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.model.SkipData;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.SkinUtils;

import java.util.List;

public class ItemNewBanner extends BannerView implements BannerView.BannerListener{
	/**
	 * Banner positions index this list directly, so it and the url array built from it must stay
	 * in the same order; it stays null until loadData runs.
	 */
	private List<NewBannerInfo> newBannerInfos;
	public ItemNewBanner(Context context) {
		this(context, null);
	}

	public ItemNewBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// RecyclerView.LayoutParams lets the banner sit directly as a RecyclerView row, full width
		// and as tall as its content.
		setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Registers this view for its own tap and selection callbacks, which are the two listener
		// methods below.
		setListener(this);
	}
	
	public void loadData(List<NewBannerInfo> infos) {
		newBannerInfos = infos;
		parseData();
	}
	
	/**
	 * Builds one url per entry, in list order, so url i and newBannerInfos entry i describe the
	 * same slide; an empty list passes an empty array.
	 */
	private void parseData() {
		int size = newBannerInfos.size();
		String [] urls = new String[size];
		for(int i =0;i<size;i++) {
			urls[i] = newBannerInfos.get(i).getThumbnail();
		}
		setBannerData(urls);
	}

	@Override
	public void itemOnClick(int position) {
		// The position comes from the banner and must lie within the list given to loadData.
		NewBannerInfo info = newBannerInfos.get(position);
		String src = info.getSrc();
		
		String srclink = info.getSrclink();
		String docId = info.getDocid();
		String type = info.getType();
		String iLiveTemplate = info.getLiveTemplate();
		String contentId = info.getContentId();
		String viewType = info.getViewType();
		String companyid = info.getCompanyId();
		// Entries without a docid fall back to their contentId; only the topic branch reads this
		// merged docId, and the article branch calls getDocid again.
		if(TextUtils.isEmpty(docId)) {
			docId = contentId;
		}
		if("1".equals(src)) { //正文 //页面落地地址
			// Without a landing link the article opens in the native detail screen; with one, the
			// link, title, thumbnail and author fields are packed into SkipData for the generic
			// jump.
			if(TextUtils.isEmpty(srclink)) {
				JumpUtils.jumpDetailNew(getContext(), info.getDocid());
			} else {
				SkipData data = new SkipData();
				data.srcLink = srclink;
				data.title = info.getTitle();
				data.imageUrl = info.getThumbnail();
				data.userName = info.getUserName();
				data.userId = info.getCuserId();
				data.companyId = info.getCompanyId();
				JumpUtils.jumpFormModel(getContext(), data, false);
			}
		} else if("2".equals(src)) { //直播
			// The skin type is applied before any routing, so it changes even when type matches
			// none of the three live kinds and nothing opens.
			SkinUtils.setSkinType(iLiveTemplate);
			Bundle bundle = new Bundle();
			bundle.putString("roomId", info.get_id());
			bundle.putString("roomName", info.getRoomName());
			bundle.putString("IS_OPEN", info.getIsOpen());
			bundle.putString("LIVE_STATUS", info.getLiveStatus());
			bundle.putString("START_TIME", info.getStartTime());

			if ("stream".equals(type)) {//视屏直播
				// Any viewType other than landscape, including null, opens the vertical room.
				if ("landscape".equals(viewType)) {
					Router.launchAudienceSmallScreenActivity(getContext(), bundle, false);
				} else {
					Router.launchVerticalAudientRoomActivity(getContext(), bundle, false);
				}
			} else if ("H5".equals(type)) { //H5直播
				bundle.putString("WEB_URL", info.getH5url());
				bundle.putString("WEB_TITLE", info.getRoomName());
				bundle.putString("WEB_DESC", info.getDesc());
				Router.launchWebViewActivity(getContext(), bundle, false);
				// Only H5 live rooms record a page-view log, which getInfo builds from the same
				// entry.
				StatisticsInfo statisticsInfo = getInfo(info);
				IService.getService(ILog.class).addActionLogByPv(statisticsInfo);
			} else if("imgText".equals(type)) {//图文直播
				Router.launchPictureAndTextLiveActivity(getContext(), bundle, false);
			}
		} else if("3".equals(src)) { //专题
			// A non-empty outer url takes priority over both native topic screens and uses the
			// same SkipData jump as src 9.
			if(TextUtils.isEmpty(info.getOuterUrl())) {
				if ("person".equals(info.getSpecialType())) {
					String personHead = info.getPersonHead();
					String personName = info.getPersonName();
					String personBiography = info.getPersonBiography();
					String description = info.getPersonDescription();

					Bundle bundle = new Bundle();
					bundle.putString("TOPIC_ID", docId);
					bundle.putString("TOPIC_USER_HEAD", personHead);
					bundle.putString("TOPIC_USER_NAME", personName);
					bundle.putString("TOPIC_USER_BIO", personBiography);
					bundle.putString("TOPIC_USER_DES", description);
					bundle.putString("TOPIC_COMPANYID", companyid);
					Router.launchPersonTopicDetailsActivity(getContext(), bundle, false);

				} else {
					TopicDetailActivity.launch(getContext(), docId, info.getUserName(), info.getCuserId(), info.getCompanyId(), info.getTitle(), "",info.getThumbnail(), true);
				}
			}else {
				SkipData data = new SkipData();
				data.srcLink = info.getOuterUrl();
				data.title = info.getTitle();
				data.imageUrl = info.getThumbnail();
				data.userName = info.getUserName();
				data.userId = info.getCuserId();
				data.companyId = info.getCompanyId();
				JumpUtils.jumpFormModel(getContext(), data, false);
			}
		} else if("9".equals(src)) { //外链H5
			SkipData data = new SkipData();
			data.srcLink = info.getOuterUrl();
			data.title = info.getTitle();
			data.imageUrl = info.getThumbnail();
			data.userName = info.getUserName();
			data.userId = info.getCuserId();
			data.companyId = info.getCompanyId();
			JumpUtils.jumpFormModel(getContext(), data, false);
		}else if (info.isAdv()) {

			// Adverts are checked only after src matches none of 1, 2, 3 and 9; the web page opens
			// first, and the ad log with the entry's putid is written afterwards.
			Bundle bundle = new Bundle();
			bundle.putString("WEB_URL", info.getH5url());
			Router.launchWebViewActivity(getContext(), bundle, false);

			IService.getService(ILog.class).addAdvLog(info.getPutid());
		}
	}

	@Override
	public void currentSelect(int position) {
		NewBannerInfo model = newBannerInfos.get(position);
		if(model != null) {
			// Each selection refreshes the caption and reapplies the current font size, so a size
			// change shows on the next slide change.
			bannerDesc.setText(model.getTitle());
			int textSize = RippleApi.getInstance().getCurrentFontSize();
			bannerDesc.setTextSize(textSize);
			// The counter is one-based: position 0 shows 1/ followed by size.
			indecatorText.setText(((position+1) + "/" +size));
		}
	}

	/**
	 * Builds the page-view record for an H5 live room; a null entry yields a blank StatisticsInfo
	 * instead of failing.
	 */
	private StatisticsInfo getInfo(NewBannerInfo modelDetail) {
		if (modelDetail == null) {
			return new StatisticsInfo();
		}
		StatisticsInfo statInfo = new StatisticsInfo();
		// The room id, the same value sent as roomId to the live screens, serves as the document
		// id.
		statInfo.docId = modelDetail.get_id();
		statInfo.source = "dazzle";
		statInfo.userId = IService.getService(IUserData.class).getUserId();
		// An empty company id falls back to OnAirConsts.COMPANY_ID.
		statInfo.docCompanyId = !TextUtils.isEmpty(modelDetail.getCompanyId()) ? modelDetail.getCompanyId() : OnAirConsts.COMPANY_ID;
		statInfo.docType = StatisticsInfo.getDocType(-1);
		statInfo.title = modelDetail.getRoomName();
		statInfo.type = "videoLive";
		statInfo.pageId = "liveDetails";
		statInfo.docUserId = modelDetail.getCuserId();
		statInfo.userName = modelDetail.getCuserName();
		statInfo.watchSource = "0";
		return statInfo;
	}
}
