/*
 * Connects the shared NavigationState holders to the services of one PmagNavigation, handing each
 * sync call the same coroutine scope.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.navi.sync
import com.pelverix.navigation.state.offline.sync
import com.pelverix.navigation.state.suninfo.sync
import kotlinx.coroutines.CoroutineScope

/**
 * Only the offline, navi and sunInfo holders are synced here; search, pois and regionSearch get no
 * sync call.
 */
fun NavigationState.sync(
    coroutineScope: CoroutineScope,
    pmagNavigation: PmagNavigation
) {
    // Offline state uses both tile region repositories and the covered-area service.
    offline.sync(
        pmagNavigation.offlineTileRegionDataRepo,
        pmagNavigation.offlineTileRegionMetadataRepo,
        pmagNavigation.coveredAreaService,
        coroutineScope
    )
    navi.sync(
        pmagNavigation.routingProvider,
        pmagNavigation.navigationLocationInfoProvider,
        pmagNavigation.activeRouteRepo,
        coroutineScope
    )
    sunInfo.sync(
        pmagNavigation.sunInfoService,
        coroutineScope
    )
}
