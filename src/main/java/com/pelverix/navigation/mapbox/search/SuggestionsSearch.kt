/*
 * Turns the callback-based Mapbox discover search into a resumption of a caller-supplied coroutine
 * continuation, wrapping results or errors in a Result.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.discover.Discover
import com.mapbox.search.discover.DiscoverQuery
import com.mapbox.search.discover.DiscoverResult
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

suspend fun suggestionsSearch(
    discover: Discover,
    category: DiscoverQuery.Category,
    proximity: GeoPoint,
    continuation: CancellableContinuation<Result<List<DiscoverResult>>>
) {
    // Both callbacks resume the same continuation, so only one may fire per call; a second resume
    // throws IllegalStateException.
    discover.search(category, proximity.toMapboxPoint())
        .onValue { results -> continuation.resume(Result.success(results)) }
        .onError { error -> continuation.resume(Result.failure(error)) }
}
