/*
 * Loads a room for the audience and drives what the hosting screen shows, while owning the name,
 * visit count, chat list, chat input and hot-goods button itself. onViewCreated reads the room id
 * and name, wires the views and asks for the room details. A good answer feeds showRoom, which
 * tells the screen the state through OnQueryDetailListener, and only then is the chat fetched.
 * Sending a chat needs a signed-in user and reloads the whole chat list on success. roomInfo is
 * null until the details arrive, and the hot-goods button and chat depend on it or on the room id.
 */
package com.evterio.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evterio.live.R;
import com.evterio.live.model.ChatMsg;
import com.evterio.live.model.ChatMsgResult;
import com.evterio.live.model.LiveRoomInfo;
import com.evterio.live.model.LiveRoomInfoResult;
import com.evterio.live.utils.NumFormatUtil;
import com.evterio.live.widget.HotGoodPopupwindow;
import com.evterio.live.widget.HotSaleDialog;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The audience's controls over a vertical room's player: the room's name and visits, its chat,
 * the goods the anchor puts up. It asks the server for the room and tells the screen, through
 * OnQueryDetailListener, what to show: the stream and cover, the countdown of a room that has not
 * started, the pause, offline and end states.
 */
public class VerticalAudienceAllFunsFragment extends Fragment {

    /**
     * Callbacks the hosting screen implements; showRoom calls them in a fixed order for each room
     * state.
     */
    public interface OnQueryDetailListener {
        /**
         * type is always passed as 0 by the code here.
         */
        void onQuerySuccess(String playerUrl, String cover, String status, int type);

        void startPlay();

        void onRefresh();

        void loadThumb(String cover);

        void thumbShow(boolean isShow);

        void showLivePause(boolean isShow);

        void showLiveOffline(boolean isOffline);

        void setCountDownTime(long timeLeft);

        void showCountDownTime(boolean isShow);

        void showLiveEnd(boolean isShow, LiveRoomInfo liveRoomInfo);

        void keyboardShow(boolean isShow);

        /**
         * Hands the replay's time labels and seek bar to the screen, which drives them while a
         * "back" room plays.
         */
        void onBack(TextView zoomTime, SeekBar seekBar, TextView totalTime);

        void changeLiveStatus(String status);
    }

    private static final String ROOM_ID = "roomId";
    private static final String ROOM_NAME = "roomName";
    private static final String LIVE_STATUS = "LIVE_STATUS";
    private static final String IS_OPEN = "IS_OPEN";
    private static final String START_TIME = "START_TIME";

    private String roomId, roomName;
    /**
     * Null until the room details arrive; the hot-goods button then falls back to an empty company
     * id.
     */
    private LiveRoomInfo roomInfo;
    private OnQueryDetailListener onQueryDetailListener;

    private TextView roomNameView, visitCount, zoomTime, totalTime, sendMsg;
    private SeekBar seekBar;
    private View backLayout;
    private ImageView startBtn, hotGoods;
    private EditText chatInput;
    /**
     * The same list object backs chatAdapter, so the chat is refreshed by changing this list and
     * then notifying the adapter.
     */
    private final List<ChatMsg> chatMsgs = new ArrayList<>();
    private BaseQuickAdapter<ChatMsg, BaseViewHolder> chatAdapter;

    public static VerticalAudienceAllFunsFragment newInstance(String roomId, String roomName, String liveStatus, String isOpen, String startTime) {
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomId);
        args.putString(ROOM_NAME, roomName);
        args.putString(LIVE_STATUS, liveStatus);
        args.putString(IS_OPEN, isOpen);
        args.putString(START_TIME, startTime);
        VerticalAudienceAllFunsFragment fragment = new VerticalAudienceAllFunsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnQueryDetailListener(OnQueryDetailListener onQueryDetailListener) {
        this.onQueryDetailListener = onQueryDetailListener;
    }

