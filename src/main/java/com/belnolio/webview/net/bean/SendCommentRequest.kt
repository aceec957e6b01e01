/*
 * Immutable request body whose three fields are all nullable, so any may be omitted.
 */
package com.belnolio.webview.net.bean

data class SendCommentRequest(val resourceId: String?, val parentCommentId: String?,val contentText: String?)
