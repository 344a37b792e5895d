/*
 * Wires Mapbox-backed services into the shared navigation base class, creating most of them lazily
 * on first access. A single MapboxNavigationService instance acts as the location source, the
 * routing provider and the engine behind every new map provider. The search, curvy routing and
 * reroute services all read location or routes from that same service. Construction sets the
 * global Mapbox token and tile store and assigns the non-lazy properties, but search only starts
 * when activate is called.
 */
package com.pelverix.navigation.mapbox

import android.app.Application
import com.mapbox.common.MapboxOptions
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.maps.MapboxMapsOptions
import com.mapbox.maps.TileStoreUsageMode
import com.pelverix.navigation.core.PmagNavigationImpl
import com.pelverix.navigation.core.map.MapConfig
import com.pelverix.navigation.core.offline.CoveredAreaCache
import com.pelverix.navigation.core.offline.CoveredAreaService
import com.pelverix.navigation.core.services.RerouteService
import com.pelverix.navigation.core.services.RouteCalculationService
import com.pelverix.navigation.mapbox.curvy.KurvigerDirectRoutingProvider
import com.pelverix.navigation.mapbox.icons.MapboxPoiIcons
import com.pelverix.navigation.mapbox.map.MapboxBaseProvider
import com.pelverix.navigation.mapbox.matching.MapboxMapMatchingProvider
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import com.pelverix.navigation.mapbox.search.MapboxSearchService
import com.pelverix.navigation.mapbox.utils.MapboxGeoJsonUtils
import com.pelverix.navigation.mapbox.utils.shape
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Mapbox implementation of the navigation module.
 *
 * @param application The Application instance.
 * @param config Configuration for the Mapbox navigation module.
 * @param defaultMapConfig Default map configuration used for new map providers. If not set, [newMapProvider] will
 * throw an error.
 * @param mapboxLocationEngine Optional location engine for Mapbox.
 * @param naviLogger Optional logger for the Mapbox navigation service.
 * @param voiceDownloadAllowed Lambda that returns true if voice instructions may be downloaded.
 * @param onlineSearchAllowed Lambda that returns true if online search is allowed.
 * @param saveActiveRoute Whether the active route should be saved.
 */
public class PmagMapboxNavigation(
    private val application: Application,
    private val config: PmagMapboxNavigationConfig,
    private val defaultMapConfig: MapConfig? = null,
    private val mapboxLocationEngine: DeviceLocationProvider? = null,
    private val naviLogger: MapboxNavigationService.Logger? = null,
    private val voiceDownloadAllowed: (() -> Boolean)? = null,
    private val onlineSearchAllowed: (() -> Boolean)? = null,
    private val saveActiveRoute: Boolean = false,
) :
    PmagNavigationImpl(application, MapboxGeoJsonUtils, saveActiveRoute) {
    /**
     * Although declared lazy, this repo is always created during construction, because init reads
     * its tile store.
     */
    override val offlineTileRegionDataRepo: MapboxOfflineTileRegionDataRepo by lazy {
        MapboxOfflineTileRegionDataRepo(application, config)
    }
    override val searchProvider: MapboxSearchService by lazy {
        MapboxSearchService(
            offlineTileRegionDataRepo,
            onlineSearchAllowed,
            {
                // 1 second max waiting time to get location from mapbox
                withTimeoutOrNull(1000) {
                    // If no non-null location arrives before the timeout, this yields null, so
                    // search goes ahead without a position instead of blocking.
                    navigationLocationInfoProvider.currentLocation.filterNotNull().first()
                }
            },
            mapboxLocationEngine
        )
    }
    override val mapMatchingProvider: MapboxMapMatchingProvider by lazy {
        MapboxMapMatchingProvider(config)
    }
    override val curvyRoutingProvider: KurvigerDirectRoutingProvider by lazy {
        KurvigerDirectRoutingProvider(config, navigationLocationInfoProvider)
    }
    /**
     * Combines map matching, the Mapbox routing provider and curvy routing, and is used here only
     * by rerouteService.
     */
    private val routeCalculationService: RouteCalculationService by lazy {
        RouteCalculationService(mapMatchingProvider, routingProvider, curvyRoutingProvider)
    }
    override val rerouteService: RerouteService by lazy {
        // The trailing lambda turns a route into its geometry with the shape extension, for use by
        // RerouteService.
        RerouteService(routingProvider, navigationLocationInfoProvider, routeCalculationService, {
            it.shape()
        })
    }
    public val mapboxNavigationService: MapboxNavigationService by lazy {
        // The application fills two separate constructor parameters.
        MapboxNavigationService(
            application,
            application,
            offlineTileRegionDataRepo,
            naviLogger,
            voiceDownloadAllowed,
            mapboxLocationEngine,
            config,
        )
    }
    override val poiIcons: MapboxPoiIcons by lazy {
        MapboxPoiIcons()
    }

    /**
     * These are assigned in init, not lazily, and all point to the same mapboxNavigationService,
     * so that service is built at construction time.
     */
    override val navigationLocationInfoProvider: MapboxNavigationService
    override val routingProvider: MapboxNavigationService
    override val coveredAreaService: CoveredAreaService
    private val coveredAreaCache: CoveredAreaCache

    init {
        // These global options must be set before any map or navigation object is created. Maps
        // share the offline repo's tile store but only read from it.
        MapboxOptions.accessToken = config.mapboxAccessToken
        MapboxMapsOptions.tileStore = offlineTileRegionDataRepo.tileStore
        MapboxMapsOptions.tileStoreUsageMode = TileStoreUsageMode.READ_ONLY

        navigationLocationInfoProvider = mapboxNavigationService
        routingProvider = mapboxNavigationService
        coveredAreaCache = CoveredAreaCache(application)
        // The covered-area service combines the local cache with the offline tile region metadata.
        coveredAreaService = CoveredAreaService(
            coveredAreaCache = coveredAreaCache,
            offlineTileRegionMetadataRepo = offlineTileRegionMetadataRepo
        )
    }

    /**
     * Each call returns a new provider bound to the shared navigation service. It throws
     * IllegalStateException when no defaultMapConfig was given.
     */
    override fun newMapProvider(): MapboxBaseProvider {
        return MapboxBaseProvider(
            application,
            config,
            defaultMapConfig
                ?: error("defaultMapConfig must be set to create a new map provider"),
            mapboxNavigationService
        )
    }

    override fun activate() {
        // Base activation runs first, then search starts. Accessing searchProvider here also
        // creates it if it does not exist yet.
        super.activate()

        searchProvider.activate()
    }
}
