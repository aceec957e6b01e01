/*
 * One row of the followed list, showing avatar, name, follower count, admin badge and a follow
 * button. setData binds a MediaNumFocusInfo. A row tap opens the detail screen and records page
 * "medianum" and the item position in FocusStateChageUtil, so the list fragment can update that
 * row on resume. A button tap sends a follow or unfollow request, chosen by isFocus. Each callback
 * routes its result through applyFocus to the item that was bound when the request was sent.
 * changeBtn keeps isFocus, the button and the item's focus flag in step.
 */
package com.evterio.usercenter.focus.subfragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evterio.usercenter.R;
import com.zenbefen.evterio.base.business.model.MediaNumFocusInfo;
import com.evterio.usercenter.network.Api;
import com.zenbefen.evterio.base.business.FocusChangeApi;
import com.zenbefen.evterio.base.business.FocusStateChageUtil;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class MediaNumItemView extends LinearLayout {

    private ImageView imageView;
    private ImageView adminImage;
    private TextView mediaNumName;
    private TextView mediaNumDesc;
    private TextView fansCount;
    private TextView focusBtn;
    /**
     * Mirrors the button state. It is true until setData runs, and it decides whether a button tap
     * follows or unfollows.
     */
    private boolean isFocus = true;
    private MediaNumFocusInfo data;

    public MediaNumItemView(Context context) {
        this(context, null);
    }

    public MediaNumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        inflate(context, R.layout.uc_myfocus_list_item_layout, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
        // The click handler reads data, so setData must run before the row can be tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle extra = new Bundle();
                extra.putString("MEDIA_NUM_ID", data.get_id());
                extra.putString("FANS_ID", data.getFansId());
                Router.launchUserMediaNumDetailActivity(view.getContext(), extra);

                FocusStateChageUtil.getInstance().setPage("medianum");
                // The position is taken from the item itself, not from the RecyclerView, so it is
                // only as current as the last value set on the item.
                FocusStateChageUtil.getInstance().setPosition(data.getPosition());
            }
        });
    }

    private void initViews() {
        imageView = findViewById(R.id.imageView);
        adminImage = findViewById(R.id.adminImage);
        mediaNumName = findViewById(R.id.mediaNumName);
        mediaNumDesc = findViewById(R.id.mediaNumDesc);
        fansCount = findViewById(R.id.fansCount);
        focusBtn = findViewById(R.id.focusBtn);
        focusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set on every button tap, before either request is sent.
                FocusChangeApi.getInstance().setRefreshItem(true);
                // When not followed the tap follows, and when followed it unfollows. The button
                // only changes after the server replies.
                if (!isFocus) {
                    //添加关注
                    addFocus();
                } else {
                    //取消关注
                    cancelFocus();
                }
            }
        });
    }

    public void setData(MediaNumFocusInfo data) {
        this.data = data;
        ImageBinder.bindCircleImage(imageView, data.getThumbnail(), R.drawable.tx);
        mediaNumName.setText(data.getColorfulCloudName());
        // The description is always blanked, whatever the item holds.
        mediaNumDesc.setText("");
        fansCount.setText("粉丝量: " + data.getVolumeOfFollowed());
        changeBtn(data.isFocus());
        // Identity 1 shows the badge. Any other value hides it, which also clears a badge left
        // from an item previously bound to this view.
        if(data.getIdentity() == 1){
            adminImage.setVisibility(View.VISIBLE);
        } else {
            adminImage.setVisibility(View.GONE);
        }
    }

    public void addFocus() {
        // The item is captured at send time so that the reply updates this item even if setData
        // rebinds the view before the reply arrives.
        final MediaNumFocusInfo item = data;
        String url = Api.attention();
        JSONObject params = new JSONObject();
        IUserData userData = IService.getService(IUserData.class);
        params.put("fansId", userData.getUserId());
        params.put("companyId", OnAirConsts.COMPANY_ID);
        params.put("attentionFansId", data.getFansId());
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable error) {
                Log.e("TAG", String.valueOf(error.getMessage()));
                error.printStackTrace();
                // A failed follow request leaves the item shown as not followed.
                applyFocus(item, false);
            }

            @Override
            public void handleResponse(String response) {
                Log.d("TAG", "/queryColorfulFansAttentionStatus: " + response);
                JSONObject object = JSON.parseObject(response);
                // Success requires a code of exactly 0. A missing code reads as null and fails the
                // equals. For example, {"code":1} leaves the item not followed.
                if(object == null || !Integer.valueOf(0).equals(object.getInteger("code"))) {
                    applyFocus(item, false);
                } else {
                    applyFocus(item, true);
                    ToastUtils.show("关注成功");
                }
            }
        });
    }

    public void cancelFocus() {
        final MediaNumFocusInfo item = data;
        // Same request body as addFocus, posted to the unsubscribe endpoint.
        String url = Api.unsubscribe();
        JSONObject params = new JSONObject();
        IUserData userData = IService.getService(IUserData.class);
        params.put("fansId", userData.getUserId());
        params.put("companyId", OnAirConsts.COMPANY_ID);
        params.put("attentionFansId", data.getFansId());
        Log.d("http", "url: " + url);
        Log.d("http", "params: " + params.toString());
        DefaultHttpManager.getInstance().postJsonStringForData(2, url, params.toString(), new DefaultHttpCallback<String>() {
            @Override
            public void onResponseError(Throwable error) {
                Log.e("TAG", String.valueOf(error.getMessage()));
                error.printStackTrace();
                // A failed unfollow request leaves the item shown as followed.
                applyFocus(item, true);
            }

            @Override
            public void handleResponse(String response) {
                Log.d("TAG", "/queryColorfulFansAttentionStatus: " + response);
                JSONObject object = JSON.parseObject(response);
                if(object == null || !Integer.valueOf(0).equals(object.getInteger("code"))) {
                    applyFocus(item, true);
                } else {
                    // Even with code 0, the unfollow only counts when data is 1. Any other value
                    // keeps the item followed and shows no toast.
                    if (object.getInteger("data") == 1) {
                        applyFocus(item, false);
                        ToastUtils.show("取消关注");
                    } else {
                        applyFocus(item, true);
                    }
                }
            }
        });
    }

    /**
     * A reply for an item this row no longer shows (rebound while the request ran) is kept on
     * that item only, so the row's button and isFocus stay with the item now shown.
     */
    private void applyFocus(MediaNumFocusInfo item, boolean focus) {
        // Identity comparison: the button is redrawn only when the view still shows the same
        // object the request was made for.
        if (item == data) {
            changeBtn(focus);
        } else {
            item.setFocus(focus);
        }
    }

    /**
     * Updates the field, the button and the bound item together, so the three never disagree after
     * a bind or a reply.
     */
    private void changeBtn(boolean isFocus) {
        this.isFocus = isFocus;
        if (!this.isFocus) {
            //未关注
            focusBtn.setSelected(true);
            focusBtn.setText("关注");
        } else {
            //已关注
            focusBtn.setSelected(false);
            focusBtn.setText("已关注");
        }
        // Writes into the bound item so the adapter's list keeps the new state when the row is
        // rebound.
        data.setFocus(isFocus);
    }
}
