/*
 * Regex match mapper that returns capture group 1 with whitespace trimmed.
 */
package com.belnolio.webApplication.dlna

import kotlin.text.MatchResult

internal val ServiceNameTrimmer: (MatchResult) -> String = {
    it.groupValues[1].trim()
}
