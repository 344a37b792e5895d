/*
 * Adapts the callback-based route exploration calls into RxJava streams. Each function wraps one
 * explorer request in Observable.create or Single.create, so the request is made only when
 * something subscribes, and again for every new subscriber. Place, incident and charging-station
 * results arrive as batches paired with a progress value, and the stream completes once progress
 * reaches 100. Traffic yields a single result. Error codes from each listener are turned into
 * exception types before they reach the subscriber.
 */
package com.brilabex.sdk.rx.navigation

import com.brilabex.sdk.incidents.IncidentsManager
import com.brilabex.sdk.navigation.explorer.RouteExplorer
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo
import com.brilabex.sdk.navigation.traffic.TrafficManager
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.places.PlacesManager
import com.brilabex.sdk.route.ChargingStation
import com.brilabex.sdk.route.EVProfile
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.rx.incidents.RxIncidentsException
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.utils.Executors
import io.reactivex.Observable
import io.reactivex.Single

object RxRouteExplorer {

    /**
     * Each emitted pair holds the batch of places just loaded and its progress value. The filter
     * list is passed through unchanged to the explorer, including when it is empty.
     */
    fun explorePlacesOnRoute(
        route: Route,
        filter: List<String> = emptyList(),
    ): Observable<Pair<List<PlaceInfo>, Int>> {
        return Observable.create { emitter ->
            RouteExplorer.explorePlacesOnRoute(
                route, filter,
                object : RouteExplorer.OnExplorePlacesOnRouteListener {
                    override fun onExplorePlacesLoaded(info: List<PlaceInfo>, progress: Int) {
                        // There is no isDisposed check here because RxJava's create emitter
                        // already drops items after disposal, so batches that arrive late are
                        // ignored.
                        emitter.onNext(info to progress)
                        // Completion depends on progress being exactly 100. A batch reported at 60
                        // leaves the stream open for more batches, while a batch at 100 is emitted
                        // first and then the stream completes.
                        if (progress == 100) {
                            emitter.onComplete()
                        }
                    }

                    override fun onExplorePlacesError(error: PlacesManager.ErrorCode) {
                        // This guard stops onError after the subscriber has gone. Without it,
                        // RxJava would pass the error to its global error handler instead of
                        // dropping it.
                        if (!emitter.isDisposed) {
                            emitter.onError(RxPlacesManager.RxPlacesManagerException(error))
                        }
                    }
                },
                Executors.inPlace()
            )
        }
    }

    fun exploreIncidentsOnRoute(
        route: Route,
        filter: List<String> = emptyList()
    ): Observable<Pair<List<IncidentInfo>, Int>> {
        return Observable.create { emitter ->
            RouteExplorer.exploreIncidentsOnRoute(
                route, filter,
                object : RouteExplorer.OnExploreIncidentsOnRouteListener {
                    // Incidents follow the same batch and progress contract as places: each batch
                    // is emitted with its progress value, and the stream completes at 100.
                    override fun onExploreIncidentsLoaded(incidents: List<IncidentInfo>, progress: Int) {
                        emitter.onNext(incidents to progress)
                        if (progress == 100) {
                            emitter.onComplete()
                        }
                    }

                    override fun onExploreIncidentsError(error: IncidentsManager.ErrorCode) {
                        if (!emitter.isDisposed) {
                            emitter.onError(RxIncidentsException(error))
                        }
                    }
                },
                Executors.inPlace()
            )
        }
    }

    fun exploreChargingStationsOnRoute(
        route: Route,
        evProfile: EVProfile
    ): Observable<Pair<List<ChargingStation>, Int>> {
        return Observable.create { emitter ->
            RouteExplorer.exploreChargingStationsOnRoute(
                route, evProfile,
                object : RouteExplorer.OnExploreChargingStationsOnRouteListener {
                    // Charging-station failures reuse the places exception type because this
                    // listener reports PlacesManager error codes.
                    override fun onExploreChargingStationsError(error: PlacesManager.ErrorCode) {
                        if (!emitter.isDisposed) {
                            emitter.onError(RxPlacesManager.RxPlacesManagerException(error))
                        }
                    }

                    override fun onExploreChargingStationsLoaded(info: List<ChargingStation>, progress: Int) {
                        emitter.onNext(info to progress)
                        if (progress == 100) {
                            emitter.onComplete()
                        }
                    }
                },
                Executors.inPlace()
            )
        }
    }


    /**
     * As a Single, only the first callback counts. After onSuccess or onError, any further
     * callback is ignored by the emitter.
     */
    fun exploreTrafficOnRoute(
        route: Route
    ): Single<Pair<Route, TrafficNotification>> {
        return Single.create<Pair<Route, TrafficNotification>> { emitter ->
            RouteExplorer.exploreTrafficOnRoute(
                route,
                object : RouteExplorer.OnExploreTrafficOnRouteListener {
                    override fun onExploreTrafficError(error: TrafficManager.ErrorCode) {
                        if (!emitter.isDisposed) {
                            // The route is passed along so that the exception message can name its
                            // routeId.
                            emitter.onError(RxTrafficOnRouteException(route, error))
                        }
                    }

                    override fun onExploreTrafficLoaded(info: TrafficNotification) {
                        // Pairing the input route with the notification lets subscribers match
                        // each result to its route when several routes are explored.
                        emitter.onSuccess(route to info)
                    }
                },
                Executors.inPlace()
            )
        }
    }

    /**
     * The route is used only to build the message. Only the error code is kept as a property.
     */
    class RxTrafficOnRouteException(route: Route, val error: TrafficManager.ErrorCode)
        : Exception("Getting traffic data for route ${route.routeId} failed with error: $error")
}
