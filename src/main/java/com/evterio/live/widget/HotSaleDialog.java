/*
 * Hosts the hot-goods list fragment in a bottom-right dialog without dimming, sized for portrait
 * or landscape. newInstance stores the company and room ids as arguments. onCreateView passes
 * those ids to a HotGoodsFragment child and wires its close callback to dismiss the dialog.
 * onStart applies the window size each time the dialog starts, using the orientation flag and
 * portrait height given to setLand. The dismiss listener is called after the fragment's own
 * dismiss handling.
 */
package com.evterio.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.evterio.live.R;
import com.evterio.live.fragments.HotGoodsFragment;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.SkinUtils;

/**
 * 热卖商品弹窗
 */
public class HotSaleDialog extends DialogFragment {
    private LinearLayout dialogSale;
    private static final String COMPANY_ID = "COMPANY_ID";
    private static final String ROOM_ID = "ROOM_ID";
    private HotGoodsFragment hotGoodsFragment;
    private DialogInterface.OnDismissListener onDismissListener;
    private Context context;
    private boolean isLand = false;
    /**
     * Portrait window height in pixels, supplied through setLand; it stays 0 if setLand is never
     * called.
     */
    private int dialogHeight = 0;

    public static HotSaleDialog newInstance(String companyId, String roomId) {
        Bundle args = new Bundle();
        args.putCharSequence(COMPANY_ID, companyId);
        args.putCharSequence(ROOM_ID, roomId);
        HotSaleDialog fragment = new HotSaleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLand(boolean isLand, int height){
        this.isLand = isLand;
        dialogHeight = height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.live_dialog_hotsale_layout,container,false);
        dialogSale = v.findViewById(R.id.dialog_hotsale);
        // A child fragment already in the container is reused, so a second list is not added.
        hotGoodsFragment = (HotGoodsFragment) getChildFragmentManager().findFragmentById(R.id.container);
        if (hotGoodsFragment == null) {
            // Missing arguments fall back to empty ids.
            hotGoodsFragment = HotGoodsFragment.newInstance(getArguments() != null ? getArguments().getString("COMPANY_ID") : "",getArguments() != null ? getArguments().getString("ROOM_ID") : "");
            // commitAllowingStateLoss lets the add go through even after the fragment state has
            // been saved.
            getChildFragmentManager().beginTransaction().add(R.id.container, hotGoodsFragment).commitAllowingStateLoss();
        }
        hotGoodsFragment.setCloseListener(new HotGoodsFragment.CloseListener() {
            @Override
            public void onClose() {
                HotSaleDialog.this.dismiss();
            }
        });

        SkinUtils.setViewBackgroud(dialogSale,R.drawable.live_top_round_view_bg, R.drawable.live_top_round_view_white_bg);

        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The window settings are applied in onStart, once the dialog window exists, and they are
        // applied again on every start.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.dimAmount = 0f;
        getDialog().getWindow().setWindowAnimations(R.style.ANIMATION_STYLE);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        //获取屏幕宽、高用
        Display dm = getDialog().getWindow().getWindowManager().getDefaultDisplay();

        // Landscape uses a 357dp-wide side panel at 49/50 of the screen height; portrait uses the
        // full width with the height from setLand.
        if (!isLand) {
            params.width = dm.getWidth();
            params.height = dialogHeight;
        } else {
            params.width = DPUtils.dp2px(getActivity(), 357);
            params.height = dm.getHeight() * 49 / 50;
        }
        getDialog().getWindow().setAttributes(params);
        // A transparent window background lets the rounded drawable set on dialogSale show its
        // corners.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // hotGoodsFragment is assigned only in onCreateView, so this method has to be called after
        // the view exists.
        hotGoodsFragment.refreshForData();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
