/*
 * Data holder for the points page: two int counters plus a list of DailyTasksBean, each describing
 * one daily task. It has only getters and setters and no logic.
 */
package com.evterio.usercenter.model;

import java.util.List;

/**
 * The user's points (in all and today) and the day's point tasks.
 */
public class IntegralTask {

    /**
     * total and sum are separate counters that nothing here relates to each other. An int that is
     * never set stays 0.
     */
    private int total;
    private int sum;
    /**
     * The list stays null until it is set, so callers that iterate over it must check for null
     * first.
     */
    private List<DailyTasksBean> dailyTasks;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<DailyTasksBean> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<DailyTasksBean> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    /** One task: its kind, the points per time, the most a day, the points got today, and whether it is done. */
    public static class DailyTasksBean {
        /**
         * onceScore, sumLimit and score together let a reader show progress, for example score 20
         * of sumLimit 50 at 10 points a time. complete is a separate flag and is not worked out
         * from them here.
         */
        private int integralTaskType;
        private int onceScore;
        private int sumLimit;
        private int score;
        private boolean complete;

        public int getIntegralTaskType() {
            return integralTaskType;
        }

        public void setIntegralTaskType(int integralTaskType) {
            this.integralTaskType = integralTaskType;
        }

        public int getOnceScore() {
            return onceScore;
        }

        public void setOnceScore(int onceScore) {
            this.onceScore = onceScore;
        }

        public int getSumLimit() {
            return sumLimit;
        }

        public void setSumLimit(int sumLimit) {
            this.sumLimit = sumLimit;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }

}
