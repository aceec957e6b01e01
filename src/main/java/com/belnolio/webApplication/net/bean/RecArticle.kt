/*
 * Holds four non-null article fields: one Int id and three strings.
 */
package com.belnolio.webApplication.net.bean

data class RecArticle(
    val articleDetailWxUrl: String,
    val articleId: Int,
    val articleTitle: String,
    val mainPictureUrl: String
)
