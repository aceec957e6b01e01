/*
 * Lets the user pick a cast target from devices found by the ThrowingScreenManager singleton.
 * onCreate starts the manager, and only when its bind callback succeeds does it register
 * browseDevicesListener and start browsing. A device already selected in the manager is listed at
 * once and marked selected. Each browse result is posted to a handler and rebuilds the whole list,
 * marking the entry whose name matches the current device. A tap disconnects a different current
 * device, commits the tapped one, stops browsing and finishes with RESULT_OK. onDestroy stops
 * browsing and unsets the listener.
 */
package com.evterio.news.page.videodetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.cdvlcoud.xy.miracast.DeviceInfo;
import com.cdvlcoud.xy.miracast.IBrowseDevicesListener;
import com.cdvlcoud.xy.miracast.IInitListener;
import com.cdvlcoud.xy.miracast.ThrowingScreenManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.HandlerUtils;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchMiracastDevicesActivity extends BaseActivity{

    private static final String TAG = SearchMiracastDevicesActivity.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private DevicesAdapter mDevicesAdapter;
    private List<DeviceInfo> mDevicesList;
    /**
     * Adapter position of the row tapped on this screen, or -1 when none; every browse result
     * resets it because the list is rebuilt.
     */
    private int mCurPositon = -1;
    private TextView mTipTv;
    private WebView descWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_miracast_devices);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        initViews();
        initListeners();
        // Browsing depends on a successful bind; when isBinded is false the list holds at most the
        // preselected device.
        ThrowingScreenManager.getInstance().init(this, OnAirConsts.LEBO_APP_ID, OnAirConsts.LEBO_APP_SECREAT, new IInitListener() {
            @Override
            public void onBindCallback(boolean isBinded) {
                if (isBinded){
                    ThrowingScreenManager.getInstance().setBrowseResultListener(browseDevicesListener);
                    ThrowingScreenManager.getInstance().startBrowse();
                }
            }
        });
        // This runs without waiting for the bind callback, so the current device is listed and
        // marked before any browse result arrives.
        DeviceInfo currentSelectDevice = ThrowingScreenManager.getInstance().getCurrentSelectDevice();
        if(currentSelectDevice != null){
            currentSelectDevice.setSelected(true);
            mDevicesList.add(currentSelectDevice);
            mDevicesAdapter.notifyDataSetChanged();
            mTipTv.setText("正在搜索其他可投屏设备");
        }
    }

    @Override
    protected void onDestroy() {
        // Browsing is stopped and the listener unset so no later result is posted into this
        // activity's views after destruction.
        ThrowingScreenManager.getInstance().stopBrowse();
        ThrowingScreenManager.getInstance().setBrowseResultListener(null);
        super.onDestroy();
    }

    private void initListeners() {
        mDevicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row already chosen here does nothing.
                if(mCurPositon == position){
                    return;
                }
                // The earlier choice is unmarked and redrawn, so only one row chosen on this
                // screen shows as selected.
                if(mCurPositon != -1){
                    mDevicesList.get(mCurPositon).setSelected(false);
                    mDevicesAdapter.notifyItemChanged(mCurPositon);
                }
                mDevicesList.get(position).setSelected(true);
                mDevicesAdapter.notifyItemChanged(position);
                mCurPositon = position;
                // The tapped item and the manager's current device are compared by reference; if
                // they differ and both have service info, the old one is recorded as previous,
                // playback stops, and it is disconnected before the switch.
                DeviceInfo currentSelectDevice = ThrowingScreenManager.getInstance().getCurrentSelectDevice();
                DeviceInfo deviceInfo = mDevicesAdapter.getItem(mCurPositon);
                if(currentSelectDevice != null && deviceInfo != null && deviceInfo != currentSelectDevice
                        && deviceInfo.getLelinkServiceInfo() != null
                        && currentSelectDevice.getLelinkServiceInfo() != null){
                        ThrowingScreenManager.getInstance().setPreSelectDevice(currentSelectDevice);
                        ThrowingScreenManager.getInstance().stopPlay();
                        ThrowingScreenManager.getInstance().disConnect(currentSelectDevice);
                }
                // The choice is committed only when the tapped device has service info; otherwise
                // the row stays highlighted and the screen stays open.
                if(deviceInfo != null && deviceInfo.getLelinkServiceInfo() != null){
                    ThrowingScreenManager.getInstance().setCurrentSelectDevice(deviceInfo);
                    ThrowingScreenManager.getInstance().stopBrowse();
                    Intent intent = new Intent();
                    // The "choose" extra tells the caller that a device was picked.
                    intent.putExtra("choose", true);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initViews() {
        TextView title = findViewById(R.id.title);
        title.setText("选择投屏设备");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();;
            }
        });
        mRecyclerView = findViewById(R.id.devices);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is created here and handed to the adapter; onCreate and the browse listener
        // change it in place and then notify the adapter.
        mDevicesList = new ArrayList<>();
        mDevicesAdapter = new DevicesAdapter(R.layout.search_devices_item_layout, mDevicesList);
        mRecyclerView.setAdapter(mDevicesAdapter);
        mTipTv = findViewById(R.id.searchdevicetip);
        descWeb = findViewById(R.id.descWeb);
        // The help text comes from a local asset page, not from the network.
        descWeb.loadUrl("file:///android_asset/cling.html");
    }

    /**
     * Each callback carries the full device list, not a delta, so the list is cleared and rebuilt
     * every time.
     */
    private IBrowseDevicesListener browseDevicesListener = new IBrowseDevicesListener() {
        @Override
        public void onBrowse(final List<DeviceInfo> devices) {
            // The work is posted rather than done inline so list and view changes run through the
            // handler; devices is final so the Runnable can capture it.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    mDevicesList.clear();
                    mCurPositon = -1;
                    mDevicesAdapter.notifyDataSetChanged();
                    DeviceInfo currentSelectDevice = ThrowingScreenManager.getInstance().getCurrentSelectDevice();
                    // With a current device, the entry with the same non-empty name is marked. For
                    // example, with current "TV-A" and results ["TV-A", "TV-B"], both are added in
                    // order and only "TV-A" is marked; entries without service info are skipped.
                    if (currentSelectDevice != null && currentSelectDevice.getLelinkServiceInfo() != null){
                        LelinkServiceInfo lelinkServiceInfo = currentSelectDevice.getLelinkServiceInfo();
                        if(devices != null && devices.size() > 0){
                            for (DeviceInfo device : devices) {
                                if(device.getLelinkServiceInfo() == null){
                                    continue;
                                }
                                if(!TextUtils.isEmpty(device.getLelinkServiceInfo().getName())
                                        &&  device.getLelinkServiceInfo().getName().equals(lelinkServiceInfo.getName())){
                                    device.setSelected(true);
                                    mDevicesList.add(device);
                                }else {
                                    mDevicesList.add(device);
                                }
                            }
                        }
                    }else{
                        // With no current device, all results are added as they come, with no
                        // marking.
                        mDevicesList.addAll(devices);
                    }
                    mDevicesAdapter.notifyDataSetChanged();
                    mTipTv.setText("正在搜索其他可投屏设备");
                }
            });
        }
    };
}
