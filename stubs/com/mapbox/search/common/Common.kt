/*
 * Stand-in for the Mapbox Search common types (com.mapbox.search.common, vendor-only).
 */
package com.mapbox.search.common

fun interface AsyncOperationTask {
    fun cancel()

    companion object {
        /** A task that has already completed: cancelling it does nothing. */
        val COMPLETED = AsyncOperationTask { }
    }
}

data class IsoLanguageCode(val code: String)

enum class NavigationProfile { DRIVING, WALKING, CYCLING, DRIVING_TRAFFIC }
