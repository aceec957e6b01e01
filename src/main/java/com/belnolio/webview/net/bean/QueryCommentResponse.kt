package com.belnolio.webview.net.bean

import java.util.ArrayList

/**
 * Every field has a default, so an instance can be built with no arguments. Only replyList is var,
 * and each instance starts with its own new empty list.
 */
data class QueryCommentResponse(
    // 评论Id
    val commentId: String = "",
    // 评论内容
    val contentText: String = "",
    // 回复显示时间
    val dateStr: String = "",
    // ip属地
    val ipProvince : String = "",
    // 置顶标志
    val isTop: Int = 0,
    // 点赞数量
    val likeCount: Int = 0,
    // 父评论Id
    val parentCommentId: String = "",
    // 回复数量
    val replyCount: Int = 0,
    // 回复用户头像
    val replyUserAvatar: String = "",
    // 回复用户Id
    val replyUserId: String = "",
    // 回复用户名
    val replyUserName: String = "",
    // 玩法id
    val resourceId: String = "",
    // 根评论ID
    val rootCommentId: String = "",
    // 登录者是否是本人
    val selfFlag : Boolean = false,
    // 评论排序标志
    val sort: Int = 0,
    // 评论状态
    val status : Int = 0,
    // 评论用户头像
    val userAvatar: String = "",
    // 评论用户Id
    val userId: String = "",
    // 评论用户名
    val userName: String = "",
    // 子评论列表
    var replyList: ArrayList<QueryCommentSonResponse> = arrayListOf()
)