    /** The player went back to its start: offer to start it again. */
    public void showStartBtn() {
        // The button exists only once the view is created; a call before that is ignored.
        if (startBtn != null) {
            startBtn.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_vertical_audience_allfuns, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomId = getArguments() != null ? getArguments().getString(ROOM_ID) : "";
        roomName = getArguments() != null ? getArguments().getString(ROOM_NAME) : "";
        roomNameView = view.findViewById(R.id.roomName);
        visitCount = view.findViewById(R.id.visitCount);
        backLayout = view.findViewById(R.id.backLayout);
        zoomTime = view.findViewById(R.id.zoomTime);
        seekBar = view.findViewById(R.id.seekBar);
        totalTime = view.findViewById(R.id.totalTime);
        startBtn = view.findViewById(R.id.startBtn);
        hotGoods = view.findViewById(R.id.hotGoods);
        chatInput = view.findViewById(R.id.chatInput);
        sendMsg = view.findViewById(R.id.sendMsg);
        roomNameView.setText(roomName);

        RecyclerView chatList = view.findViewById(R.id.chatList);
        chatList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        chatAdapter = new BaseQuickAdapter<ChatMsg, BaseViewHolder>(R.layout.live_chat_msg_item, chatMsgs) {
            @Override
            protected void convert(BaseViewHolder helper, ChatMsg item) {
                helper.setText(R.id.chatUserName, item.userName + "：");
                // A message with a good name is a product card and shows the name and price, e.g.
                // name "Tea" with price 9.9 gives "Tea ¥ 9.9"; otherwise the text content shows.
                helper.setText(R.id.chatContent, TextUtils.isEmpty(item.name) ? item.content : item.name + " ¥ " + item.price);
            }
        };
        // Only product messages react to a tap, opening the product popup over the hot-goods
        // button.
        chatAdapter.setOnItemClickListener((adapter, v, position) -> {
            ChatMsg msg = chatMsgs.get(position);
            if (!TextUtils.isEmpty(msg.name)) {
                showGood(msg);
            }
        });
        chatList.setAdapter(chatAdapter);

        startBtn.setOnClickListener(v -> {
            // The start button hides and the screen is asked to refresh, which restarts playback
            // from its side.
            startBtn.setVisibility(View.GONE);
            if (onQueryDetailListener != null) {
                onQueryDetailListener.onRefresh();
            }
        });
        hotGoods.setOnClickListener(v -> {
            HotSaleDialog dialog = HotSaleDialog.newInstance(roomInfo != null ? roomInfo.getCompanyId() : "", roomId);
            dialog.setLand(false, view.getHeight() / 2);
            dialog.show(getChildFragmentManager(), "HotSaleDialog");
        });
        // Focus on the input stands in for the keyboard being shown, so the screen can adjust its
        // layout.
        chatInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (onQueryDetailListener != null) {
                onQueryDetailListener.keyboardShow(hasFocus);
            }
        });
        // Text is trimmed first, so input of only spaces counts as empty.
        sendMsg.setOnClickListener(v -> sendChatMsg(chatInput.getText().toString().trim()));

