/*
 * Shows the user's goods in a bottom-right dialog, loading them through MyGoodsPresenter as soon
 * as the dialog is constructed. requestData hides the empty view and asks the presenter for the
 * goods. The presenter answers through getMyCommoditysSuccess, which replaces the whole list and
 * shows either the item count or the empty view. Tapping the empty view runs the same request
 * again. setLand has to be called before show to get the landscape size.
 */
package com.evterio.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.live.R;
import com.evterio.live.adapter.PrepareGoodsListViewAdapter;
import com.evterio.live.model.GoodsInfo;
import com.evterio.live.mvp.MyGoodsConst;
import com.evterio.live.mvp.MyGoodsPresenter;
import com.zenbefen.evterio.base.utils.DPUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareGoodsListDialog extends Dialog implements MyGoodsConst.MyGoodsView {
    private RecyclerView mGoodList;
    private TextView selectedGoodsCount;
    private View notDataView;

    private List<GoodsInfo> goodInfoList;
    private PrepareGoodsListViewAdapter mAdapter;
    private MyGoodsPresenter mPresenter;

    private Context context;
    private boolean isLand = false;

    public PrepareGoodsListDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.live_prepare_goodslist_dialog, null, false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.dimAmount = 0f;
        getWindow().setWindowAnimations(R.style.ANIMATION_STYLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(contentView);
        notDataView = findViewById(R.id.emptyView);
        notDataView.setOnClickListener(v -> {
           requestData();
        });
        selectedGoodsCount = findViewById(R.id.selectedGoodsCount);
        mGoodList = findViewById(R.id.mGoodList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mGoodList.setLayoutManager(linearLayoutManager);
        goodInfoList = new ArrayList<>();
        mAdapter = new PrepareGoodsListViewAdapter(R.layout.live_prepare_good_item_layout, goodInfoList);
        mGoodList.setAdapter(mAdapter);

        mPresenter = new MyGoodsPresenter();
        // The view is attached before the first request so the presenter has a target for the
        // result.
        mPresenter.attachView(this);

        requestData();
    }

    public void setLand(boolean isLand){
        this.isLand = isLand;
    }

    private void requestData() {
        // The empty view stays hidden while a request is pending, and reappears only if the result
        // is empty.
        notDataView.setVisibility(View.GONE);
        mPresenter.getMyCommoditys();
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //获取屏幕宽、高用
        Display dm = this.getWindow().getWindowManager().getDefaultDisplay();

        // Portrait uses the full width at 450dp high; landscape uses a 357dp-wide panel at 49/50
        // of the screen height.
        if (!isLand) {
            lp.width = dm.getWidth();
            lp.height = DPUtils.dp2px(context, 450);
        }else {
            lp.width = DPUtils.dp2px(context, 357);
            lp.height = dm.getHeight() * 49 / 50;
        }
        this.getWindow().setAttributes(lp);
    }

    @Override
    public void getMyCommoditysSuccess(List<GoodsInfo> goodsInfo) {
        if (goodsInfo != null && goodsInfo.size() > 0) {
            selectedGoodsCount.setVisibility(View.VISIBLE);
            // The count text shows the number of goods returned, e.g. three goods give 共3件商品.
            selectedGoodsCount.setText(String.format("共%d件商品", goodsInfo.size()));
            notDataView.setVisibility(View.GONE);
            // The list is cleared before adding, so every successful load replaces the rows rather
            // than adding to them.
            goodInfoList.clear();
            goodInfoList.addAll(goodsInfo);
            mAdapter.notifyDataSetChanged();
        } else {
            selectedGoodsCount.setVisibility(View.GONE);
            // Null and empty results both clear the adapter's rows and hide the count.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            notDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String toast) {

    }
}
