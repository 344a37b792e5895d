/*
 * Wires place and route repositories to local stores and optional backends, each created lazily on
 * first access from the application context. A process-wide instance is registered with
 * initDefault and read through default, which throws until it is set. Backends exist only when a
 * BackendConfig is given; otherwise the repositories receive a null backend.
 */
package com.pelverix.navigation.data

import android.content.Context

import com.pelverix.navigation.data.internal.PlaceRepoImpl
import com.pelverix.navigation.data.internal.RouteRepoImpl
import com.pelverix.navigation.data.internal.backend.PlaceBackend
import com.pelverix.navigation.data.internal.backend.RouteBackend
import com.pelverix.navigation.data.internal.local.LocalPlaceStore
import com.pelverix.navigation.data.internal.local.LocalRouteStore

import kotlin.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PmagNavigationData(
    private val applicationContext: Context,
    private val backendConfig: BackendConfig? = null,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val repoScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    data class BackendConfig(
        val authenticate: suspend () -> Result<String>,
        val baseUrl: String,
        val bffSubscriptionKey: String
    )

    companion object {
        /**
         * Fallback for Place.source; building a Place without a source throws while this is null.
         */
        var defaultSource: String? = null

        private var _default: PmagNavigationData? = null
        val default: PmagNavigationData
            get() {
                if (_default == null) {
                    throw IllegalStateException("default has not been initialized yet. Call initDefault first.")
                }
                return _default!!
            }

        /**
         * Replaces any earlier instance, so it must run before the first read of default.
         */
        fun initDefault(instance: PmagNavigationData) {
            _default = instance
        }
    }

    /**
     * Null when no backendConfig was supplied, and placeRepo is handed that null.
     */
    internal val placeBackend by lazy {
        if (backendConfig != null) PlaceBackend(backendConfig, ioDispatcher) else null
    }
    private val localPlaceStore by lazy { LocalPlaceStore(applicationContext) }
    /**
     * First access also forces creation of placeBackend and localPlaceStore.
     */
    val placeRepo: PlaceRepo by lazy { PlaceRepoImpl(placeBackend, localPlaceStore, repoScope) }

    internal val routeBackend by lazy {
        if (backendConfig != null)RouteBackend(backendConfig, ioDispatcher) else null
    }
    private val localRouteStore by lazy { LocalRouteStore(applicationContext) }
    val routeRepo: RouteRepo by lazy { RouteRepoImpl(routeBackend, localRouteStore, repoScope) }
}
