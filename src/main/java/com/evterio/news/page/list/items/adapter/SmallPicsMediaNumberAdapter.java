/*
 * Binds media accounts into fixed-width cells that show a thumbnail, a nickname and a subscribe
 * button, sized so that three cells plus margins fit the screen width. Taps are not handled here:
 * clickItem and clickAttention on the registered CallBack receive them. The caller then reports
 * the result through updateStatus, which rewrites the model's follow flag and rebinds just that
 * cell. Every method shares the one models list, and setModels and getModels do not notify the
 * adapter.
 */
package com.evterio.news.page.list.items.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.model.Model;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.DPUtils;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallPicsMediaNumberAdapter extends RecyclerView.Adapter<SmallPicsMediaNumberAdapter.SmallViewHolder> {

    List<Model> models;

    public List<Model> getModels() {
        if (models == null) {
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * The first call adopts the given list object, and later calls append to it.
     */
    public void setModels(List<Model> models) {
        if (this.models == null) {
            this.models = models;
        } else {
            this.models.addAll(models);
        }

    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = View.inflate(viewGroup.getContext(), R.layout.fehome_commonlist_smallpics_medianumber_item, null);
        return new SmallViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SmallViewHolder smallViewHolder, final int position) {
        // Width and margins are recomputed on every bind because holders are recycled between
        // first, middle and last positions.
        int screenWidth = DPUtils.getScreenWidth(smallViewHolder.itemView.getContext());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallViewHolder.llItem.getLayoutParams();
        // The first cell gets 16dp on the left, the last gets 10dp left and 16dp right, and the
        // rest get 10dp left only; with a single item the position 0 branch wins, so that cell has
        // no right margin.
        if (position == 0) {
            layoutParams.leftMargin = DPUtils.dp2px(16);
            layoutParams.rightMargin = 0;
        } else if (models.size() - 1 == position) {
            layoutParams.leftMargin = DPUtils.dp2px(10);
            layoutParams.rightMargin = DPUtils.dp2px(16);
        } else {
            layoutParams.leftMargin = DPUtils.dp2px(10);
            layoutParams.rightMargin = 0;
        }

        // Worked example: on a 1080px screen where dp2px(55) gives 165, each cell is (1080 - 165)
        // / 3 = 305px wide.
        layoutParams.width = (screenWidth - DPUtils.dp2px(55)) / 3;
        smallViewHolder.llItem.setLayoutParams(layoutParams);


        // Margins and width are set before the null check, so an item without MediaNumInfo still
        // takes its slot. Its views are cleared and its taps do nothing.
        final Model model = models.get(position);
        final MediaNumInfo mediaNumInfo = model.getMediaNumInfo();
        if (mediaNumInfo == null){
            smallViewHolder.itemView.setOnClickListener(null);
            smallViewHolder.itemAttention.setOnClickListener(null);
            smallViewHolder.itemTitle.setText("");
            smallViewHolder.itemAttention.setText("");
            ImageBinder.clear(smallViewHolder.bigPicImage);
            smallViewHolder.bigPicImage.setImageResource(R.drawable.tx);
            return;
        }

        //判断该图片地址是否为gif
        if (UrlUtils.isGif(mediaNumInfo.getThumbnail())) {
            //是gif 请求网络gif
            ImageBinder.bindGifFromNet(smallViewHolder.bigPicImage, mediaNumInfo.getThumbnail(), R.drawable.tx);
        } else {
            ImageBinder.bindCircleImage(smallViewHolder.bigPicImage, ImageSizeUtils.getLoadedImageSize(mediaNumInfo.getThumbnail(), 640), R.drawable.tx);
        }
        smallViewHolder.itemTitle.setText(mediaNumInfo.getNickname());

        // position is captured at bind time, so callbacks report the position the cell had when it
        // was last bound.
        smallViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickItem(mediaNumInfo, position);
                }
            }
        });


        // Only the exact string "yes" counts as followed; null or any other value shows the "订阅"
        // state.
        if ("yes".equals(mediaNumInfo.getIsFollow())) {
            smallViewHolder.itemAttention.setText("已订阅");
            smallViewHolder.itemAttention.setTextColor(Color.parseColor("#CCCCCC"));
            smallViewHolder.itemAttention.setBackgroundResource(R.drawable.medianumber_focus_btn_selected_bg);
        } else {
            smallViewHolder.itemAttention.setText("订阅");
            smallViewHolder.itemAttention.setTextColor(Color.WHITE);
            // The unfollowed background is the holder's pre-tinted drawable, set with
            // setBackground rather than by resource id so that the main text color tint is kept.
            smallViewHolder.itemAttention.setBackground(smallViewHolder.unsubscribedBackground);
        }


        smallViewHolder.itemAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.clickAttention(model, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    public class SmallViewHolder extends RecyclerView.ViewHolder {
        //图片
        private ImageView bigPicImage;
        //标题
        private TextView itemTitle;
        private TextView itemAttention;
        private LinearLayout llItem;
        /**
         * Created once per holder in the constructor and tinted with the main text color, so
         * binding does not rebuild it.
         */
        private GradientDrawable unsubscribedBackground;

        public SmallViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.item_ll_media);
            bigPicImage = itemView.findViewById(R.id.bigPicImage);
            itemTitle = itemView.findViewById(R.id.itemTitle);
            itemAttention = itemView.findViewById(R.id.itemAttention);
            unsubscribedBackground = (GradientDrawable) itemView.getContext().getResources().getDrawable(R.drawable.medianumber_focus_btn_normal_bg);
            unsubscribedBackground.setColor(MainColorUtils.getMainTextColor(itemView.getContext()));
        }
    }

    /**
     * Pass the same position that clickAttention reported. isFollow is overwritten with "yes" or
     * "no", and notifyItemChanged reruns onBindViewHolder for that cell only, which redraws the
     * button text, color and background.
     */
    public void updateStatus(boolean isSelected, int position) {
        Model model = models.get(position);
        MediaNumInfo mediaNumInfo = model.getMediaNumInfo();
        mediaNumInfo.setIsFollow(isSelected ? "yes" : "no");
        notifyItemChanged(position);
    }

    /**
     * Implemented by the host to react to a cell tap (clickItem) or a subscribe button tap
     * (clickAttention); with no callback set, both taps are ignored.
     */
    public interface CallBack {
        void clickItem(MediaNumInfo mediaNumInfo, int position);

        void clickAttention(Model model, int position);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
