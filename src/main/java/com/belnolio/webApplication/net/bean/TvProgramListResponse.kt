/*
 * Holds one program and its episodes; the nested Episode type describes each entry, and both
 * levels carry their own sort value.
 */
package com.belnolio.webApplication.net.bean

data class TvProgramListResponse(
    val episodeList: ArrayList<Episode>,
    val id: String,
    val programName: String,
    val programType: Int,
    val sort: Int,
    val tvLiveId: String
) {
    data class Episode(
        val contentShowType: String,
        val iconUrl: String,
        val resourceId: String,
        val sort: Int,
        val title: String
    )
}
