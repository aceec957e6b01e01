/*
 * Plain data holder for one line of the points history, with a getter and setter per field and no
 * logic.
 */
package com.evterio.usercenter.model;

/**
 * One line of the points history.
 */
public class IntegralDetailInfo {

    /**
     * The task kind is an int, but the score is kept as a string. It is shown as it arrives, with
     * no arithmetic done here.
     */
    private int integralTaskType;
    private String score;
    private String remark;
    private String ctime;

    public int getIntegralTaskType() {
        return integralTaskType;
    }

    public void setIntegralTaskType(int integralTaskType) {
        this.integralTaskType = integralTaskType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
