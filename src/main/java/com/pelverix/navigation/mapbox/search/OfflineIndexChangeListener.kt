/*
 * Receives offline search index events and only writes them to the debug log, without reacting to
 * them.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.offline.OfflineIndexChangeEvent
import com.mapbox.search.offline.OfflineIndexErrorEvent
import com.mapbox.search.offline.OfflineSearchEngine
import timber.log.Timber

/**
 * Listener to search index changes when performing offline search.
 */
public class OfflineIndexChangeListener : OfflineSearchEngine.OnIndexChangeListener {

    /**
     * Errors are logged at debug level like any other event and are not rethrown.
     */
    override fun onError(event: OfflineIndexErrorEvent) {
        Timber.d("offline search engine index error: $event")
    }

    override fun onIndexChange(event: OfflineIndexChangeEvent) {
        Timber.d("offline search engine index change: $event")
    }
}
