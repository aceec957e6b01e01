/*
 * Holds one tvLiveId string, declared var so it can be reassigned after construction.
 */
package com.belnolio.webApplication.net.bean

data class TvProgramListRequest(
    var tvLiveId: String
)
