/*
 * Screen where an anchor enters a room name. A tap on the create button trims the text, rejects an
 * empty name with a toast, and otherwise posts the name, the current user's id and nickname as
 * JSON. A successful answer opens the camera preview with the room id, name and stream URL and
 * closes this screen. Any other answer, or a failed request, shows a toast and leaves the screen
 * open for another try.
 */
package com.evterio.live;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.base.mvp.baseui.BaseActivity;
import com.evterio.base.mvp.persenter.BasePresenter;
import com.evterio.live.model.LiveRoomInfo;
import com.evterio.live.model.LiveRoomInfoResult;
import com.evterio.live.network.Api;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.statusbar.StatusBarUtil;

/**
 * The anchor names a new room; the server makes it with its stream URL, and the camera preview
 * opens on it.
 */
public class CreateLiveRoomActivity extends BaseActivity {

    private EditText roomNameInput;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; BaseActivity skips attachment when this is null.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_activity_create_room_layout;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.topLayout));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        roomNameInput = findViewById(R.id.roomNameInput);
        // The name is read and trimmed at tap time, so input made only of spaces counts as empty.
        findViewById(R.id.createRoom).setOnClickListener(v -> createRoom(roomNameInput.getText().toString().trim()));
    }

    @Override
    protected void initData() {
    }

    private void createRoom(String roomName) {
        // TextUtils.isEmpty is true for null and ""; for example "  " trims to "" and stops here
        // before any request is sent.
        if (TextUtils.isEmpty(roomName)) {
            showToast("请输入直播间名称");
            return;
        }
        JSONObject body = new JSONObject();
        body.put("roomName", roomName);
        // The id and nickname are read from the user-data service each time a request is built.
        body.put("cuserId", IService.getService(IUserData.class).getUserId());
        body.put("cuserName", IService.getService(IUserData.class).getNickName());
        DefaultHttpManager.getInstance().postJsonStringForData(2, Api.createLiveRoom(), body.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                LiveRoomInfoResult result = JSON.parseObject(response, LiveRoomInfoResult.class);
                // Anything other than a parsed reply with code 0 and non-null data counts as
                // failure. The server's message is shown if it is non-empty, otherwise the fixed
                // text; for example {code: 1, message: ""} shows the fixed text.
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    showToast(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "创建直播间失败");
                    return;
                }
                LiveRoomInfo room = result.getData();
                // Finishing after starting the preview removes this screen from the back stack, so
                // pressing back from the preview does not return here.
                LiveCameraPreviewActivity.startActivity(CreateLiveRoomActivity.this, room.getLiveRoomId(), room.getRoomName(), room.getStreamUrl());
                finish();
            }

            @Override
            public void onResponseError(Throwable throwable) {
                showToast("创建直播间失败");
            }
        });
    }
}
