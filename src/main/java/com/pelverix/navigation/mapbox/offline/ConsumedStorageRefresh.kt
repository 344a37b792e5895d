/*
 * Requests consumed-storage refreshes from the repository once a second until the given duration
 * has passed.
 */
package com.pelverix.navigation.mapbox.offline

import java.util.Date

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

/**
 * Method will emit [MapboxOfflineTileRegionDataRepo.refreshConsumedStorageStart] once
 * per second for the given duration, after which it will stop.
 */
suspend fun refreshConsumedStorageFor(repo: MapboxOfflineTileRegionDataRepo, duration: Duration) {
    val start = Date().time
    // The deadline is checked before each emit, so a 3-second duration emits at about 0, 1 and 2
    // seconds, and a zero duration emits nothing.
    while (duration.inWholeMilliseconds + start  > Date().time) {
        // tryEmit never suspends; its result is ignored.
        repo.refreshConsumedStorageStart.tryEmit(Unit)
        delay(1.toDuration(DurationUnit.SECONDS))
    }
}
