/*
 * Declares storage-level operations for places, trip routes, favorites, favorite routes and
 * recents, all expressed with persistence entities rather than the model types callers see
 * elsewhere. Most calls return RxJava types, so callers choose the thread by subscribing.
 * updateFavorite, updateRecent and getRecentSearchedById return no Rx type, so their result is in
 * hand as soon as the call returns, on the caller's thread.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.data.entities.FavoriteEntity
import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity
import com.brilabex.navi.persistence.data.entities.PlaceEntity
import com.brilabex.navi.persistence.data.entities.RecentEntity
import com.brilabex.navi.persistence.data.entities.TripRouteEntity
import com.brilabex.navi.persistence.model.TripRoute

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

interface LocalDatabaseManager {

    // place operations
    fun getAllPlaces(): Single<List<PlaceEntity>>

    fun getPlaceByTypeSingle(type: Int): Single<List<PlaceEntity>>

    fun getPlaceByTypeFlowable(type: Int): Flowable<List<PlaceEntity>>

    /**
     * Maybe may complete with no place at all, while the favorite id lookups below use Single,
     * which must emit a value or an error.
     */
    fun getPlaceById(placeId: Long): Maybe<PlaceEntity>

    fun savePlace(place: PlaceEntity): Completable

    fun updatePlace(place: PlaceEntity): Completable

    fun removePlace(place: PlaceEntity): Completable

    fun removePlaceByType(type: Int): Completable

    // trip route operations
    fun allTripRoutes(): Flowable<List<TripRouteEntity>>

    fun saveTripRoute(favoriteRoute: TripRouteEntity): Single<Long>

    /**
     * Takes the TripRoute model, not a TripRouteEntity, although saveTripRoute just above takes
     * the entity.
     */
    fun removeTripRoute(tripRoute: TripRoute): Completable

    fun getMaxTripRouteOrder(): Single<Int>

    // favorite operations
    fun updateFavorite(favorites: FavoriteEntity)

    fun allFavoritePlacesFlowable(): Flowable<List<FavoriteEntity>>

    fun firstFavoritePlacesFlowable(count: Int): Flowable<List<FavoriteEntity>>

    fun getAllFavorites(): Single<List<FavoriteEntity>>

    /**
     * The vararg lets one call pass any number of entities, including none. The Single then
     * carries a List<Long> for that whole call.
     */
    fun saveFavorites(vararg favorites: FavoriteEntity): Single<List<Long>>

    fun removeFavorites(vararg favorites: FavoriteEntity): Completable

    fun getFavoritePlaceById(favoritesId: Long): Single<FavoriteEntity>

    fun getMinFavoriteOrder(): Single<Int>

    // favorite routes operations
    fun allFavoriteRoutes(): Flowable<List<FavoriteRouteEntity>>

    fun saveFavoriteRoute(favoriteRoute: FavoriteRouteEntity): Single<Long>

    fun saveFavoriteRoutes(vararg favoriteRoutes: FavoriteRouteEntity): Single<List<Long>>

    fun removeFavoriteRoutes(vararg favoriteRoutes: FavoriteRouteEntity): Completable

    fun getFavoriteRouteById(favoriteId: Long): Single<FavoriteRouteEntity>

    fun favoriteRouteByBriefJson(briefJson: String): Flowable<List<FavoriteRouteEntity>>

    fun getMinFavoriteRouteOrder(): Single<Int>

    /**
     * getRecentPaged takes a start position, while getRecentForPage takes a page number; each also
     * takes its own count, so callers must pass the matching kind of value.
     */
    fun getRecentPaged(startPosition: Int, countToLoad: Int): Single<List<RecentEntity>>

    fun saveRecent(recent: RecentEntity): Single<Long>

    fun updateRecent(recent: RecentEntity)

    fun getAllRecent(): Flowable<List<RecentEntity>>

    fun removeRecent(recent: RecentEntity): Completable

    /**
     * Unlike the other reads, this one returns RecentEntity directly and takes an Int id, while
     * place and favorite ids are Long.
     */
    fun getRecentSearchedById(recentId: Int): RecentEntity

    fun findRecentByPoiCategoryAndCoordinates(poiCategory: String, latitude: Double, longitude: Double): Single<List<RecentEntity>>

    fun getRecentForPage(page: Int, countForPage: Int): Single<List<RecentEntity>>

    fun favoriteByCoordinates(latitude: Double, longitude: Double): Single<List<FavoriteEntity>>

    fun favoriteByCoordinatesAndCategory(latitude: Double, longitude: Double, poiCategory: String): Single<List<FavoriteEntity>>
}
