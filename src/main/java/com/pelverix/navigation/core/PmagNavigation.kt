/*
 * Declares one entry point that exposes the navigation subsystem's providers, services and
 * repositories as read-only properties. It also offers a factory for map providers and an activate
 * call. Callers get every component through one instance; implementations decide how each is
 * built.
 */
package com.pelverix.navigation.core

import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.curvy.CurvyRoutingProvider
import com.pelverix.navigation.core.icons.PoiIcons
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.matching.MapMatchingProvider
import com.pelverix.navigation.core.navi.ActiveRouteRepo
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.offline.CoveredAreaService
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.core.search.SearchProvider
import com.pelverix.navigation.core.services.RerouteService
import com.pelverix.navigation.core.suninfo.SunInfoService

interface PmagNavigation {
    val searchProvider: SearchProvider
    val routingProvider: RoutingProvider
    val mapMatchingProvider: MapMatchingProvider
    val curvyRoutingProvider: CurvyRoutingProvider
    val poiIcons: PoiIcons

    /**
     * The implementation's sun info service reads the current coordinate through this provider.
     */
    val navigationLocationInfoProvider: NavigationLocationInfoProvider

    val sunInfoService: SunInfoService
    val rerouteService: RerouteService

    /**
     * The implementation builds its offline tile region service from the offline data and metadata
     * repos declared here.
     */
    val regionDefinitionsRepo: RegionDefinitionsRepo
    val offlineTileRegionDataRepo: OfflineTileRegionDataRepo
    val offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo
    val coveredAreaService: CoveredAreaService

    /**
     * The implementation hands this repo to its route-saving service, together with the routing
     * provider, only when saving is enabled.
     */
    val activeRouteRepo: ActiveRouteRepo

    /**
     * Returns a new [MapProvider].
     */
    fun newMapProvider(): MapProvider

    /**
     * Activates internal services
     */
    fun activate()
}
