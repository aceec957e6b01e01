/*
 * Immutable data classes model a television program response: one named highlights resource with
 * an id, holding a list of media entries.
 */
package com.belnolio.webApplication.net.bean

data class TelevisionProgramResponse(
    val highlightsName: String,
    val resourceId: String,
    val resourceInfo: ArrayList<ResourceInfo>
){
    /**
     * Each entry keeps its duration and play count as strings and its type as an Int, while extend
     * is typed Any, so the class fixes no shape for that field.
     */
    data class ResourceInfo(
        val alias: String,
        val contentBsId: String,
        val date: String,
        val description: String,
        val duration: String,
        val extend: Any,
        val link: String,
        val mediaPoster: String,
        val mediaUrl: String,
        val thumb: String,
        val title: String,
        val totalPlays: String,
        val type: Int,
        val userId: String,
        val userName: String
    )
}
