package com.belnolio.webApplication.track

/**
 * Optional SPM integration for Fragments.
 * Implement this interface on any Fragment that should report open/close.
 */
interface SpmFragmentTrackProvider {
    /**
     * SPM page name for this fragment.
     * Return null/blank to fall back to the class-name based mapping.
     */
    fun spmFragmentPageNameForTrack(): String? = null

    /**
     * Page-level business args used for "current page arguments" tracking.
     */
    fun spmFragmentPageArgsForTrack(): Any? = null

    /**
     * Whether SPM lifecycle tracking is enabled for this fragment. Default true.
     */
    fun spmFragmentTrackEnabled(): Boolean = true
}
