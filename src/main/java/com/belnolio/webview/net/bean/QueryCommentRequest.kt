/*
 * Comment paging parameters; each field except liveSceneFlag must be passed explicitly, though any
 * may be null.
 */
package com.belnolio.webview.net.bean

data class QueryCommentRequest(
    // 玩法id
    val resourceId: String?,
    // 根评论ID
    val rootCommentId : String?,
    // 当前列表最后一条数据的ID
    val lastCommentId : String?,
    // 条目限制
    val limitSize: String?,
    val liveSceneFlag: Boolean? = null
)
