/*
 * Holds one subject's id, status, thumbnail and title, together with its list of content entries;
 * because both levels are data classes, they compare and copy by value.
 */
package com.belnolio.webApplication.net.bean

data class SubjectDetailsBean(
    val contentResponseList: ArrayList<ContentResponse>,
    val resourceId: String,
    val status: Int,
    val thumb: String,
    val title: String
) {
    /**
     * Each entry carries its own resourceId, media link, author and four engagement counts,
     * separate from the enclosing subject's fields.
     */
    data class ContentResponse(
        val contentShowType: String,
        val dateStr: String,
        val desc: String,
        val mediaUrl: String,
        val resourceId: String,
        val source: String,
        val thumb: String,
        val title: String,
        val totalCollections: Int,
        val totalComments: Int,
        val totalLikes: Int,
        val totalShares: Int,
        val userId: String,
        val userName: String
    )
}
