/*
 * Gson fills this live graphic/comment record, and each main field accepts several JSON key
 * spellings through its SerializedName alternates. Separate legacy properties (id, avatar,
 * content, picUrl, body) and tenant fields sit beside them. The display methods take the first
 * non-null value among the overlapping fields, so callers read one value whichever key set the
 * payload used. uniqueId builds a string key from the ids, or from the time and text when both ids
 * are null.
 */
package com.belnolio.webApplication.net.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 图文/评论结构类
 * - 同时兼容新接口（liveGraphicId/userName/userAvatar/publishTime/contentText/imageUrl）
 * - 以及旧接口（id/nickName/avatarUrl/createTime/message/graphicId/pic 等字段）
 * - 通过 displayXxx 统一展示层取值
 */
data class LiveGraphicModel(
    /**
     * 直播图文-唯一id
     */
    @SerializedName(value = "liveGraphicId", alternate = ["live_graphic_id", "graphicId"])
    val liveGraphicId: Long? = null,

    /**
     * 用户名称
     */
    @SerializedName(value = "userName", alternate = ["user_name", "nickName", "nickname"])
    val userName: String? = null,

    /**
     * 用户头像
     */
    @SerializedName(value = "userAvatar", alternate = ["user_avatar", "avatarUrl"])
    val userAvatar: String? = null,

    /**
     * 发布时间
     */
    @SerializedName(value = "publishTime", alternate = ["publish_time", "createTime", "create_time"])
    val publishTime: String? = null,

    /**
     * 聊天内容
     */
    @SerializedName(value = "contentText", alternate = ["content_text", "text", "message"])
    val contentText: String? = null,

    /**
     * 图片路径
     */
    @SerializedName(value = "imageUrl", alternate = ["image_url", "pic", "coverUrl"])
    val imageUrl: String? = null,

    // -------------------- 兼容旧字段 --------------------
    /** 旧：评论/图文 id */
    val id: Long? = null,

    /** 旧：用户头像（某些地方用 avatar） */
    val avatar: String? = null,

    /** 旧：发布时间（某些地方用 dateStr） */
    @SerializedName(value = "dateStr", alternate = ["date_str", "date"])
    val dateStr: String? = null,

    /** 旧：聊天内容（某些地方用 content） */
    val content: String? = null,

    /** 旧：图片路径（某些地方用 picUrl） */
    val picUrl: String? = null,

    /** 旧：聊天内容（某些地方用 body） */
    val body: String? = null,

    val tenantAvatar: String? = null,
    val tenantName: String? = null,
    val liveRoomId: Long? = null,
    val status: Int? = null
) : Serializable {

    /**
     * 唯一键：liveGraphicId -> id -> publishTime+contentText 兜底
     */
    fun uniqueId(): String {
        // Ids are tried in the order liveGraphicId, then id, and a non-null id returns at once
        // even when it is zero.
        liveGraphicId?.let { return it.toString() }
        id?.let { return it.toString() }
        // The fallback joins time and text with '|', so time "12:00" and text "hi" give
        // "12:00|hi". Records with no ids, no time and no text all get the same key.
        val t = contentText ?: content ?: body ?: ""
        val ts = publishTime ?: dateStr ?: ""
        return "$ts|$t"
    }

    /** 展示：用户名称（优先 userName，其次 tenantName） */
    fun displayUserName(): String = userName ?: tenantName ?: ""

    /** 展示：头像（优先 userAvatar，其次 avatar，再其次 tenantAvatar） */
    fun displayAvatar(): String? = userAvatar ?: avatar ?: tenantAvatar

    /**
     * 展示：时间（优先 publishTime，其次 dateStr）
     * - 会尽量只保留日期部分（yyyy-MM-dd）
     */
    fun displayTime(): String {
        // A missing or blank time gives an empty string once trimmed.
        val raw = (publishTime ?: dateStr ?: "").trim()
        if (raw.isEmpty()) return ""
        // 常见格式处理：优先返回前 10 位日期
        if (raw.length >= 10) {
            val maybeDate = raw.take(10)
            if (maybeDate.contains("-") || maybeDate.contains("/") || maybeDate.contains(".")) return maybeDate
        }
        // 兜底：按空格/T 截取前半段
        val idxSpace = raw.indexOf(' ')
        if (idxSpace > 0) return raw.substring(0, idxSpace)
        val idxT = raw.indexOf('T')
        if (idxT > 0) return raw.substring(0, idxT)
        // Values with no matching separator come back unchanged.
        return raw
    }

    /** 展示：文本内容（优先 contentText，其次 content，再其次 body） */
    fun displayContent(): String = contentText ?: content ?: body ?: ""

    /** 展示：图片（优先 imageUrl，其次 picUrl） */
    fun displayImageUrl(): String? = imageUrl ?: picUrl
}
