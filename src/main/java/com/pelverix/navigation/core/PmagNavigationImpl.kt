/*
 * Builds the context-backed parts of the navigation entry point lazily and leaves search, routing,
 * map matching, map providers and offline tile data to subclasses. activate starts the offline
 * tile region service and, when saving is enabled, the active-route saving service.
 */
package com.pelverix.navigation.core

import android.content.Context
import com.pelverix.navigation.core.geojson.DefaultGeoJsonUtils
import com.pelverix.navigation.core.geojson.GeoJsonUtils
import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.navi.ActiveRouteRepo
import com.pelverix.navigation.core.navi.SaveActiveRouteService
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepoImpl
import com.pelverix.navigation.core.offline.OfflineTileRegionService
import com.pelverix.navigation.core.suninfo.SunInfoService

abstract class PmagNavigationImpl(
    applicationContext: Context,
    geoJsonUtils: GeoJsonUtils = DefaultGeoJsonUtils,
    private val saveActiveRoute: Boolean = false
) : PmagNavigation {
    /**
     * Lazy, so the location lambda and abstract members are touched only after subclass
     * construction. The lambda yields null while no current location is known.
     */
    override val sunInfoService by lazy {
        SunInfoService({ navigationLocationInfoProvider.currentLocation.value?.coordinate })
    }

    override val regionDefinitionsRepo by lazy {
        RegionDefinitionsRepo(applicationContext, geoJsonUtils)
    }

    override val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo by lazy {
        OfflineTileRegionMetadataRepoImpl(applicationContext)
    }

    override val activeRouteRepo by lazy {
        ActiveRouteRepo(applicationContext)
    }

    private val offlineTileRegionService by lazy {
        OfflineTileRegionService(offlineTileRegionDataRepo, offlineTileRegionMetadataRepo)
    }

    private val saveActiveRouteService by lazy {
        SaveActiveRouteService(routingProvider, activeRouteRepo)
    }

    override fun activate() {
        offlineTileRegionService.apply { activate() }
        // When false, the saving service is never created, because its lazy initializer is never
        // reached.
        if (saveActiveRoute) {
            saveActiveRouteService.apply { activate() }
        }
    }
}
