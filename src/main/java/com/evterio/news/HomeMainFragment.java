/*
 * Hosts the home top bar (location label, search, avatar and an optional background image) above a
 * child HomeFragment in the contentView container. onCreateView binds the bar through initViews,
 * which also registers for EventBus and fills the location label from preferences. It then reuses
 * a restored child HomeFragment or adds a new one from the menuId and position arguments. A
 * LocationIdsModel event replaces the child with a fresh HomeFragment so channels reload for the
 * chosen place. The location dialog writes the chosen company, product and location ids to
 * preferences, refreshes the share settings from the app config request and posts that event.
 */
package com.evterio.news;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evterio.news.model.LocationIdsModel;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.evterio.news.model.configmodel.ShareConfigModel;
import com.evterio.news.page.location.ChangeLocationActivity;
import com.evterio.news.page.search.SearchActivity;
import com.zenbefen.evterio.base.RippleApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.SelectLocationDialog;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeMainFragment extends Fragment {
    private TextView tvLocation;
    private ImageView ivSearch,ivHeader;
    private HomeFragment homeFragment;
    private SelectLocationDialog mDialog;
    private RelativeLayout searchcontainer;
    /**
     * Avatar URL last bound; it starts null, so the first onResume binds whenever the user head is
     * non-null.
     */
    private String headUrl;
    /**
     * Values last read from the arguments by addHomeFragment; they are empty and 0 when there are
     * no arguments.
     */
    private String menuId;
    private int position;



    /**
     * The keys "menuId" and "position" must match the ones read in addHomeFragment.
     */
    public static HomeMainFragment newInstance(String menuId, int position) {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle extras = new Bundle();
        extras.putString("menuId", menuId);
        extras.putInt("position", position);
        fragment.setArguments(extras);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View layout = inflater.inflate(R.layout.news_fragment_homemain_layout, container, false);
        initViews(layout);
        // After recreation the child manager may already hold a HomeFragment in contentView;
        // reusing it avoids stacking a second one.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.contentView);
        if (existing instanceof HomeFragment) {
            homeFragment = (HomeFragment) existing;
        } else {
            addHomeFragment();
        }
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) view;
        // In gray mode, every direct child of the root except the content container is grayed;
        // HomeFragment grays its own views.
        if(SpManager.getInstance().get("APP_PUT_GRAY_KEY", false)){
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if(childView.getId() != R.id.contentView){
                    ViewUtils.setViewGray(childView);
                }
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    private void addHomeFragment(){
        // Reads the arguments each time, so a replacement after a location change gets the same
        // menu id and position. commitAllowingStateLoss lets the add proceed even after state has
        // been saved.
        menuId = getArguments() != null ? getArguments().getString("menuId") : "";
        position = getArguments() != null ? getArguments().getInt("position") : 0;
        homeFragment =HomeFragment.newInstance(menuId,position);
        getChildFragmentManager().beginTransaction().add(R.id.contentView, homeFragment).commitAllowingStateLoss();
    }
    private void  initViews(View view){
        tvLocation = view.findViewById(R.id.home_now_location);
        ivSearch = view.findViewById(R.id.home_top_search);
        searchcontainer = view.findViewById(R.id.searchcontainer);
        ivHeader = view.findViewById(R.id.home_top_head);
        final LinearLayout topLayout = view.findViewById(R.id.topLayout);
        // A stored, non-empty background URL is loaded by Glide with the RippleApi context and set
        // as the bar background when ready; otherwise the layout's background stays.
        if(SpManager.getInstance().get("APP_HOME_TOP_BACK") != null && !SpManager.getInstance().get("APP_HOME_TOP_BACK").equals("")){
            RequestOptions glideOptions = new RequestOptions();
            Glide.with(RippleApi.getInstance().getContext())
                    .load(SpManager.getInstance().get("APP_HOME_TOP_BACK"))
                    .apply(glideOptions)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                            topLayout.setBackground(drawable);
                            Log.i("TAG","操作成功");
                        }
                    });
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        // The bar grows by the status bar height so its 45dp content sits below it. For example, a
        // 48px status bar at density 2 gives 48 + 90 = 138px.
        params.height = StatusBarUtil.getStatusBarHeight(getActivity()) + DPUtils.dp2px(45);
        topLayout.setLayoutParams(params);



        ImageView ivLogo = view.findViewById(R.id.home_top_logo);

        // The search icon and its container both open the search screen.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launch(v.getContext());
            }
        });
        searchcontainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launch(v.getContext());
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeLocationActivity.launch(HomeMainFragment.this.getContext());
            }
        });
        // Opens the user's own page with an empty bundle.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.launchUserMineActivity(getActivity(),new Bundle());

            }
        });
        // Registration happens on each view creation, guarded against doubles. Unregistration
        // happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the views are bound, because queryLocation writes into tvLocation.
        showStatusBar(view);
        queryLocation();
    }

    /**
     * 设置透明状态栏时候的占位符
     *
     * @param view
     */
    private void showStatusBar(View view) {
        View placeView = view.findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams rlp = placeView.getLayoutParams();
        // The placeholder's height matches the status bar, so content under a transparent status
        // bar is pushed down by exactly that amount.
        rlp.height = StatusBarUtil.getStatusBarHeight(getActivity());
        placeView.setLayoutParams(rlp);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the circular avatar, with R.drawable.tx as placeholder, only when the URL
        // changed since the last bind; getUserHead must not return null here.
        if (!IService.getService(IUserData.class).getUserHead().equals(headUrl)){
            ImageBinder.bindCircleImage(ivHeader, IService.getService(IUserData.class).getUserHead(), R.drawable.tx);
            headUrl = IService.getService(IUserData.class).getUserHead();
        }
    }

    /**
     * 查询定位省名
     */
    private void queryLocation() {
        // A user-chosen SAVE_LOCATION wins. Otherwise the splash-detected location is shown once
        // and its stored value is cleared, so a later call falls back to the fixed default
        // province name.
        String locatonAddress = SpManager.getInstance().get("SPLASH_LOCATON", "");
        SpManager.getInstance().get("SAVENUMBER", "");
        String changeLocatonAddress = SpManager.getInstance().get("SAVE_LOCATION", "");
        if (!TextUtils.isEmpty(changeLocatonAddress)){
            locatonAddress = changeLocatonAddress;
        }else if (!TextUtils.isEmpty(locatonAddress)){
            SpManager.getInstance().setCommit("SPLASH_LOCATON", "");
        }else{
            locatonAddress = "甘肃省";
        }
        // This specific city name is shown as the default province name.
        if ("兰州市".equals(locatonAddress))
            locatonAddress = "甘肃省";

        // Labels longer than four characters are cut to four plus "..". For example, a
        // six-character name shows its first four characters followed by two dots.
        if (locatonAddress.length() > 4){
            locatonAddress  = locatonAddress.substring(0, 4);
            locatonAddress  += "..";
        }
        tvLocation.setText(locatonAddress);
    }

    /**
     * 弹框提示
     */
    private void initDiadog() {
        // 获取SPLASH_LOCATON，SUP_SPLASH_LOCATON，
        final String supCompanyName = SpManager.getInstance().get("SUP_SPLASH_LOCATON", "");
        // The SUP_ values describe the parent area offered in the dialog, alongside the
        // splash-detected area.
        final String  supCompanyId = SpManager.getInstance().get("SUP_COMPANDID", "");
        final String  supProductId = SpManager.getInstance().get("SUP_PRODUCTID", "");
        //获取SUP_BAOLIAOID
        final String  supBaoLiaoId = SpManager.getInstance().get("SUP_BAOLIAOID", "");
        final  String companyName = SpManager.getInstance().get("SPLASH_LOCATON", "");
        // Without a stored parent area name, the dialog is not shown.
        if (TextUtils.isEmpty(supCompanyName))
            return;
        mDialog = new SelectLocationDialog(getActivity());
        mDialog.setCountyDistrictText(companyName);
        mDialog.setCityText(supCompanyName);
        // SAVENUMBER becomes "2" when the parent area already was the saved location and "1"
        // otherwise. The parent's ids then replace BAOLIAOID, COMPANDID and PRODUCTID.
        mDialog.setCityClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String changLocation = SpManager.getInstance().get("SAVE_LOCATION", "");
                if (supCompanyName.equals(changLocation))
                    SpManager.getInstance().setCommit("SAVENUMBER","2");
                else
                    SpManager.getInstance().setCommit("SAVENUMBER","1");
                SpManager.getInstance().setCommit("SAVE_LOCATION", supCompanyName);
                SpManager.getInstance().setCommit("BAOLIAOID", supBaoLiaoId);
                SpManager.getInstance().setCommit("COMPANDID", supCompanyId);
                SpManager.getInstance().setCommit("PRODUCTID", supProductId);
                // COMPANDID is written before the event is posted, so the HomeFragment that
                // locationChange rebuilds reads the new company id in loadDataList.
                queryConfig();
                LocationIdsModel idsModel = new LocationIdsModel(supCompanyId, supProductId);
                EventBus.getDefault().post(idsModel);
                tvLocation.setText(supCompanyName);
                mDialog.dismiss();
            }
        });
        // Choosing the detected area only updates SAVENUMBER and SAVE_LOCATION; no ids change and
        // no event is posted, so the child fragment is not rebuilt.
        mDialog.setCoutyDistrictClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  changLocation = SpManager.getInstance().get("SAVE_LOCATION", "");
                if (companyName.equals(changLocation))
                    SpManager.getInstance().setCommit("SAVENUMBER","2");
                else
                    SpManager.getInstance().setCommit("SAVENUMBER","1");
                SpManager.getInstance().setCommit("SAVE_LOCATION", companyName);
                mDialog.dismiss();
            }
        });
        // Any dismissal, after either choice or a cancel, clears the four SUP_ values, so the
        // early return prevents the dialog from being offered again for the same data.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SpManager.getInstance().setCommit("SUP_SPLASH_LOCATON", "");
                SpManager.getInstance().setCommit("SUP_BAOLIAOID", "");
                SpManager.getInstance().setCommit("SUP_COMPANDID", "");
                SpManager.getInstance().setCommit("SUP_PRODUCTID", "");
            }
        });
        mDialog.show();
    }

    private void queryConfig() {
        // The share values are cleared first, so a failed or unusable response leaves them empty
        // rather than holding the previous area's values.
        clearShareConfig();
        DefaultHttpManager.getInstance().callForStringData(1, CommonApi.queryAppConfig("", ""), null,
                new DefaultHttpCallback<String>() {
                    @Override
                    public void handleResponse(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            ConfigResult result = JSON.parseObject(content, ConfigResult.class);
                            // Only a response with code 0 and data is applied: a non-empty base
                            // map image is cached and the share settings are written.
                            if (result != null && result.getCode() == 0 && result.getData() != null) {
                                if (!TextUtils.isEmpty(result.getData().getBaseMap())) {
                                    ImageBinder.saveUrlToDrawable(result.getData().getBaseMap());
                                }
                                ShareConfigModel model = result.getData().getShare();
                                setShareConfig(model);
                            }
                        }
                    }

                    @Override
                    public void onResponseError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each share field is stored only when its switch is "0", and an empty string is stored
     * otherwise. For example, switches "0", "1" and null store the share URL, an empty title and
     * an empty description. The raw switch values are stored as well.
     */
    private void setShareConfig(ShareConfigModel model) {
        if (model== null)
            return;
        String imgUrl = "";
        String title = "";
        String desc = "";
        if ( model.getShareUrlSwitch() != null && "0".equals(model.getShareUrlSwitch())) {
            imgUrl  = model.getShareUrl();
        }
        if ( model.getShareTitleSwitch() != null && "0".equals(model.getShareTitleSwitch())) {
            title  = model.getShareTitle();
        }
        if ( model.getShareDescSwitch() != null && "0".equals(model.getShareDescSwitch())) {
            desc  = model.getShareDesc();
        }
        Logger.e("=======share",imgUrl);
        SpManager.getInstance().set("imgUrl", imgUrl);
        SpManager.getInstance().set("shareTitle", title);
        SpManager.getInstance().set("description", desc);
        SpManager.getInstance().set("urlSwitch", model.getShareUrlSwitch());
        SpManager.getInstance().set("titleSwitch", model.getShareTitleSwitch());
        SpManager.getInstance().set("descSwitch", model.getShareDescSwitch());
    }

    /**
     * Writes empty strings to the same six keys that setShareConfig fills.
     */
    private void clearShareConfig() {
        SpManager.getInstance().set("imgUrl", "");
        SpManager.getInstance().set("shareTitle", "");
        SpManager.getInstance().set("description", "");
        SpManager.getInstance().set("urlSwitch", "");
        SpManager.getInstance().set("titleSwitch", "");
        SpManager.getInstance().set("descSwitch", "");
    }

    @Subscribe
    public void locationChange(LocationIdsModel model) {
        // Removes the current child and adds a new HomeFragment so its channels reload. The label
        // is refreshed only when UserInfoManager.IS_CHOOSE_ADDRESS is set, using the same city
        // mapping and four-character cut as queryLocation.
        if (model != null && homeFragment != null) {
            getChildFragmentManager().beginTransaction().remove(homeFragment).commitAllowingStateLoss();
            addHomeFragment();
            if (UserInfoManager.IS_CHOOSE_ADDRESS) {
                String locatonAddress = SpManager.getInstance().get("SAVE_LOCATION", "");
                if ("兰州市".equals(locatonAddress))
                    locatonAddress = "甘肃省";

                if (locatonAddress.length() > 4){
                    locatonAddress  = locatonAddress.substring(0, 4);
                    locatonAddress  += "..";
                }
                tvLocation.setText(locatonAddress);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point locationChange no longer runs, so tvLocation and the child manager
        // aren't touched once the view is gone.
        EventBus.getDefault().unregister(this);
    }

}
