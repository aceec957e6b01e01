package com.zenbefen.evterio.base.service.report;

public class ReportInfo {

    /**
     * Allowed values for type; they are static but not final, so reassigning one changes it
     * everywhere.
     */
    public static String REPORT_ACTIONS = "actions";
    public static String REPORT_COMMENT = "comment";
    public static String REPORT_UGC = "ugc";

    public String companyId;
    public String contentId;
    /**
     * 作品类型 1文章,2图集,3视频
     */
    public String contentType;
    /**
     * 举报类型 actions 点赞，举报 comment 评论 ugc 用户生产内容
     */
    public String type;

    /**
     * 发圈ID如果类型为ugc 和圈子ID一一对应
     */
    public String circleId;

    public String desc;
}
