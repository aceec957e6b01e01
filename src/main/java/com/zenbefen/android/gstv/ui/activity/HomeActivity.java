/*
 * Main screen of the app: a pager of pages built from a bottom-menu list, switched through a tab
 * view, plus the startup work the app runs once it is open. onCreate builds the views first, then
 * handles a push payload, refreshes the share config, binds the play service, registers the
 * download broadcast and checks for updates, and finally loads the menus from the preference cache
 * or the network. setFragments reshapes that menu list and hands the same list to both the tab
 * view and the pager adapter, so tab indexes and page indexes line up. EventBus events for
 * status-bar colour and location change steer the screen, and the lifecycle callbacks pair each
 * player, binding and receiver setup with its teardown.
 */
package com.zenbefen.android.gstv.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.frequencyroom.livelist.ui.LiveFragment;
import com.evterio.news.model.LocationIdsModel;
import com.evterio.news.model.configmodel.BottomMenuInfo;
import com.evterio.news.model.configmodel.BottomMenusResult;
import com.evterio.news.network.Api;
import com.evterio.news.network.CommentApi;
import com.evterio.news.utils.SysWebViewCacheManager;
import com.evterio.news.utils.WebViewCacheManager;
import com.evterio.push.HandleJumpUtils;
import com.zenbefen.android.gstv.R;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.zenbefen.android.gstv.network.CustomMediaPlayerAssertFolder;
import com.zenbefen.android.gstv.ui.adapter.NewHomePagerAdapter;
import com.zenbefen.android.gstv.ui.widget.NoScrollViewPager;
import com.zenbefen.android.gstv.ui.widget.TabView;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.event.PlayEvent;
import com.zenbefen.evterio.base.business.event.StatusBarEvent;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.model.LocationModel;
import com.zenbefen.evterio.base.musicplay.PlayService;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.publish.IPublish;
import com.zenbefen.evterio.base.service.push.IPush;
import com.zenbefen.evterio.base.service.userdata.CallBack;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.AppUpdateVersion;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;
import com.zenbefen.evterio.base.utils.update.DownloadApk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {

	private NoScrollViewPager viewPager;
	private TabView tabView;
	private NewHomePagerAdapter newHomePagerAdapter;
	/**
	 * Created in bindPalyService and needed again in onDestroy to unbind the same connection.
	 */
	private ServiceConnection mPlayServiceConnection;

	/**
	 * Guards the download broadcast so it is registered at most once and unregistered only if it
	 * was registered.
	 */
	private boolean mRegisterTag = false;
	/**
	 * Set by locationChange; the next onResume then releases all videos once instead of resuming
	 * playback, and clears the flag.
	 */
	private boolean isRelaseAll = false;

	@Override
	protected boolean showStatusBarPlaceView() {
		return false;
	}

	/**
	 * Extras are copied only when non-null; FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
	 * existing HomeActivity in the task.
	 */
	public static void launch(Context context, Bundle extras){
		Intent intent = new Intent(context, HomeActivity.class);
		if (extras != null){
			intent.putExtras(extras);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAddUploadProgressView(true,true);
		// initViews must run after this layout is set, and before checkMenusData, because
		// setFragments uses viewPager, tabView and the adapter that initViews assigns.
		setContentView(R.layout.fecore_activity_home);

		JZVideoPlayer.setMediaInterface(new CustomMediaPlayerAssertFolder());
		initViews();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Lays the content out behind the status and navigation bars and asks for sticky
			// immersive mode; the status bar itself is then set to black.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			setStatusBar(true, Color.BLACK);
		}
		handleIntent();
		initConfig();

		bindPalyService();
		if (!mRegisterTag){
			DownloadApk.registerBroadcast(this);
			mRegisterTag = true;
		}
		//检测app升级
		new AppUpdateVersion(this).checkUpdateVersion(false);
		// These are static player settings, so they apply to every JZVideoPlayer in the process:
		// landscape in full screen, portrait otherwise.
		JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		JZVideoPlayer.NORMAL_ORIENTATION    =ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		// The push alias is the user id, so it is set only when a user is logged in.
		if(IService.getService(IUserData.class).isLogined()){
			IService.getService(IPush.class).setAlias(HomeActivity.this,IService.getService(IUserData.class).getUserId());
		}

		checkMenusData();
	}

	/**
	 * In landscape the bar is taken to be shown when the real display width differs from the
	 * content view width; in portrait, when the visible frame's bottom differs from the real
	 * display height. For example, a 1080x2340 portrait display whose visible frame ends at 2214
	 * returns true.
	 */
	public static boolean checkNavigationBarShow(Context context, Window window){
		boolean show = false;
		Display display = window.getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getRealSize(point);
		View decorView = window.getDecorView();
		Configuration conf = context.getResources().getConfiguration();
		if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
			View contentView = decorView.findViewById(android.R.id.content);
			if (point.x != contentView.getWidth()){
				show = true;
			}
		} else {
			Rect rect = new Rect();
			decorView.getWindowVisibleDisplayFrame(rect);
			if (rect.bottom != point.y){
				show = true;
			}
		}
		return show;
	}

	/**
	 * A saturation of 0 turns every colour into its grey level; the filter is applied through a
	 * hardware layer's paint, so the whole view and its children draw grey.
	 */
	public void setViewGray(View view){
		Paint paint = new Paint();
		// 创建一个颜色矩阵对象
		ColorMatrix matrix= new ColorMatrix();
		// 设置矩阵的饱和度为0
		matrix.setSaturation(0);
		// 使用颜色过滤器，创建一个过滤对象
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}
	/**
	 * The cached menu JSON is used only when it parses to code 0 with a non-empty data list; an
	 * empty key, a bad code or an empty list all fall through to the network query.
	 */
	private void checkMenusData() {
		String menusJSon=SpManager.getInstance().get("BOTTOM_MENU_DATA","");
		if (!TextUtils.isEmpty(menusJSon)){
			BottomMenusResult bottomMenusResult=JSON.parseObject(menusJSon,BottomMenusResult.class);
			if (bottomMenusResult!=null&&bottomMenusResult.getCode()==0&&bottomMenusResult.getData()!=null&&bottomMenusResult.getData().size()>0){
				setFragments(bottomMenusResult.getData());
			}else {
				queryBottomMenus();
			}
		}else {
			queryBottomMenus();
		}
	}

	/**
	 * Any failure, non-zero code or empty list ends in setFragments(null), so the tabs are always
	 * populated even with no server menus.
	 */
	private void queryBottomMenus() {
		String url = Api.queryMenusBaseInfoByProductId();
		DefaultHttpManager.getInstance().callForJsonData(1, url, null, new DefaultHttpCallback<BottomMenusResult>() {
			@Override
			public void handleResponse(BottomMenusResult bottomMenusResult) {
				if (bottomMenusResult!=null&&bottomMenusResult.getCode()==0&&bottomMenusResult.getData()!=null&&bottomMenusResult.getData().size()>0) {

					ArrayList<BottomMenuInfo> bottomMenusInfos = bottomMenusResult.getData();

					setFragments(bottomMenusInfos);
				}else {
					setFragments(null);
				}
			}

			@Override
			public void onResponseError(Throwable e) {
				e.printStackTrace();
				setFragments(null);
			}
		});

	}

	/**
	 * serverSize records how many entries came from the server, before the defaults are added, so
	 * the loop below retypes only server entries. Traces: null gives just 视听 and 爆料; 3 server
	 * menus get 视听 and 爆料 appended at 3 and 4, and index 2 becomes 融媒号; 4 server menus keep their
	 * name at index 3 but take type 视听, and 爆料 is added at 4. Lists of 5 or more get nothing
	 * added. The non-null list passed in is changed in place.
	 */
	private void setFragments(List<BottomMenuInfo> bottomMenusInfos) {
		final int serverSize = bottomMenusInfos == null ? 0 : bottomMenusInfos.size();
		if (bottomMenusInfos==null) {
			bottomMenusInfos = new ArrayList<>();

			BottomMenuInfo bottomMenuInfo_ts = new BottomMenuInfo();
			bottomMenuInfo_ts.setTypeName("视听");
			bottomMenuInfo_ts.setName("视听");
			bottomMenusInfos.add(0, bottomMenuInfo_ts);

			BottomMenuInfo bottomMenuInfo_hj = new BottomMenuInfo();
			bottomMenuInfo_hj.setTypeName("爆料");
			bottomMenuInfo_hj.setName("爆料");
			bottomMenusInfos.add(1, bottomMenuInfo_hj);

		}else {
			int size = bottomMenusInfos.size();
			if (size<4) {

				BottomMenuInfo bottomMenuInfo_ts = new BottomMenuInfo();
				bottomMenuInfo_ts.setTypeName("视听");
				bottomMenuInfo_ts.setName("视听");
				// Appended after the server entries, so with size 2 these land at indexes 2 and 3
				// and serverSize 2 keeps the loop from retyping them.
				bottomMenusInfos.add(size, bottomMenuInfo_ts);

				BottomMenuInfo bottomMenuInfo_hj = new BottomMenuInfo();
				bottomMenuInfo_hj.setTypeName("爆料");
				bottomMenuInfo_hj.setName("爆料");
				bottomMenusInfos.add(size+1, bottomMenuInfo_hj);


			}else if (size==4) {
				//存在的话，就访问第四个位置
				BottomMenuInfo bottomMenuInfo = bottomMenusInfos.get(3);
				// Only the type changes here, so the tab keeps the server's name for this entry.
				bottomMenuInfo.setTypeName("视听");

				BottomMenuInfo bottomMenuInfo_hj = new BottomMenuInfo();
				bottomMenuInfo_hj.setTypeName("爆料");
				bottomMenuInfo_hj.setName("爆料");
				bottomMenusInfos.add(4, bottomMenuInfo_hj);

			}
		}


		// The loop forces typeName by position on server menus: index 2 is 融媒号, 3 is 视听 and 4 is 爆料. It then stops
		// after index 4, so server menus beyond the fifth are dropped.
		List<BottomMenuInfo> shownMenus = new ArrayList<>();
		for (int i = 0; i < bottomMenusInfos.size(); i++) {

			//第三个是融媒号
			if (i==2 && i<serverSize) {
				bottomMenusInfos.get(2).setTypeName("融媒号");
			}else if (i==3 && i<serverSize) {
				//第四个是视听
				bottomMenusInfos.get(3).setTypeName("视听");
			}else if (i==4 && i<serverSize) {
				//第五个是爆料
				bottomMenusInfos.get(4).setTypeName("爆料");
			}

			shownMenus.add(bottomMenusInfos.get(i));
			if (i==4) {
				break;
			}
		}
		// The tab view and the adapter receive the same list so that tab index i and page index i
		// refer to the same menu.
		tabView.setMenus(shownMenus);
		newHomePagerAdapter.setMenus(shownMenus);
		newHomePagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(0);

		// Linked after the adapter has its data and the pager is back at page 0.
		tabView.setViewPager(viewPager);

	}
	/**
	 * description:应用启动时重置并加载详情广告数据和分享配置
	 */
	private void initConfig(){
		// Cleared before the request so that a failed or rejected response leaves empty share
		// values rather than ones from an earlier run.
		clearShareConfig();

		//加载详情广告数据和分享配置信息
		CommentApi.requestCommentConfig(new DefaultHttpCallback<String>() {
			@Override
			public void handleResponse(String response) {
				ConfigResult bean=  JSONObject.parseObject(response,ConfigResult.class);
				// Nothing is stored unless data is present and the code is 0.
				if (bean!=null&&bean.getData()!=null&&bean.getCode() == 0){
					if(!TextUtils.isEmpty(bean.getData().getBaseMap()))
						ImageBinder.saveUrlToDrawable(bean.getData().getBaseMap());
					if (bean.getData().getShare()!=null){
						//开关打开的时候才去取值
						String imgUrl = bean.getData().getShare().getShareUrlSwitch()!=null&&"0".equals(bean.getData().getShare().getShareUrlSwitch()) ? bean.getData().getShare().getShareUrl() : "";
						String shareTitle = bean.getData().getShare().getShareTitleSwitch()!=null&&"0".equals(bean.getData().getShare().getShareTitleSwitch()) ? bean.getData().getShare().getShareTitle() : "";
						String description = bean.getData().getShare().getShareDescSwitch()!=null&&"0".equals(bean.getData().getShare().getShareDescSwitch()) ? bean.getData().getShare().getShareDesc() : "";
						SpManager.getInstance().set("imgUrl",imgUrl);
						SpManager.getInstance().set("shareTitle",shareTitle);
						SpManager.getInstance().set("description",description);

						// The raw switch values are stored too, including null when the server
						// omits one.
						SpManager.getInstance().set("urlSwitch",bean.getData().getShare().getShareUrlSwitch());
						SpManager.getInstance().set("titleSwitch",bean.getData().getShare().getShareTitleSwitch());
						SpManager.getInstance().set("descSwitch",bean.getData().getShare().getShareDescSwitch());
					}

				}

			}

			@Override
			public void onResponseError(Throwable e) {
				e.printStackTrace();
			}
		});
	}

	private void handleIntent(){
		Bundle extras = getIntent().getExtras();
		// A push launch carries its payload as a JSON string under PUSH_MODEL; with no extras or
		// an empty string nothing happens.
		final String docJSon = extras != null ? extras.getString("PUSH_MODEL") : null;
		// 带有推送模型时，跳转到推送模型所指向的详情界面
		if (!TextUtils.isEmpty(docJSon)) {
			// The jump is handed to HandlerUtils.post rather than made inline from onCreate.
			HandlerUtils.post(new Runnable() {
				@Override
				public void run() {
					HandleJumpUtils.jumpDetailsActivity(HomeActivity.this,docJSon);

				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Bundle bundle = new Bundle();
		// The superclass writes into a fresh Bundle, so outState receives none of the state it
		// records.
		super.onSaveInstanceState(bundle);
	}

	private void initViews(){
		// The title font size defaults to 17 when no size has been saved.
		int size = SpManager.getInstance().get("TITLE_FONT_SIZE_KEY",17);
		RippleApi.getInstance().setCurrentFontSize(size);
		viewPager = findViewById(R.id.viewPager);
		tabView = findViewById(R.id.tabView);
		// Registered here and unregistered in onDestroy; it must come before any StatusBarEvent or
		// LocationIdsModel is posted for this screen to react.
		EventBus.getDefault().register(this);
		newHomePagerAdapter = new NewHomePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(newHomePagerAdapter);

		//设置灰色
				boolean grayModel = SpManager.getInstance().get("APP_PUT_GRAY_KEY",false);
		// Gray mode is read once at creation, so a change to the key takes effect only when the
		// activity is created again.
		if (grayModel){
			ViewUtils.setViewGray(tabView);
		}

		tabView.setCallBack(new TabView.ClickTabViewCallBack() {
			@Override
			public void clickTabView(int index) {
				showHideUploadView(index);
			}
		});

		//设置状态栏状态
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			StatusBarUtil.darkMode(this);
		}
		// When the agreement flag is false the system WebView cache manager is prepared;
		// otherwise, including when the key is absent, the other manager is.
		if (!SpManager.getInstance().get("USER_AGREEMENT_KEY", true)){
			SysWebViewCacheManager.getInstance().prepareNewWebView();
		}else {
			WebViewCacheManager.getInstance().prepareNewWebView();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (isRelaseAll){
			JZVideoPlayer.releaseAllVideos();
			isRelaseAll = false;
		}else {
			JZVideoPlayer.goOnPlayOnResume();
		}
		// Re-runs the upload-view and play-event logic for whatever page is current when the
		// screen comes back.
		showHideUploadView(viewPager.getCurrentItem());

		queryFansDetail();
		queryCompanyGroup();

	}

	/**
	 * Asks for the speak status only when logged in; the callback body is empty, so nothing here
	 * uses the answer.
	 */
	private void queryFansDetail(){
		if (IService.getService(IUserData.class).isLogined()){
			IService.getService(IUserData.class).querySpeakStatus(new CallBack() {
				@Override
				public void status(boolean isSpeakStatus) {

				}
			});
		}
	}
	@Override
	public void onBackPressed() {
		// When the player takes the back press itself, the activity does nothing further.
		if (JZVideoPlayer.backPress()){
			return;
		}
		backToHome();
	}

	/**
	 * 返回到Home界面
	 */
	private void backToHome(){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses playback only while the media manager has a current data source.
		if (JZMediaManager.getCurrentDataSource() != null){
			JZVideoPlayer.goOnPlayOnPause();
		}
	}

	/**
	 * 启动并绑定播放服务
	 */
	private void bindPalyService(){
		Intent intent = new Intent();
		intent.setClass(this, PlayService.class);
		mPlayServiceConnection = new PlayServiceConnection();
		bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
	}
	private class PlayServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to PlayService.PlayBinder, so the bound service must return that
			// binder type.
			PlayService playService =  ((PlayService.PlayBinder) service).getService();
			RippleApi.getInstance().setPlayService(playService);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}
	@Override
	protected void onDestroy() {
		// Each teardown here matches a setup in onCreate or initViews: the service binding, the
		// EventBus registration and the download broadcast.
		super.onDestroy();
		JZVideoPlayer.releaseAllVideos();
		unbindService(mPlayServiceConnection);
		EventBus.getDefault().unregister(this);
		if (mRegisterTag){
			DownloadApk.unregisterBroadcast(this);
			mRegisterTag = false;
		}
	}

	@Subscribe
	public void onChangeStatusBarColor(StatusBarEvent statusBarEvent){
		// Events whose change flag is false are ignored.
		if (statusBarEvent.change){
			setImmersiveStatusBar(statusBarEvent.darkStatusBar, statusBarEvent.color);
		}
	}

	@Subscribe
	public void locationChange(LocationIdsModel model) {
		if (model != null){
			// Makes the next onResume release all videos instead of resuming them.
			isRelaseAll = true;
			String companyId = SpManager.getInstance().get("COMPANDID", "");
			// Menus are fetched again only when the stored company id is empty or equals
			// OnAirConsts.COMPANY_ID; otherwise the current tabs stay.
			if (TextUtils.isEmpty(companyId) || companyId.equals(OnAirConsts.COMPANY_ID)) {
				//公司ID为空或为默认公司时重新获取底部菜单
				queryBottomMenus();
			}
			// After a location change the pager returns to the first page and the tab view selects
			// its first tab.
			viewPager.setCurrentItem(0,true);
			tabView.setSelectHome(0);
		}
	}


	/**
	 * Called on tab clicks and on every resume with the page index.
	 */
	private void showHideUploadView(int index){
		// This compares against the adapter's page count.
		if (IService.getService(IPublish.class).isPublishing() && index == newHomePagerAdapter.getCount() - 1){
			//正在发布且位于最后一页时显示上传进度
			showProgressView(true);
		}else {
			showProgressView(false);
		}
		// The tab setFragments types as 视听 (a LiveFragment page) posts a PlayEvent for the live
		// list's selected name.
		if(index < newHomePagerAdapter.getCount() && newHomePagerAdapter.getItem(index) instanceof LiveFragment){
			PlayEvent playEvent = new PlayEvent();
			playEvent.isPlay = true;
			playEvent.tabName = LiveFragment.selectName;
			EventBus.getDefault().post(playEvent);
		}
	}

	//分享要取的值，需要重置
	private void clearShareConfig(){
			SpManager.getInstance().set("imgUrl","");
			SpManager.getInstance().set("shareTitle","");
			SpManager.getInstance().set("description","");

			SpManager.getInstance().set("urlSwitch","");
			SpManager.getInstance().set("titleSwitch","");
			SpManager.getInstance().set("descSwitch","");
	}


	private void queryCompanyGroup(){
		// Cleared with setCommit before the request, so until a good reply arrives, and after an
		// error, the key stays empty.
		SpManager.getInstance().setCommit("COMPANY_GROUP","");
		String url = Api.queryRegion();
		HashMap<String,String> params = new HashMap<>();
		params.put("currentPage","1");
		// Asks for page 1 with pageNum 999.
		params.put("pageNum", "999");
		DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {

			@Override
			public void handleResponse(String s) {
				LocationModel locationModel = JSONObject.parseObject(s,LocationModel.class);
				if (locationModel != null && locationModel.getCode() == 0){
					// Stores the raw response string, not the parsed model, and only when the code
					// is 0.
					SpManager.getInstance().setCommit("COMPANY_GROUP",s);
				}
			}

			@Override
			public void onResponseError(Throwable throwable) {

			}
		});
	}
}
