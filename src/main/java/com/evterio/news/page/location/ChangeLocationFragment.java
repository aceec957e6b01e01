/*
 * Lets the user pick a company from a server-supplied list and applies the choice. onCreateView
 * registers on EventBus, binds views, then requests the whole company list as a single page. The
 * reply shows either the grouped map view or the flat list view, or else the empty or error state.
 * A choice from the list callback or from a posted CompanyInfo event goes through changeCompany.
 * changeCompany stores the ids and name in SpManager, reloads app config for share settings and
 * posts a LocationIdsModel. The EventBus registration made in onCreateView is undone in
 * onDestroyView.
 */
package com.evterio.news.page.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evterio.news.R;
import com.evterio.news.model.CompanyInfo;
import com.evterio.news.model.CompanyResult;
import com.evterio.news.model.LocationIdsModel;
import com.zenbefen.android.gstv.model.ConfigResult;
import com.evterio.news.model.configmodel.ShareConfigModel;
import com.evterio.news.network.Api;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.manager.sp.SpManager;
import com.zenbefen.evterio.base.manager.userinfo.UserInfoManager;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.PermissionUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;
import com.zenbefen.evterio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 定位模块
 */
public class ChangeLocationFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    private TextView locationTv;
    private ImageView close, pop;

    private StateFrameLayout stateFrameLayout;
    /**
     * Request code sent with the location permission request; EasyPermissions hands it back in the
     * grant and deny callbacks.
     */
    private static final int RC_READ_CONTACTS = 2222;

    private CompanyListView mListView;
    private CompanyMapView mMapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_location_change, container, false);
        // When this flag is stored as true, the whole page is drawn in gray through ViewUtils.
        boolean isGrayUse = SpManager.getInstance().get("APP_PUT_GRAY_KEY", false);
        if (isGrayUse) {
            ViewUtils.setViewGray(rootView);
        }
        // Paired with the unregister in onDestroyView, so a recreated view registers once again
        // rather than twice.
        EventBus.getDefault().register(this);
        initViews(rootView);
        initData();
        addListener();
        return rootView;
    }

    private void initViews(View rootView) {
        close = rootView.findViewById(R.id.location_close);
        pop = rootView.findViewById(R.id.location_close);
        locationTv = rootView.findViewById(R.id.location_tv1);
        locationTv.setVisibility(View.GONE);
        mListView = rootView.findViewById(R.id.companyListView);
        mMapView = rootView.findViewById(R.id.companyMapView);
        stateFrameLayout = rootView.findViewById(R.id.location_state_layout);
        // Sizes the placeholder view to the status-bar height so the page content starts below the
        // status bar.
        showStatusBar(rootView);
    }

    private void showStatusBar(View rootView) {
        View view = rootView.findViewById(R.id.view_status_bar_place);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        view.setLayoutParams(params);
    }

    private void initData() {
        String url = Api.queryCompanyGroup();
        Map<String, String> params = new HashMap<>();
        // Only this first page is ever requested, so the result holds at most 999 entries.
        params.put("currentPage", "1");
        params.put("pageNum", "999"); //单次获取所有的位置
        DefaultHttpManager.getInstance().callForStringData(1, url, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                try {
                    // A missing "code" key or a malformed body throws JSONException, which shows
                    // the error view.
                    JSONObject response = new JSONObject(s);
                    int code = response.getInt("code");
                    JSONObject obj = response.optJSONObject("data");
                    // A non-zero code or a missing data object shows the empty view. Only parse
                    // failures and request failures show the error view.
                    if (obj != null && code == 0) {
                        //1、 显示集团
                        String containLabel = obj.getString("containLabel");
                        if ("yes".equals(containLabel)) {
                            //有集团

                            List<CompanyResult> finalList = new ArrayList<>();
                            // Each key of companyMap becomes one group label, and the array under
                            // that key becomes the group's company list.
                            JSONObject companyMap = obj.getJSONObject("companyMap");
                            Iterator<String> iterator = companyMap.keys();
                            while (iterator.hasNext()) {
                                CompanyResult companyResult = new CompanyResult();
                                List<CompanyInfo> infoList = new ArrayList<>();
                                String key = iterator.next();
                                JSONArray jsonArray = companyMap.getJSONArray(key);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Each array element is turned back into a JSON string and
                                    // parsed into a CompanyInfo bean.
                                    CompanyInfo info = com.alibaba.fastjson.JSONObject.parseObject(jsonArray.get(j).toString(), CompanyInfo.class);
                                    infoList.add(info);
                                }
                                companyResult.setLabelName(key);
                                companyResult.setCompanyList(infoList);
                                finalList.add(companyResult);
                            }
                            // Exactly one of the two views is visible after a successful load.
                            // CompanyListView.setData appends to its current list rather than
                            // replacing it.
                            mMapView.setData(finalList);
                            mMapView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        } else {
                            //没有集团
                            List<CompanyInfo> infoList = new ArrayList<>();
                            JSONArray companyList = obj.getJSONArray("companyList");
                            for (int k = 0; k < companyList.length(); k++) {
                                CompanyInfo info = com.alibaba.fastjson.JSONObject.parseObject(companyList.get(k).toString(), CompanyInfo.class);
                                infoList.add(info);
                            }
                            mListView.setData(infoList);
                            mMapView.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        stateFrameLayout.showEmptyDataView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    stateFrameLayout.showErrorDataView();
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                // Network or server failures show the error view, whose retry comes back to
                // initData through the click-load hook set in addListener.
                stateFrameLayout.showErrorDataView();
            }
        });
    }

    private void showContacts() {

        // Nothing happens until the user-agreement flag is stored as true. After that, the
        // location permission is checked, and if it is missing it is requested with a rationale
        // dialog. The result comes back through onRequestPermissionsResult.
        boolean isAgreeuserAgreement = SpManager.getInstance().get("USER_AGREEMENT_KEY", false);
        if (isAgreeuserAgreement) {
            if (EasyPermissions.hasPermissions(getActivity(), PermissionUtils.getLocationPermission())) {
                getLocationStr();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, RC_READ_CONTACTS, PermissionUtils.getLocationPermission())
                        .setRationale("没有相关权限，是否允许权限申请？").build());
            }
        }

    }

    private void addListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after finish so that the
                // slide-out-to-bottom animation applies to this exit.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.no_slide, R.anim.out_bottom);
            }
        });
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.no_slide, R.anim.out_bottom);
            }
        });

        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // Shows the loading view, then reissues the same company request.
                stateFrameLayout.showLoadingDataView();
                initData();
            }
        });

        mListView.setCallback(new CompanyListView.ItemCallback() {
            @Override
            public void clickItem(CompanyInfo info) {
                changeCompany(info);
            }
        });
    }

    /**
     * A company is applied only when both ids are non-empty; otherwise a toast is shown and
     * nothing is stored. SAVENUMBER becomes "2" when the chosen name equals the saved one and "1"
     * otherwise; for example, picking the same company twice in a row stores "2" the second time.
     */
    private void changeCompany(CompanyInfo info) {
        String companyId = info.getCompanyId(); //组装信息
        String productId = info.getProductId(); //组装信息
        if (!TextUtils.isEmpty(companyId) && !TextUtils.isEmpty(productId)) {
            String savedCompanyName = SpManager.getInstance().get("SAVE_LOCATION", "");
            String currentCompanyName = info.getCompanyName();
            // A null company name throws NullPointerException here.
            if (currentCompanyName.equals(savedCompanyName)) {
                SpManager.getInstance().setCommit("SAVENUMBER", "2");
            } else {
                SpManager.getInstance().setCommit("SAVENUMBER", "1");
            }
            // Stored after the comparison, so the comparison always sees the previous choice.
            SpManager.getInstance().setCommit("SAVE_LOCATION", currentCompanyName);

            UserInfoManager.IS_CHOOSE_ADDRESS = true;

            SpManager.getInstance().setCommit("BAOLIAOID", info.getSourceId());

            SpManager.getInstance().setCommit("COMPANDID", companyId);
            SpManager.getInstance().setCommit("PRODUCTID", productId);

            // queryConfig clears the share keys before it returns; they are refilled only in its
            // reply handler.
            queryConfig();

            LocationIdsModel ids = new LocationIdsModel(companyId, productId);
            // Tells EventBus subscribers the newly chosen company and product ids.
            EventBus.getDefault().post(ids);
        } else {
            ToastUtils.show("此租户的暂时无法访问");
        }
    }

    public void getLocationStr() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        getLocationStr();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        ToastUtils.show("请先打开位置权限");
    }

    /**
     * 存储相关的配置
     */
    private void queryConfig() {
        // Clearing first means a failed or rejected reply leaves the share keys empty instead of
        // holding the previous company's values.
        clearShareConfig();
        String url = CommonApi.queryAppConfig("", "");
        DefaultHttpManager.getInstance().callForStringData(1, url, null, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String s) {
                // An empty body, a non-zero code or a missing data object leaves the keys as
                // cleared.
                if (!TextUtils.isEmpty(s)) {
                    ConfigResult data = com.alibaba.fastjson.JSONObject.parseObject(s, ConfigResult.class);
                    if (data != null && data.getCode() == 0 && data.getData() != null) {

                        /**
                         * 保存空白图UTL
                         */
                        if (!TextUtils.isEmpty(data.getData().getBaseMap())) {
                            ImageBinder.saveUrlToDrawable(data.getData().getBaseMap());
                        }

                        /**
                         * 描述分享相关的配置
                         */
                        ShareConfigModel shareConfigModel = data.getData().getShare();
                        setShareConfig(shareConfigModel);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each share field is kept only when its switch is "0"; any other value or a null switch
     * stores an empty string. For example, title switch "0" with title "X" stores "X", while
     * switch "1" stores "". The raw switch values are stored as received.
     */
    private void setShareConfig(ShareConfigModel shareConfigModel) {
        if (shareConfigModel == null) {
            return;
        }
        String imgUrl = "";
        if (shareConfigModel.getShareUrlSwitch() != null) {
            if ("0".equals(shareConfigModel.getShareUrlSwitch())) {
                imgUrl = shareConfigModel.getShareUrl();
            }
        }
        String shareTitle = "";
        if (shareConfigModel.getShareTitleSwitch() != null) {
            if ("0".equals(shareConfigModel.getShareTitleSwitch())) {
                shareTitle = shareConfigModel.getShareTitle();
            }
        }
        String desc = "";
        if (shareConfigModel.getShareDescSwitch() != null) {
            if ("0".equals(shareConfigModel.getShareDescSwitch())) {
                desc = shareConfigModel.getShareDesc();
            }
        }
        Logger.e("=======share", imgUrl);
        SpManager.getInstance().set("imgUrl", imgUrl);
        SpManager.getInstance().set("shareTitle", shareTitle);
        SpManager.getInstance().set("description", desc);
        SpManager.getInstance().set("urlSwitch", shareConfigModel.getShareUrlSwitch());
        SpManager.getInstance().set("titleSwitch", shareConfigModel.getShareTitleSwitch());
        SpManager.getInstance().set("descSwitch", shareConfigModel.getShareDescSwitch());
    }

    /**
     * 清理之前保存的
     */
    private void clearShareConfig() {
        SpManager.getInstance().set("imgUrl", "");
        SpManager.getInstance().set("shareTitle", "");
        SpManager.getInstance().set("description", "");
        SpManager.getInstance().set("urlSwitch", "");
        SpManager.getInstance().set("titleSwitch", "");
        SpManager.getInstance().set("descSwitch", "");
    }


    /**
     * Other code can post a CompanyInfo to apply a choice the same way a list click does. With no
     * thread mode given, the handler runs on the posting thread.
     */
    @Subscribe
    public void onChangeCompany(CompanyInfo companyInfo) {
        if (companyInfo != null) {
            changeCompany(companyInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips the unregister when this fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
