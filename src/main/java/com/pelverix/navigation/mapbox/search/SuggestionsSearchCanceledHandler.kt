/*
 * Logs a debug line when an online category search is cancelled.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.discover.DiscoverQuery
import timber.log.Timber

class SuggestionsSearchCanceledHandler(
    private val category: DiscoverQuery.Category
) : Function1<Throwable?, Unit> {

    /**
     * Its (Throwable?) -> Unit shape fits coroutine cancellation handlers; the cause is ignored.
     */
    override fun invoke(cause: Throwable?) {
        Timber.d("[search ${category.hashCode()}] online search canceled")
    }

}
