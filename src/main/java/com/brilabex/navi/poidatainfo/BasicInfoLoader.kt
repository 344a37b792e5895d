/*
 * Loads, for a batch of POIs, whether each one is home, work, a stored favourite, a contact's
 * address, a waypoint or the destination of the current route, keyed by coordinates. Its results
 * are awaited before the first list is shown.
 */
package com.brilabex.navi.poidatainfo

import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is one loader for the graph. It holds no state of its own; every load reads home, work,
 * the route and favourites afresh.
 */
@Singleton
class BasicInfoLoader @Inject constructor(
    private val favoritesManager: FavoritesManager,
    private val contactsManager: ContactsManager,
    private val navigationManager: RxNavigationManager,
    private val placesManager: PlacesManager
) : PoiDataInfoLoader<BasicInfoLoaderData> {

    /**
     * Home, work and the current route's waypoints are each read once, and then the distinct
     * coordinates are looked up one after another. A single map keyed by coordinates is emitted,
     * and the stream completes. With an empty POI list, the emitted map is empty.
     */
    override fun load(pois: List<PoiData>): Observable<Map<GeoCoordinates, BasicInfoLoaderData>> {
        // first(Place.INVALID) takes only the current value. A change of home after the load has
        // started is not seen. With nothing stored, INVALID fails isValid(), so isHome stays
        // false.
        val home = placesManager.getHome().first(Place.INVALID)
        val work = placesManager.getWork().first(Place.INVALID)
        // When getCurrentRoute yields no route, toSingle(emptyList()) stands in, so isWaypoint and
        // isDestination come out false for every POI.
        val waypoints = navigationManager.getCurrentRoute().map { it.waypoints }.toSingle(emptyList())
        return Single.zip(home, work, waypoints) { h, w, routeWaypoints -> Triple(h, w, routeWaypoints) }
            .flatMap { (h, w, routeWaypoints) ->
                Observable.fromIterable(pois.map { it.coordinates }.distinct())
                    .concatMapSingle { coordinates ->
                        favoritesManager.favoriteByCoordinates(coordinates.latitude, coordinates.longitude)
                            .map { favorites ->
                                val onRoute = routeWaypoints.filter { it.originalPosition == coordinates }
                                // Only the first favourite and the first contact at a coordinate
                                // are kept. Waypoints match by exact equality of originalPosition.
                                // A Via waypoint sets isWaypoint and an End waypoint sets
                                // isDestination; any other type sets neither. Two POIs at the same
                                // coordinates share one entry, because the coordinates were
                                // deduplicated with distinct().
                                coordinates to BasicInfoLoaderData(
                                    isHome = h.isValid() && h.coordinates == coordinates,
                                    isWork = w.isValid() && w.coordinates == coordinates,
                                    favorite = favorites.firstOrNull(),
                                    contact = contactsManager.getContacts(coordinates).firstOrNull(),
                                    isWaypoint = onRoute.any { it.type == Waypoint.Type.Via },
                                    isDestination = onRoute.any { it.type == Waypoint.Type.End }
                                )
                            }
                    }
                    .toList()
                    .map { it.toMap() }
            }
            .toObservable()
    }

    override fun map(oldPoiDataInfo: PoiDataInfo, data: BasicInfoLoaderData?): PoiDataInfo {
        // A POI missing from the loaded map keeps its old info unchanged.
        if (data == null) return oldPoiDataInfo
        // All six fields are overwritten, not merged. For example, a POI that was a favourite but
        // now has no favourite at its coordinates gets favorite set to null.
        return oldPoiDataInfo.copy(
            isHome = data.isHome,
            isWork = data.isWork,
            favorite = data.favorite,
            contact = data.contact,
            isWaypoint = data.isWaypoint,
            isDestination = data.isDestination
        )
    }

    override fun isInitial(): Boolean = true

    /**
     * This reports BasicInfoLoaderData as the type of the values in the map that load emits.
     */
    override fun type(): Class<out Any> = BasicInfoLoaderData::class.java
}
