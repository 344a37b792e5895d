/*
 * Koin definition that assembles a TbtNavigationViewModel from ten bindings resolved in the
 * calling scope. These are routing, search, the navigation service, location info, several route
 * and waypoint actions, and the navigation data. Every lookup names its type explicitly, so each
 * one must be registered under exactly that type, or Koin throws when the view model is built.
 * Parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.pelverix.bikeapp.navigation.localActions.CreateETBTRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteWaypointFromRequestedRouteAction
import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import com.pelverix.navigation.core.navi.NavigationLocationInfoProvider
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.core.search.SearchProvider
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction
import com.pelverix.navigation.state.navi.StartNavigationAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * navigationService is looked up by the concrete MapboxNavigationService class rather than an
 * interface, so that class itself must be registered. The two delete actions are distinct types,
 * one for the active navigation and one for the requested route, so they cannot be swapped.
 */
internal val TurnByTurnDefinition: Function2<Scope, ParametersHolder, TbtNavigationViewModel> =
    { scope, _ ->
        TbtNavigationViewModel(
            routingProvider = scope.get<RoutingProvider>(),
            searchProvider = scope.get<SearchProvider>(),
            navigationService = scope.get<MapboxNavigationService>(),
            locationInfoProvider = scope.get<NavigationLocationInfoProvider>(),
            createRouteAction = scope.get<CreateETBTRouteAction>(),
            startNavigationAction = scope.get<StartNavigationAction>(),
            selectPoiCategoryAction = scope.get<SelectPoiCategoryAction>(),
            deleteActiveWaypointAction = scope.get<DeleteWaypointFromActiveNavigationAction>(),
            deleteRequestedWaypointAction = scope.get<DeleteWaypointFromRequestedRouteAction>(),
            navigationData = scope.get<PmagNavigationData>()
        )
    }
