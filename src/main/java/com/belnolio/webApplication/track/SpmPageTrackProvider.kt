package com.belnolio.webApplication.track

/**
 * Optional SPM integration for Activities.
 * Implement this interface on any Activity that should report spm open/close.
 */
interface SpmPageTrackProvider {
    /**
     * SPM page name for this Activity. Returns null by default.
     */
    fun spmPageNameForTrack(): String? = null

    /**
     * Business args used for SPM args. Returns null by default.
     */
    fun spmPageArgsForTrack(): Any? = null
}
