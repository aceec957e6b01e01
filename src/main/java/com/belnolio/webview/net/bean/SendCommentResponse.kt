/*
 * Immutable holder for a single non-null comment id string.
 */
package com.belnolio.webview.net.bean

data class SendCommentResponse(val commentId: String)
