/*
 * Logs a debug message once the offline search engine reports that it is ready, and does nothing
 * else.
 */
package com.pelverix.navigation.mapbox.search

import com.mapbox.search.offline.OfflineSearchEngine
import timber.log.Timber

/**
 * Offline search initialization callback.
 */
internal class OfflineEngineReadyCallback : OfflineSearchEngine.EngineReadyCallback {

    override fun onEngineReady() {
        Timber.d("offline search engine ready")
    }
}