        queryRoomDetails();
    }

    private void queryRoomDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        // This request goes to the news module's Api for room details, while chat calls use the
        // live module's Api.
        DefaultHttpManager.getInstance().callForStringData(1, com.evterio.news.network.Api.getRoomDetails(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                LiveRoomInfoResult result = JSON.parseObject(response, LiveRoomInfoResult.class);
                // A null parse, a non-zero code or missing data stops here after a toast, and the
                // chat is never loaded for this room.
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    ToastUtils.show(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "直播间不存在");
                    return;
                }
                showRoom(result.getData());
                // The chat is fetched only after the room is known to exist.
                queryChatMsgList();
            }

            @Override
            public void onResponseError(Throwable throwable) {
                ToastUtils.show("网络异常");
            }
        });
    }

    /**
     * The room's state picks what the screen shows: "wait" counts down to the start over the
     * cover, "live" and "back" play the stream ("back" with its progress), "pause" keeps the
     * cover with the paused mark, "end" shows the summary; a room that is not open is offline.
     */
    private void showRoom(LiveRoomInfo info) {
        roomInfo = info;
        // The name and visits update before the listener check, so they show even when no screen
        // is listening.
        String status = info.getLiveStatus();
        if (!TextUtils.isEmpty(info.getRoomName())) {
            roomNameView.setText(info.getRoomName());
        }
        visitCount.setText(NumFormatUtil.formatNum(info.getTotalVisits()));
        // Without a listener nothing more can be shown, so playback and state handling stop here.
        if (onQueryDetailListener == null) {
            return;
        }
        // Every state reaches the screen through changeLiveStatus before any view is switched.
        onQueryDetailListener.changeLiveStatus(status);
        if ("end".equals(status)) {
            onQueryDetailListener.showLiveEnd(true, info);
            return;
        }
        // Each later step clears the marks of earlier states, so a room that changes state on a
        // new query does not keep a stale end or offline view.
        onQueryDetailListener.showLiveEnd(false, null);
        // An open flag of "0" means offline, and that outranks every status except "end", so a
        // waiting room that is not open shows offline, not the countdown.
        if ("0".equals(info.getIsOpen())) {
            onQueryDetailListener.showLiveOffline(true);
            return;
        }
        onQueryDetailListener.showLiveOffline(false);
        // The URL and cover are handed over before the status branches, so the screen has them
        // whether it plays, waits or pauses.
        onQueryDetailListener.onQuerySuccess(info.getPlayerUrl(), info.getCover(), status, 0);
        if ("wait".equals(status)) {
            onQueryDetailListener.loadThumb(info.getCover());
            onQueryDetailListener.thumbShow(true);
            onQueryDetailListener.setCountDownTime(timeToStart(info.getStartTime()));
            onQueryDetailListener.showCountDownTime(true);
            return;
        }
        onQueryDetailListener.showCountDownTime(false);
        if ("pause".equals(status)) {
            onQueryDetailListener.showLivePause(true);
        } else {
            // Any status other than "wait" and "pause" starts playback, so "live", "back" and
            // unknown values all play.
            onQueryDetailListener.startPlay();
            if ("back".equals(status)) {
                // Only a replay shows the progress bar, which the screen then drives.
                backLayout.setVisibility(View.VISIBLE);
                onQueryDetailListener.onBack(zoomTime, seekBar, totalTime);
            }
        }
    }

    /** Milliseconds from now to a start time "yyyy-MM-dd HH:mm:ss"; 0 when it has passed or cannot be read. */
    private static long timeToStart(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            return 0;
        }
        try {
            // The time is read in the device's time zone. For example, a start at 10:00:00 read at
            // 09:59:00 gives 60000; a start already passed gives 0 through Math.max.
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(startTime).getTime();
            return Math.max(0, start - System.currentTimeMillis());
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Replaces the whole chat with the server's list. A failed or bad reply keeps the old
     * messages, and errors are dropped silently.
     */
    private void queryChatMsgList() {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        DefaultHttpManager.getInstance().callForStringData(1, com.evterio.live.network.Api.queryChatMsgList(), params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                ChatMsgResult result = JSON.parseObject(response, ChatMsgResult.class);
                if (result != null && result.getCode() == 0 && result.getData() != null) {
                    chatMsgs.clear();
                    chatMsgs.addAll(result.getData());
                    chatAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
            }
        });
    }

    /** Sends a chat message as the signed-in viewer; a guest is taken to log in first. */
    private void sendChatMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        // The user data service must be registered, since its result is used without a null check.
        IUserData userData = IService.getService(IUserData.class);
        if (!userData.isLogined()) {
            // A guest is sent to log in and nothing is sent; the text stays in the input for a
            // retry.
            Router.launchLoginActivity(getContext());
            return;
        }
        // The message carries the user's id, nickname and token along with the room id and the
        // text.
        JSONObject body = new JSONObject();
        body.put("roomId", roomId);
        body.put("fansId", userData.getUserId());
        body.put("userName", userData.getNickName());
        body.put("token", userData.getToken());
        body.put("content", content);
        DefaultHttpManager.getInstance().postJsonStringForData(2, com.evterio.live.network.Api.sendChatMsg(), body.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                BaseBodyDataModel<?> result = JSON.parseObject(response, BaseBodyDataModel.class);
                // On success the input is cleared and the full list is fetched again, so the new
                // message shows as the server stores it rather than being added locally.
                if (result != null && result.getCode() == 0) {
                    chatInput.setText("");
                    queryChatMsgList();
                } else {
                    ToastUtils.show(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "发送失败");
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                ToastUtils.show("发送失败");
            }
        });
    }

    /**
     * Places the product popup over the hot-goods button. showAsDropDown starts at the button's
     * bottom, and the y offset moves it up by the button's height plus wh[1]; with wh[1] = 300 and
     * a 100-pixel button the offset is -400, so a 300-pixel popup ends at the button's top.
     */
    private void showGood(ChatMsg good) {
        HotGoodPopupwindow popupwindow = new HotGoodPopupwindow(getContext());
        int[] wh = popupwindow.setGoodInfo(good);
        popupwindow.showAsDropDown(hotGoods, 0, -wh[1] - hotGoods.getHeight());
    }
}
