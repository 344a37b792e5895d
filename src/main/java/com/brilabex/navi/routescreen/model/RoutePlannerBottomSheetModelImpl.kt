/*
 * Keeps the planner routes in a BehaviorSubject and a selected index in a plain field. addRoute
 * and clear push a whole new list, and the selection step reads that list to emit the chosen
 * Route. The per-route setters change RouteInfoData entries in place inside the current list.
 * Instead of re-emitting routes, they fire a matching changed signal. Subscribers of routes
 * therefore see only structural changes and must listen to the signals for the extras.
 */
package com.brilabex.navi.routescreen.model

import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.viewmodel.RouteWithFavorite
import com.brilabex.navi.routescreen.viewmodel.RouteWithTraffic
import com.brilabex.navi.utils.RoadInfo
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.sdk.map.`object`.MapRoute
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.route.Route

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoutePlannerBottomSheetModelImpl @Inject constructor(

) : RoutePlannerBottomSheetModel {

    /**
     * -1 means nothing is selected, which is the starting value and the one clear() sets.
     */
    private var currentRouteIndex = -1
    private val routesSubject = BehaviorSubject.create<List<RouteInfoData>>()
    /**
     * A new list is emitted only when it differs by equals from the previous one.
     */
    override val routes: Observable<List<RouteInfoData>> = routesSubject.distinctUntilChanged()

    private val selectedRouteSubject = BehaviorSubject.create<Route>()
    override val selectedRoute: Observable<Route> = selectedRouteSubject

    override val favoriteChanged: SignalingObservable<Route> = SignalingObservable()
    override val trafficChanged: SignalingObservable<Route> = SignalingObservable()
    override val incidentsChanged: SignalingObservable<Route> = SignalingObservable()
    override val roadInfoChanged: SignalingObservable<Route> = SignalingObservable()
    override val saveRoute = SignalingObservable<RxUtils.Notification>()
    override val shareRoute = SignalingObservable<RxUtils.Notification>()
    override val optionsRoute = SignalingObservable<RxUtils.Notification>()
    override val previewRoute = SignalingObservable<RxUtils.Notification>()
    override val speedcamOnRoute = SignalingObservable<RxUtils.Notification>()
    override val delayOnRoute = SignalingObservable<RxUtils.Notification>()

    /**
     * Linear search for the first entry with the id. It returns null when nothing has been emitted
     * yet or the id is absent.
     */
    private fun get(routeId: Int) = routesSubject.value?.let { routes ->
        routes.find {
            it.route.routeId == routeId
        }
    }

    /**
     * A route whose id is already listed is removed and re-appended, so it moves to the end. For
     * example, ids [1,2,3] plus id 2 give [1,3,2].
     */
    override fun addRoute(route: Route, @MapRoute.RouteType type: Int) {
        val routes = routesSubject.value?.toMutableList() ?: mutableListOf()

        // Replace route that has the same id
        val remove = routes.indexOfFirst { it.route.routeId == route.routeId }.takeUnless { it <= -1 }
        remove?.let {
            routes.removeAt(remove)
        }
        routes.add(RouteInfoData.Planner(route))
        // The new list must be emitted before selecting, because setSelectedRouteIndex
        // bounds-checks and indexes the subject's current value.
        routesSubject.onNext(routes)

        // Type 0 selects the route just appended, which is always at lastIndex. The index is reset
        // first, so the new route is emitted even when lastIndex was already selected.
        if (type == 0) {
            currentRouteIndex = -1
            setSelectedRouteIndex(routes.lastIndex)
        }
    }

    override fun clear() {
        routesSubject.onNext(listOf())
        // -1 fails the range check, so only the index is reset and selectedRoute keeps its last
        // value.
        setSelectedRouteIndex(-1)
    }

    override val selectedRouteIndex: Int
        get() = currentRouteIndex

    override fun getFavoriteRoute(routeId: Int) = get(routeId)?.routeFavorite

    override fun getIncidents(routeId: Int) = get(routeId)?.routeIncidents

    override fun getRoutePosition(routeId: Int): Int = routesSubject.value?.let { routes ->
        routes.forEachIndexed { index, routeInfoData ->
            if (routeInfoData.route.routeId == routeId) {
                // Non-local return from the inline forEachIndexed exits getRoutePosition directly.
                // The -1 values below cover a missing id and an empty subject.
                return index
            }
        }
        -1
    } ?: -1

    override fun getTrafficNotification(routeId: Int) = get(routeId)?.routeTraffic

    override fun setFavoriteRoute(route: RouteWithFavorite) {
        get(route.route.routeId)?.let {
            // Fires the signal only when the favorite actually changes. The entry is mutated in
            // place, so the current routes list reflects it without a new emission.
            if (it.routeFavorite != route.favoriteRoute) {
                it.routeFavorite = route.favoriteRoute
                favoriteChanged.onNext(route.route)
            }
        }
    }

    override fun setIncidents(route: Route, incidents: List<IncidentInfo>) {
        get(route.routeId)?.let {
            it.routeIncidents = incidents
            incidentsChanged.onNext(route)
        }
    }

    override fun setRoadInfo(route: Route, roadInfo: RoadInfo) {
        get(route.routeId)?.let {
            it.roadInfo = roadInfo
            roadInfoChanged.onNext(route)
        }
    }

    override fun setSelectedRouteIndex(index: Int) {
        // Repeating the current index is a no-op, so selectedRoute does not re-emit.
        if (currentRouteIndex != index) {
            currentRouteIndex = index

            val routes = routesSubject.value ?: listOf()
            // An out-of-range index is still stored, but nothing is emitted for it.
            if (index < routes.count() && index > -1) {
                selectedRouteSubject.onNext(routes[index].route)
            }
        }
    }

    override fun setTrafficNotification(route: RouteWithTraffic) {
        get(route.route.routeId)?.let {
            if (it.routeTraffic != route.trafficNotification) {
                it.routeTraffic = route.trafficNotification
                trafficChanged.onNext(route.route)
            }
        }
    }
}
