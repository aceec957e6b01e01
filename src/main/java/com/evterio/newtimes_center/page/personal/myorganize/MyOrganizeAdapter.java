/*
 * Binds each OrganizeInfo to a row with the team thumbnail, team name, a summary line, and a
 * join-status label with a colored dot drawable. Rows are recycled, so the no-team branch resets
 * the image and both texts, and both status branches set the text, color and drawable. This keeps
 * any previous item's values from staying visible.
 */
package com.evterio.newtimes_center.page.personal.myorganize;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evterio.newtimes_center.R;
import com.evterio.newtimes_center.page.model.OrganizeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.ui.image.ImageBinder;

import java.util.List;

public class MyOrganizeAdapter extends BaseQuickAdapter<OrganizeInfo, BaseViewHolder> {
    public MyOrganizeAdapter(int layoutResId, @Nullable List<OrganizeInfo> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrganizeInfo item) {
        // Team fields are bound when a team is present and cleared otherwise; the join status
        // below is bound on every row.
        if(null != item.getTeam()){
            ImageView imageView = helper.getView(R.id.teamThumb);
            ImageBinder.bind(imageView, item.getTeam().getThumbnail(), R.drawable.default_img);
            helper.setText(R.id.organizeName,item.getTeam().getName());
            // The summary is the first responsible user's name, or a placeholder when that list is
            // null or empty, followed by the member count. For example, users [A, B] with number
            // 12 give one string containing A and then 12.
            String responsible = "负责人："+(item.getTeam().getResponsibleUsers() != null && item.getTeam().getResponsibleUsers().size()>0 ?
                    item.getTeam().getResponsibleUsers().get(0).getName() : "暂无负责人")+"成员："+item.getTeam().getNumber()+"人" ;
            helper.setText(R.id.organizeInfo,responsible);
        }else{
            ImageView imageView = helper.getView(R.id.teamThumb);
            ImageBinder.clear(imageView);
            imageView.setImageResource(R.drawable.default_img);
            helper.setText(R.id.organizeName,"");
            helper.setText(R.id.organizeInfo,"");
        }
        TextView joinStatus = helper.getView(R.id.joinStatus);
        // Only status 1 counts as joined. Every other value, including 0 or an unknown code, shows
        // the pending label.
        if(item.getStatus() == 1){//已加入
            helper.setText(R.id.joinStatus,"已加入");
            joinStatus.setTextColor(Color.parseColor("#0BB544"));
            Drawable drawable = helper.itemView.getContext().getDrawable(R.drawable.joined_organize_point_shape);
            // setCompoundDrawables draws a drawable using its existing bounds, so bounds are set
            // to its minimum size first. Without them it would take up no space.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            joinStatus.setCompoundDrawables(drawable,null,null,null);
        }else{
            joinStatus.setTextColor(Color.parseColor("#FF8D0B"));
            helper.setText(R.id.joinStatus,"待审核");
            Drawable drawable = helper.itemView.getContext().getDrawable(R.drawable.wait_join_organize_point_shape);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            joinStatus.setCompoundDrawables(drawable,null,null,null);
        }
    }
}
