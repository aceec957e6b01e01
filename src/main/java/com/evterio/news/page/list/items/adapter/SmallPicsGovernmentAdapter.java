/*
 * Binds a list of media accounts to rows that show a thumbnail and a nickname, and sends a tap on
 * a row to a web page or to a media detail screen, depending on the account's authenticate value.
 * One models list is shared by getModels, setModels, getItemCount and onBindViewHolder. Neither
 * setter notifies the adapter, so whoever changes the list must call a notify method afterwards.
 */
package com.evterio.news.page.list.items.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterio.news.R;
import com.evterio.news.model.MediaNumInfo;
import com.evterio.news.model.Model;
import com.evterio.news.page.htmlcontent.WebViewActivity;
import com.zenbefen.evterio.base.business.ImageSizeUtils;
import com.zenbefen.evterio.base.router.Router;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallPicsGovernmentAdapter extends RecyclerView.Adapter<SmallPicsGovernmentAdapter.SmallViewHolder> {

    /**
     * Null until getModels or setModels runs; getItemCount treats null as zero rows.
     */
    List<Model> models;

    public List<Model> getModels() {
        if (models == null){
            models = new ArrayList<>();
        }
        return models;
    }

    /**
     * The first call adopts the caller's list object itself, and later calls append to it, so
     * passing a list of 3 and then a list of 2 leaves 5 rows.
     */
    public void setModels(List<Model> models) {
        if (this.models == null){
            this.models = models;
        }else {
            this.models.addAll(models);
        }

    }

    @Override
    public SmallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = View.inflate(viewGroup.getContext(), R.layout.fehome_commonlist_smallpics_government_item, null);
        return new SmallViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SmallViewHolder smallViewHolder, int i) {
        // Each row reads only the MediaNumInfo of its Model.
        final MediaNumInfo mediaNumInfo=models.get(i).getMediaNumInfo();
        //判断该图片地址是否为gif
        if(UrlUtils.isGif(mediaNumInfo.getThumbnail())){
            //是gif 请求网络gif
            ImageBinder.bindGifFromNet(smallViewHolder.bigPicImage,mediaNumInfo.getThumbnail(), R.drawable.tx);
        }else{
            // Non-GIF thumbnails go through ImageSizeUtils with 640 and are shown cropped to a
            // circle, while GIFs skip that step and load from the raw URL; both pass R.drawable.tx
            // as the default image.
            ImageBinder.bindCircleImage(smallViewHolder.bigPicImage, ImageSizeUtils.getLoadedImageSize(mediaNumInfo.getThumbnail(),640), R.drawable.tx);
        }
        smallViewHolder.itemTitle.setText(mediaNumInfo.getNickname());
        // The listener captures this row's mediaNumInfo, so a recycled holder gets a fresh
        // listener on every bind.
        smallViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "政府H5" accounts open WebViewActivity with the position field, nickname and
                // thumbnail; every other value goes to the media detail screen.
                if("政府H5".equals(mediaNumInfo.getAuthenticate())){
                    WebViewActivity.launch(v.getContext(), mediaNumInfo.getPosition(),mediaNumInfo.getNickname(),mediaNumInfo.getThumbnail());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_NUM_ID", mediaNumInfo.get_id());
                    bundle.putString("FANS_ID", mediaNumInfo.getFansId());
                    // IS_ZF_OR_QIYE is "yes" only for "政府" or "企业" accounts with a non-empty
                    // position, and only then are POSITION and NICKNAME added; for example, an
                    // "企业" account with position "" gets "no".
                    if ("政府".equals(mediaNumInfo.getAuthenticate()) || "企业".equals(mediaNumInfo.getAuthenticate())) {
                        if (mediaNumInfo.getPosition().equals("")) {
                            bundle.putString("IS_ZF_OR_QIYE", "no");
                        } else {
                            bundle.putString("IS_ZF_OR_QIYE", "yes");
                            bundle.putString("POSITION", mediaNumInfo.getPosition());
                            bundle.putString("NICKNAME", mediaNumInfo.getNickname());
                        }
                    } else {
                        bundle.putString("IS_ZF_OR_QIYE", "no");
                    }
                    Router.launchMediaNumDetailActivity(v.getContext(), bundle);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    /**
     * Holds the image and title views, looked up once per inflated row.
     */
    public class SmallViewHolder extends RecyclerView.ViewHolder{
        //图片
        private ImageView bigPicImage;
        //标题
        private TextView itemTitle;

        public SmallViewHolder(View itemView) {
            super(itemView);
            bigPicImage = itemView.findViewById(R.id.bigPicImage);
            itemTitle = itemView.findViewById(R.id.itemTitle);
        }
    }
}
