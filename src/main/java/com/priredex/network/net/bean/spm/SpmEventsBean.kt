/*
 * Mutable per-event record whose fields are all strings except the untyped args, which starts
 * null. event_id, dedup_id and session_id are non-null, and every other string field is nullable;
 * all string fields start as empty strings. Its toString reports only the six video timing fields.
 */
package com.priredex.network.net.bean.spm

class SpmEventsBean {
    /**  透传基于位置的分析过程中的日志参数  */
    var args: Any? = null

    /**  客户端事件发送时间戳  */
    var client_event_time: String? = ""

    /**  每次事件上报时的唯一标识  */
    var event_id: String = ""

    /**  去重事件id  */
    var dedup_id: String = ""

    /**  用户每次进入到某终端的接触到下一次离开的唯一标识  */
    var session_id: String = ""

    /**  事件类型	 PV/CLICK/APP  */
    var event_type: String? = ""

    /**  事件名称  */
    var event_name: String? = ""

    /**  用户对某个入口的点击次数  */
    var spm_cnt: String? = ""

    /**  上一级入口SPM  */
    var spm_ref: String? = ""

    /**  用户第一次点击入口的SPM  */
    var spm_pre: String? = ""

    /**  打开时间  */
    var open_time: String? = ""

    /**  离开时间  */
    var leave_time: String? = ""

    //视频指标拼接的字段↓

    /**
     * 开始加载时间
     */
    var video_load_start_time: String? = ""

    /**
     * 加载结束时间
     */
    var video_load_end_time: String? = ""

    /**
     * 起播时间
     */
    var video_start_time: String? = ""

    /**
     * 结束时间
     */
    var video_end_time: String? = ""

    /**
     * 单次最长播放时间
     */
    var max_play_time: String? = ""

    /**
     * 视频时长
     */
    var sum_play_time: String? = ""

    /**
     * 所在的Activity页名称
     */
    var activity_name: String? = ""

    /**
     * 所在的Fragment页名称
     */
    var fragment_name: String? = ""

    /**
     * 元素的类型
     */
    var element_type: String? = ""

    /**
     * 元素的id
     */
    var element_id: String? = ""
    /**
     * 元素曝光时间
     */
    var exposure_start_time: String? = ""
    /**
     * 元素曝光结束时间
     */
    var exposure_end_time: String? = ""

    /**
     * Ids, event type, SPM and element fields are left out, so a logged instance shows only video
     * load, start, end and play-duration values; a null field appears as the text null through
     * string templates.
     */
    override fun toString(): String {
        return "video_load_start_time=$video_load_start_time,video_load_end_time=$video_load_end_time,video_start_time=$video_start_time,video_end_time=$video_end_time,max_play_time=$max_play_time,sum_play_time=$sum_play_time"
    }

}
