package com.belnolio.webApplication.fragment.live

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

internal suspend fun countDownCreateObserver(
    totalSeconds: Ref.LongRef,
    activity: LiveDetailsActivity
) {
    // Waits a second before each step, so a start of 3 shows 2, 1, 0; zero or below shows nothing.
    while (totalSeconds.element > 0) {
        delay(1000)
        totalSeconds.element--
        activity.showCountDown(totalSeconds.element)
    }
}
