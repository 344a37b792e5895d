/*
 * Declares reactive access to saved favorite places, favorite routes and trip routes, using model
 * types rather than persistence entities. Writes return Single or Completable. One-off reads
 * return Single, and reads that a caller keeps observing return Flowable. Separate Observable
 * streams report saves and removals, so callers can react to changes without polling the lists.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.persistence.model.TripRoute
import com.brilabex.navi.utils.rx.RxUtils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Simple manager for providing short and simple access to favorites data.
 */
interface FavoritesManager {

    /**
     * The Single emits one Long for the saved place, or an error; the list variant wraps all
     * results in a single List<Long>.
     */
    fun saveFavoritePlace(favorite: Favorite): Single<Long>

    fun saveFavoritePlaces(favorites: List<Favorite>): Single<List<Long>>

    fun removeFavoritePlace(favorite: Favorite): Completable

    fun removeFavoritePlaces(favorites: List<Favorite>): Completable

    fun getAllFavoritePlacesSingle(): Single<List<Favorite>>

    fun getAllFavoritePlacesFlowable(): Flowable<List<Favorite>>

    fun getFirstFavoritePlacesFlowable(count: Int): Flowable<List<Favorite>>

    fun searchFavoritePlacesFlowable(searchQuery: String): Flowable<List<Favorite>>

    fun getFavoritePlaceById(favoriteId: Long): Single<Favorite>

    /**
     * Place change streams carry the affected Favorite itself, unlike the route streams below,
     * which emit RxUtils.Notification instead of a FavoriteRoute.
     */
    fun onRemoveFavoritePlace(): Observable<Favorite>

    fun onSaveFavoritePlace(): Observable<Favorite>

    fun saveFavoriteRoute(favorite: FavoriteRoute): Single<Long>

    fun saveFavoriteRoutes(favorites: List<FavoriteRoute>): Single<List<Long>>

    fun removeFavoriteRoute(favorite: FavoriteRoute): Completable

    fun removeFavoriteRoutes(favorites: List<FavoriteRoute>): Completable

    fun getAllFavoriteRoutesFlowable(): Flowable<List<FavoriteRoute>>

    fun getFavoriteRouteById(favoriteId: Long): Single<FavoriteRoute>

    fun getMinFavoriteRouteOrder(): Single<Int>

    fun searchFavoriteRoutesFlowable(searchQuery: String): Flowable<List<FavoriteRoute>>

    fun onRemoveFavoriteRoute(): Observable<RxUtils.Notification>

    fun onSaveFavoriteRoute(): Observable<RxUtils.Notification>

    fun getMinFavoriteOrder(): Single<Int>

    /**
     * Coordinate lookups return a list, so zero or several favorites may match one point; the
     * category variant adds a poiCategory string to the match.
     */
    fun favoriteByCoordinates(latitude: Double, longitude: Double): Single<List<Favorite>>

    fun favoriteByCoordinatesAndCategory(latitude: Double, longitude: Double, poiCategory: String): Single<List<Favorite>>

    fun favoriteRouteByBriefJson(briefJson: String): Flowable<List<FavoriteRoute>>

    fun saveTripRoute(trip: TripRoute): Single<Long>

    fun removeTripRoute(trip: TripRoute): Completable

    /**
     * multidayTripId is nullable, so passing null is allowed by the signature;
     * getAllTripRoutesFlowable is a separate call that takes no filter at all.
     */
    fun getTripRoutesFlowable(multidayTripId: Long?): Flowable<List<TripRoute>>

    fun getAllTripRoutesFlowable(): Flowable<List<TripRoute>>

    fun getMaxTripRouteOrder(): Single<Int>
}
