/*
 * Builds a BccuTbtPlusManager from eleven dependencies: the Android context, logging and event
 * logging, garage entries, and the routing, location, navigation-service, view-model and local
 * action objects. Every dependency is first resolved into a local, then handed to the constructor
 * positionally.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.util.tbt.BccuTbtPlusManager
import com.pelverix.bikeapp.navigation.localActions.LocalStopNavigationAction
import com.pelverix.bikeapp.navigation.localActions.RefreshRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnByTurnFactory : Function2<Scope, ParametersHolder, BccuTbtPlusManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BccuTbtPlusManager {
        // Dependencies are resolved in this order, then passed in constructor order.
        val context = scope.androidContext()
        val logger = scope.get<AppLogger>()
        val eventLogger = scope.get<FirebaseEventLogger>()
        val garageEntries = scope.get<GarageEntriesRepository>()
        val routingProvider = scope.get<RoutingProvider>()
        val stopNavigationAction = scope.get<LocalStopNavigationAction>()
        val refreshRouteAction = scope.get<RefreshRequestedRouteAction>()
        val locationInfoProvider = scope.get<NavigationLocationInfoProvider>()
        // navigationService is resolved eighth but passed fifth, right after garageEntries; the
        // locals let lookup order and argument order differ without mixing up positions.
        val navigationService = scope.get<MapboxNavigationService>()
        val tbtViewModel = scope.get<TbtNavigationViewModel>()
        // bikeConnectedAction is fetched last yet goes in ninth, between refreshRouteAction and
        // locationInfoProvider, so check each position against the BccuTbtPlusManager constructor
        // when adding or moving an argument.
        val bikeConnectedAction = scope.get<SetAnyBikeConnectedAction>()
        // Each get may create its definition on first use, so the lookup order above decides which
        // instances are built first, while this list decides where each one lands.
        return BccuTbtPlusManager(
            context,
            logger,
            eventLogger,
            garageEntries,
            navigationService,
            routingProvider,
            stopNavigationAction,
            refreshRouteAction,
            bikeConnectedAction,
            locationInfoProvider,
            tbtViewModel,
        )
    }
}
