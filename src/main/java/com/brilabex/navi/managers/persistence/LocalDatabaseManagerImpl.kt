/*
 * Gives callers a single reactive entry point to the places database for favorites, favorite
 * routes, trip routes, recents and saved places. Each method picks a DAO from the injected
 * database and either returns that DAO's stream unchanged or wraps a blocking DAO call in a
 * Completable or Single. Wrapped calls run only when subscribed, and any exception thrown reaches
 * the subscriber as an error. Most results carry no scheduler from this class, so the caller picks
 * the thread; the few that set one say so below.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.data.PlacesDatabase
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The injected database is the only state, so instances hold nothing between calls.
 */
class LocalDatabaseManagerImpl @Inject constructor(
        private val placesDatabase: PlacesDatabase
) : LocalDatabaseManager {

    /**
     * These DAO streams are passed on without subscribeOn or observeOn, so their threading is
     * whatever the DAO or the caller sets.
     */
    override fun allFavoritePlacesFlowable(): Flowable<List<FavoriteEntity>> {
        return placesDatabase.favoritesDao().allFlowable()
    }

    override fun allFavoriteRoutes(): Flowable<List<FavoriteRouteEntity>> {
        return placesDatabase.favoriteRoutesDao().all()
    }

    override fun allTripRoutes(): Flowable<List<TripRouteEntity>> {
        return placesDatabase.tripRoutesDao().all()
    }

    override fun favoriteByCoordinates(latitude: Double, longitude: Double): Single<List<FavoriteEntity>> {
        return placesDatabase.favoritesDao().favoriteByCoordinates(latitude, longitude)
    }

    override fun favoriteByCoordinatesAndCategory(latitude: Double, longitude: Double, poiCategory: String): Single<List<FavoriteEntity>> {
        return placesDatabase.favoritesDao().favoriteByCoordinatesAndCategory(latitude, longitude, poiCategory)
    }

    override fun favoriteRouteByBriefJson(briefJson: String): Flowable<List<FavoriteRouteEntity>> {
        return placesDatabase.favoriteRoutesDao().favoriteRouteByJson(briefJson)
    }

    /**
     * Only the subscription moves to the io scheduler, so results are delivered on an io thread
     * unless the caller adds observeOn.
     */
    override fun findRecentByPoiCategoryAndCoordinates(poiCategory: String, latitude: Double, longitude: Double): Single<List<RecentEntity>> {
        return placesDatabase.recentDao().findByPoiCategoryAndCoordinates(poiCategory, latitude, longitude)
                .subscribeOn(Schedulers.io())
    }

    override fun firstFavoritePlacesFlowable(count: Int): Flowable<List<FavoriteEntity>> {
        return placesDatabase.favoritesDao().firstFlowable(count)
    }

    override fun getAllFavorites(): Single<List<FavoriteEntity>> {
        return placesDatabase.favoritesDao().getAll()
    }

    override fun getAllPlaces(): Single<List<PlaceEntity>> {
        return placesDatabase.placeDao().getAll()
    }

    /**
     * This is the only method here that also switches delivery to the Android main thread, so
     * subscribers can touch views directly.
     */
    override fun getAllRecent(): Flowable<List<RecentEntity>> {
        return placesDatabase.recentDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getFavoritePlaceById(favoritesId: Long): Single<FavoriteEntity> {
        return placesDatabase.favoritesDao().findById(favoritesId)
    }

    override fun getFavoriteRouteById(favoriteId: Long): Single<FavoriteRouteEntity> {
        return placesDatabase.favoriteRoutesDao().findById(favoriteId)
    }

    override fun getMaxTripRouteOrder(): Single<Int> {
        return placesDatabase.tripRoutesDao().getMaxOrder()
    }

    override fun getMinFavoriteOrder(): Single<Int> {
        return placesDatabase.favoritesDao().getMinOrder()
    }

    override fun getMinFavoriteRouteOrder(): Single<Int> {
        return placesDatabase.favoriteRoutesDao().getMinOrder()
    }

    override fun getPlaceById(placeId: Long): Maybe<PlaceEntity> {
        // The lookup is subscribed on the io scheduler, and whether an unknown id completes empty
        // depends on the DAO's Maybe.
        return placesDatabase.placeDao().findById(placeId).subscribeOn(Schedulers.io())
    }

    override fun getPlaceByTypeFlowable(type: Int): Flowable<List<PlaceEntity>> {
        // Consecutive lists that are equal by List equality, and thus by the entities' equals, are
        // dropped, so an emission of [A, B] followed by an equal [A, B] reaches subscribers once.
        return placesDatabase.placeDao().getByTypeFlowable(type).distinctUntilChanged()
    }

    override fun getPlaceByTypeSingle(type: Int): Single<List<PlaceEntity>> {
        return placesDatabase.placeDao().getByTypeSingle(type)
    }

    override fun getRecentForPage(page: Int, countForPage: Int): Single<List<RecentEntity>> {
        // The DAO call is blocking, so fromCallable defers it until subscription and runs it on
        // io. Both arguments go through unchanged, and paging semantics are the DAO's.
        return Single.fromCallable { placesDatabase.recentDao().getPage(page, countForPage) }.subscribeOn(Schedulers.io())
    }

    override fun getRecentPaged(startPosition: Int, countToLoad: Int): Single<List<RecentEntity>> {
        return Single.fromCallable { placesDatabase.recentDao().getPaged(startPosition, countToLoad) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Runs synchronously on the calling thread with no Rx wrapper, so it blocks that thread for
     * the query.
     */
    override fun getRecentSearchedById(recentId: Int): RecentEntity {
        return placesDatabase.recentDao().findById(recentId)
    }

    override fun removeFavoriteRoutes(vararg favoriteRoutes: FavoriteRouteEntity): Completable {
        // The spread operator forwards the vararg array, so calling with no entities still
        // subscribes and passes an empty array.
        return Completable.fromAction { placesDatabase.favoriteRoutesDao().delete(*favoriteRoutes) }
    }

    override fun removeFavorites(vararg favorites: FavoriteEntity): Completable {
        return Completable.fromAction { placesDatabase.favoritesDao().delete(*favorites) }
    }

    override fun removePlace(place: PlaceEntity): Completable = Completable.fromAction {
        placesDatabase.placeDao().delete(place)
    }

    override fun removePlaceByType(type: Int): Completable = Completable.fromAction {
        placesDatabase.placeDao().deleteByType(type)
    }

    override fun removeRecent(recent: RecentEntity): Completable {
        return Completable.fromAction { placesDatabase.recentDao().delete(recent) }
    }

    /**
     * Deletes the stored entity that the id lookup emits, not the TripRoute model passed in, so
     * the deletion runs only after the lookup emits an entity.
     */
    override fun removeTripRoute(tripRoute: TripRoute): Completable = placesDatabase.tripRoutesDao()
            .findById(tripRoute.id)
            .flatMapCompletable { placesDatabase.tripRoutesDao().delete(it) }

    override fun saveFavoriteRoute(favoriteRoute: FavoriteRouteEntity): Single<Long> {
        return Single.fromCallable { placesDatabase.favoriteRoutesDao().insert(favoriteRoute) }
    }

    override fun saveFavoriteRoutes(vararg favoriteRoutes: FavoriteRouteEntity): Single<List<Long>> {
        // The emitted list is whatever insertAll returns for the forwarded entities. Nothing is
        // inserted until something subscribes.
        return Single.fromCallable { placesDatabase.favoriteRoutesDao().insertAll(*favoriteRoutes) }
    }

    override fun saveFavorites(vararg favorites: FavoriteEntity): Single<List<Long>> {
        return Single.fromCallable { placesDatabase.favoritesDao().insertAll(*favorites) }
    }

    override fun savePlace(place: PlaceEntity): Completable {
        return Completable.fromAction { placesDatabase.placeDao().insert(place) }
    }

    /**
     * Insertion is deferred until subscription and has no scheduler, so it runs on the subscribing
     * thread.
     */
    override fun saveRecent(recent: RecentEntity): Single<Long> {
        return Single.fromCallable { placesDatabase.recentDao().insert(recent) }
    }

    override fun saveTripRoute(tripRoute: TripRouteEntity): Single<Long> {
        return Single.fromCallable { placesDatabase.tripRoutesDao().insert(tripRoute) }
    }

    /**
     * Unlike updatePlace, this runs immediately and synchronously on the calling thread, and any
     * DAO exception is thrown to the caller, not emitted.
     */
    override fun updateFavorite(favorites: FavoriteEntity) {
        placesDatabase.favoritesDao().update(favorites)
    }

    /**
     * Deferred inside fromAction, so the update happens only when the Completable is subscribed.
     */
    override fun updatePlace(place: PlaceEntity): Completable {
        return Completable.fromAction { placesDatabase.placeDao().update(place) }
    }

    /**
     * Synchronous like updateFavorite, so it blocks the caller and throws any DAO failure
     * directly.
     */
    override fun updateRecent(recent: RecentEntity) {
        placesDatabase.recentDao().update(recent)
    }

}
