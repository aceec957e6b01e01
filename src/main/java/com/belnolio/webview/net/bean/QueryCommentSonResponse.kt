/*
 * Immutable value holder for one comment entry; being a data class, it compares, hashes, copies
 * and prints field by field.
 */
package com.belnolio.webview.net.bean

/**
 * All nineteen properties are non-null vals with no defaults, so each must be supplied when
 * constructing.
 */
data class QueryCommentSonResponse(
    val commentId: String,
    val contentText: String,
    val dateStr: String,
    val ipProvince: String,
    val isTop: Int,
    val likeCount: Int,
    val parentCommentId: String,
    val replyCount: Int,
    val replyUserAvatar: String,
    val replyUserId: String,
    val replyUserName: String,
    val resourceId: String,
    val rootCommentId: String,
    val selfFlag: Boolean,
    val sort: Int,
    val status: Int,
    val userAvatar: String,
    val userId: String,
    val userName: String
)
