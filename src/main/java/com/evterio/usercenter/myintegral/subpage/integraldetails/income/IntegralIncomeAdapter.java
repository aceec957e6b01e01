/*
 * Binds each points record to a list row: a task name chosen from the task type code, the score
 * with a points suffix, a description built from the remark, and the creation time formatted by
 * RelativeDateFormat. BaseQuickAdapter calls convert once for each row it binds.
 */
package com.evterio.usercenter.myintegral.subpage.integraldetails.income;

import androidx.annotation.Nullable;

import com.evterio.usercenter.R;
import com.evterio.usercenter.model.IntegralDetailInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenbefen.evterio.base.utils.RelativeDateFormat;

import java.util.List;

public class IntegralIncomeAdapter extends BaseQuickAdapter<IntegralDetailInfo, BaseViewHolder> {
    public IntegralIncomeAdapter(int layoutResId, @Nullable List<IntegralDetailInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailInfo item) {
        helper.setText(R.id.name, getTaskName(item.getIntegralTaskType()));
        helper.setText(R.id.integral, item.getScore() + "积分");
        String task = item.getRemark();
        // For type 2 the remark gets a "follow" prefix, and for type 7 a "recommend to" prefix;
        // all other types show the remark unchanged.
        if(item.getIntegralTaskType() == 2) {
            task = "关注" + item.getRemark();
        } else if (item.getIntegralTaskType() == 7) {
            task = "推荐给" + item.getRemark();
        }
        helper.setText(R.id.task, task);
        helper.setText(R.id.time, RelativeDateFormat.formatAll(item.getCtime()));
    }

    /**
     * Maps task types 1 through 7 to display names. Any other code yields an empty string, so that
     * row's name is blank rather than the bind failing.
     */
    private String getTaskName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "每日登录";
                break;
            case 2:
                name = "关注媒体号";
                break;
            case 3:
                name = "点赞";
                break;
            case 4:
                name = "评论";
                break;
            case 5:
                name = "分享";
                break;
            case 6:
                name = "收藏";
                break;
            case 7:
                name = "推荐给朋友";
                break;
        }
        return name;
    }
}
