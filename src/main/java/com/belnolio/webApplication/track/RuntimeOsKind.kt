/*
 * Three-value enum separating Android from two Harmony variants.
 */
package com.belnolio.webApplication.track

enum class RuntimeOsKind {
    ANDROID,
    HARMONY_LEGACY,
    HARMONY_NEXT
}
