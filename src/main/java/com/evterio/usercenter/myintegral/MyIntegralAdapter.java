/*
 * Binds each daily points task to a row. The row shows a name and icon chosen from the numeric
 * task type, points per action with the daily cap, and a status. The status reads either a done
 * label or progress as score over cap. The status view's selected state follows completion, so a
 * state-based background or colour can style finished tasks apart from open ones.
 */
package com.evterio.usercenter.myintegral;

import android.widget.ImageView;
import android.widget.TextView;

import com.evterio.usercenter.R;
import com.evterio.usercenter.model.IntegralTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<IntegralTask.DailyTasksBean, BaseViewHolder> {

    public MyIntegralAdapter(int layoutResId, List<IntegralTask.DailyTasksBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTask.DailyTasksBean item) {
        helper.setText(R.id.taskName, getTaskName(item.getIntegralTaskType()));
        // Points per action and the daily cap are joined into the text. With onceScore 5 and
        // sumLimit 20 the row reads 5积分 最高每天可得20积分.
        String discStr = item.getOnceScore() + "积分 最高每天可得"+ item.getSumLimit()+"积分";
        helper.setText(R.id.taskDesc , String.format(discStr, item.getOnceScore(), item.getSumLimit()));
        TextView taskStatus = helper.getView(R.id.taskStatus);
        // Selected is set before the text, for both the complete and the incomplete case, so a
        // recycled row never keeps the state of the task it showed before.
        taskStatus.setSelected(item.isComplete());
        if (item.isComplete()) {
            taskStatus.setText("已完成");
        } else {
            // Open tasks show progress as score over cap. A task with score 8 and sumLimit 20
            // shows 8/20.
            String score = item.getScore() + "/" + item.getSumLimit();
            taskStatus.setText(String.format(score, item.getScore(), item.getSumLimit()));
        }
        ImageView imageView = helper.getView(R.id.thumbnail);
        imageView.setImageResource(getTaskIcon(item.getIntegralTaskType()));
    }


    /**
     * Maps task type codes 1 to 8, 10 to 15, 18, 21 and 24 to display names. Any other code, 9
     * among them, falls through the switch and yields an empty name.
     */
    private String getTaskName(int integralTaskType) {
        String taskName = "";
        switch (integralTaskType) {
            case 1:
                taskName = "每日登录";
                break;
            case 2:
                taskName = "关注媒体号";
                break;
            case 3:
                taskName = "点赞";
                break;
            case 4:
                taskName = "评论";
                break;
            case 5:
                taskName = "分享";
                break;
            case 6:
                taskName = "收藏";
                break;
            case 7:
                taskName = "推荐给朋友";
                break;
            case 8:
                taskName = "积分消耗";
                break;
            case 10:
                taskName = "评论留言";
                break;
            case 11:
                taskName = "点赞留言";
                break;
            case 12:
                taskName = "发留言";
                break;
            case 13:
                taskName = "点亮家乡";
                break;
            case 14:
                taskName = "分享活动";
                break;
            case 15:
                taskName = "邀请用户";
                break;
            case 18:
                taskName = "浏览文章";
                break;
            case 21:
                taskName = "观看视频";
                break;
            case 24:
                taskName = "意见反馈";
                break;
        }
        return taskName;
    }

    /**
     * Returns a drawable id for the same set of codes as getTaskName, and types 7, 8 and 10 to 15
     * all share one icon. Unknown codes return 0, and setImageResource(0) leaves the row without
     * an image.
     */
    private int getTaskIcon(int integralTaskType) {
        int resId = 0;
        switch (integralTaskType) {
            case 1:
                resId = R.drawable.uc_logintask_icon;
                break;
            case 2:
                resId = R.drawable.uc_focustask_icon;
                break;
            case 3:
                resId = R.drawable.uc_liketask_icon;
                break;
            case 4:
                resId = R.drawable.uc_commenttask_icon;
                break;
            case 5:
                resId = R.drawable.uc_sharetask_icon;
                break;
            case 6:
                resId = R.drawable.uc_collectiontask_icon;
                break;
            case 7:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 8:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 10:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 11:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 12:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 13:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 14:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 15:
                resId = R.drawable.uc_recommondtask_icon;
                break;
            case 18:
                resId = R.drawable.uc_lookacticlestask_icon;
                break;
            case 21:
                resId = R.drawable.uc_lookvideotask_icon;
                break;
            case 24:
                resId = R.drawable.uc_feedbacktask_icon;
                break;
        }
        return resId;
    }
}
