/*
 * Inflates the anchor's control layer and reads the room id and name from its arguments. It wires
 * the header, the muted-viewers dialog, the goods dialog and the hot-goods dialog. Ending the live
 * runs through closeLive: a confirm dialog, then a JSON post of the room id, and only on a zero
 * code the screen's ElementOnclickListener.onClose. The hosting screen supplies that listener
 * through setElementOnclickListener; while none is set, a confirmed end does nothing on the screen
 * side.
 */
package com.evterio.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.live.R;
import com.evterio.live.network.Api;
import com.evterio.live.widget.CommonStyleDialog;
import com.evterio.live.widget.ForbiddenWordsAudiencesListDialog;
import com.evterio.live.widget.HotSaleDialog;
import com.evterio.live.widget.PrepareGoodsListDialog;
import com.evterio.live.widget.VerticalLiveRoomHeaderLayout;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.model.BaseBodyDataModel;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.utils.ToastUtils;

/**
 * The anchor's controls over a vertical room: the head with the room's name, the muted viewers,
 * the goods ready for the live and the hot goods. Closing asks first, then ends the live on the
 * server and hands the close to the screen.
 */
public class VerticalAnchorAllFunsFragment extends Fragment {

    private static final String ROOM_ID = "roomId";
    private static final String ROOM_NAME = "roomName";
    private static final String IS_DEVICE = "IS_DEVICE";

    private String roomId, roomName;
    private VerticalLiveRoomHeaderLayout header;
    /**
     * The screen's listener. The header's own close is not forwarded here; it is routed through
     * closeLive first.
     */
    private VerticalLiveRoomHeaderLayout.ElementOnclickListener elementOnclickListener;

    public static VerticalAnchorAllFunsFragment getInstance(String roomId, String roomName, boolean isDevice) {
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomId);
        args.putString(ROOM_NAME, roomName);
        args.putBoolean(IS_DEVICE, isDevice);
        VerticalAnchorAllFunsFragment fragment = new VerticalAnchorAllFunsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setElementOnclickListener(VerticalLiveRoomHeaderLayout.ElementOnclickListener elementOnclickListener) {
        this.elementOnclickListener = elementOnclickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_vertical_anchor_allfuns, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments give empty strings, which are then sent as the room id in the dialogs
        // and the close request.
        roomId = getArguments() != null ? getArguments().getString(ROOM_ID) : "";
        roomName = getArguments() != null ? getArguments().getString(ROOM_NAME) : "";
        header = view.findViewById(R.id.header);
        header.setRoomName(roomName);
        // The header's close button opens the confirm prompt, the same path the screen's back key
        // takes; focus clicks are passed on unchanged.
        header.setElementOnclickListener(new VerticalLiveRoomHeaderLayout.ElementOnclickListener() {
            @Override
            public void onClose() {
                closeLive();
            }

            @Override
            public void focusClick() {
                if (elementOnclickListener != null) {
                    elementOnclickListener.focusClick();
                }
            }
        });
        view.findViewById(R.id.forbiddenList).setOnClickListener(v -> {
            // The dialog is told which room to query before it is shown.
            ForbiddenWordsAudiencesListDialog dialog = new ForbiddenWordsAudiencesListDialog(v.getContext());
            dialog.queryForbiddenList(roomId);
            dialog.show();
        });
        view.findViewById(R.id.goodsList).setOnClickListener(v -> new PrepareGoodsListDialog(v.getContext()).show());
        view.findViewById(R.id.hotGoods).setOnClickListener(v -> {
            // Hot goods here use the company id from OnAirConsts, while the audience side takes it
            // from the room details.
            HotSaleDialog dialog = HotSaleDialog.newInstance(OnAirConsts.COMPANY_ID, roomId);
            // Not landscape, and sized from half of this fragment's view height at tap time.
            dialog.setLand(false, view.getHeight() / 2);
            dialog.show(getChildFragmentManager(), "HotSaleDialog");
        });
    }

    /** Asks whether to end the live; on yes, ends it on the server and closes the room. */
    public void closeLive() {
        CommonStyleDialog dialog = new CommonStyleDialog(requireContext());
        dialog.setTipMessage("确定结束直播吗？");
        dialog.setRightButtonText("结束直播");
        dialog.setRightButtonOnclickListener(v -> {
            // The prompt closes before the request, so a slow reply leaves no dialog on screen.
            dialog.dismiss();
            JSONObject body = new JSONObject();
            body.put("roomId", roomId);
            DefaultHttpManager.getInstance().postJsonStringForData(2, Api.closeLive(), body.toString(), new DefaultHttpCallback<String>() {
                @Override
                public void handleResponse(String response) {
                    BaseBodyDataModel<?> result = JSON.parseObject(response, BaseBodyDataModel.class);
                    // Only a zero code ends the room on screen. Any other code toasts the server's
                    // message, or a fixed text when there is none, and the live keeps going.
                    if (result != null && result.getCode() == 0) {
                        if (elementOnclickListener != null) {
                            elementOnclickListener.onClose();
                        }
                    } else {
                        ToastUtils.show(result != null && !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : "结束直播失败");
                    }
                }

                @Override
                public void onResponseError(Throwable throwable) {
                    // A network failure leaves the stream running; the anchor can ask again.
                    ToastUtils.show("结束直播失败");
                }
            });
        });
        dialog.show();
    }
}
