/*
 * Wraps the local database layer for favorite places, favorite routes and trip routes in Rx
 * streams: each read maps database entities to model objects, runs the query on the io scheduler
 * and delivers results on the Android main thread. Writes turn models into entities, run the same
 * way, and only after they succeed push events into four publish subjects that other code watches
 * through the onSave/onRemove methods. Search loads the full favorite lists and filters them in
 * memory against the query. Nothing runs until a returned stream is subscribed, and each
 * subscription repeats the database call and its event.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.data.entities.FavoriteEntity
import com.brilabex.navi.persistence.data.entities.FavoriteRouteEntity
import com.brilabex.navi.persistence.data.entities.TripRouteEntity
import com.brilabex.navi.persistence.model.Address
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.persistence.model.TripRoute
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.rx.RxUtils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so every consumer injected from the same scope shares these subjects and
 * sees the save and remove events caused by any other consumer.
 */
@Singleton
class FavoritesManagerImpl @Inject constructor(
    private val countryNameFormatter: CountryNameFormatter,
    private val localDatabaseManager: LocalDatabaseManager
) : FavoritesManager {

    /**
     * Publish subjects replay nothing: only observers subscribed at the moment of a save or remove
     * receive its event, and a failed write emits nothing at all.
     */
    private val onSaveFavoriteSubject = PublishSubject.create<Favorite>()
    private val onRemoveFavoriteSubject = PublishSubject.create<Favorite>()
    /**
     * Route subjects carry only a bare notification, not the route, so listeners must query again
     * to see what changed.
     */
    private val onSaveFavoriteRouteSubject = PublishSubject.create<RxUtils.Notification>()
    private val onRemoveFavoriteRouteSubject = PublishSubject.create<RxUtils.Notification>()

    /**
     * A place matches when either its title or its generated address subtitle contains the query;
     * the title is asserted non-null, so an entity with a null title throws NullPointerException
     * here.
     */
    private fun favoritesMatchesSearchQuery(entity: FavoriteEntity, searchQuery: String): Boolean {
        val matchesQuery = entity.run {
            // When the entity has no stored address, an empty Address() is used to build the
            // subtitle, so the subtitle is still checked.
            stringMatchesSearchQuery(title!!, searchQuery) ||
                    stringMatchesSearchQuery(
                        AddressFormatUtils.generateAddressSubtitle(
                            countryNameFormatter,
                            poiCategory,
                            address?.toAddress() ?: Address()
                        ),
                        searchQuery
                    )
        }
        return matchesQuery
    }

    /**
     * Route matching uses the stored title and subtitle directly, with no formatting step.
     */
    private fun favoritesMatchesSearchQuery(entity: FavoriteRouteEntity, searchQuery: String): Boolean {
        val matchesQuery = entity.run {
            stringMatchesSearchQuery(title, searchQuery) ||
                    stringMatchesSearchQuery(subtitle, searchQuery)
        }
        return matchesQuery
    }

    // Case- and accent-insensitive substring match against the trimmed query.
    private fun stringMatchesSearchQuery(text: String, searchQuery: String): Boolean =
        TextUtils.stripAccents(text.lowercase(Locale.getDefault()))
            .contains(TextUtils.stripAccents(searchQuery.lowercase(Locale.getDefault()).trim()), false)

    /**
     * The Single emits the full list of matches, which may be empty, rather than a single
     * favorite.
     */
    override fun favoriteByCoordinates(latitude: Double, longitude: Double): Single<List<Favorite>> {
        return localDatabaseManager
            .favoriteByCoordinates(latitude, longitude)
            .map { it.map(FavoriteEntity::toFavorite) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun favoriteByCoordinatesAndCategory(
        latitude: Double,
        longitude: Double,
        poiCategory: String
    ): Single<List<Favorite>> {
        return localDatabaseManager
            .favoriteByCoordinatesAndCategory(latitude, longitude, poiCategory)
            .map { it.map(FavoriteEntity::toFavorite) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun favoriteRouteByBriefJson(briefJson: String): Flowable<List<FavoriteRoute>> {
        return localDatabaseManager
            .favoriteRouteByBriefJson(briefJson)
            .map { it.map(FavoriteRouteEntity::toFavoriteRoute) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Each time the database stream emits, the whole list is mapped again on the io thread and
     * delivered on the main thread.
     */
    override fun getAllFavoritePlacesFlowable(): Flowable<List<Favorite>> =
        localDatabaseManager
            .allFavoritePlacesFlowable()
            .map { it.map(FavoriteEntity::toFavorite) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getAllFavoritePlacesSingle(): Single<List<Favorite>> =
        localDatabaseManager
            .getAllFavorites()
            .map { it.map(FavoriteEntity::toFavorite) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getAllFavoriteRoutesFlowable(): Flowable<List<FavoriteRoute>> =
        localDatabaseManager.allFavoriteRoutes()
            .map { it.map(FavoriteRouteEntity::toFavoriteRoute) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getAllTripRoutesFlowable(): Flowable<List<TripRoute>> =
        localDatabaseManager
            .allTripRoutes()
            .map { it.map(TripRouteEntity::toTripRoute) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getFavoritePlaceById(favoriteId: Long): Single<Favorite> =
        localDatabaseManager
            .getFavoritePlaceById(favoriteId)
            .map(FavoriteEntity::toFavorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getFavoriteRouteById(favoriteId: Long): Single<FavoriteRoute> =
        localDatabaseManager
            .getFavoriteRouteById(favoriteId)
            .map(FavoriteRouteEntity::toFavoriteRoute)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getFirstFavoritePlacesFlowable(count: Int): Flowable<List<Favorite>> =
        localDatabaseManager.firstFavoritePlacesFlowable(count)
            .map { it.map(FavoriteEntity::toFavorite) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * These order queries only move the database value across threads, with no mapping.
     */
    override fun getMaxTripRouteOrder(): Single<Int> =
        localDatabaseManager.getMaxTripRouteOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getMinFavoriteOrder(): Single<Int> =
        localDatabaseManager.getMinFavoriteOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getMinFavoriteRouteOrder(): Single<Int> =
        localDatabaseManager.getMinFavoriteRouteOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Reads every trip route and keeps those whose multiDayTripId equals the argument. For
     * example, 5 keeps only routes of trip 5, and null keeps only routes whose multiDayTripId is
     * null.
     */
    override fun getTripRoutesFlowable(multidayTripId: Long?): Flowable<List<TripRoute>> =
        localDatabaseManager
            .allTripRoutes()
            .map { entities -> entities.filter { it.multiDayTripId == multidayTripId } }
            .map { entities -> entities.map(TripRouteEntity::toTripRoute) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun onRemoveFavoritePlace(): Observable<Favorite> = onRemoveFavoriteSubject

    override fun onRemoveFavoriteRoute(): Observable<RxUtils.Notification> {
        return onRemoveFavoriteRouteSubject
    }

    override fun onSaveFavoritePlace(): Observable<Favorite> {
        return onSaveFavoriteSubject
    }

    override fun onSaveFavoriteRoute(): Observable<RxUtils.Notification> {
        return onSaveFavoriteRouteSubject
    }

    /**
     * doOnComplete sits after observeOn, so the remove event fires on the main thread once the
     * delete has finished.
     */
    override fun removeFavoritePlace(favorite: Favorite): Completable =
        localDatabaseManager
            .removeFavorites(*arrayOf(FavoriteEntity.createFromFavorite(favorite)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRemoveFavoriteSubject.onNext(Favorite.createFromFavorites(favorite)) }

    /**
     * Each favorite gets its own remove event, in list order, but only after the whole batch
     * completes. An empty list still calls the database and emits no events.
     */
    override fun removeFavoritePlaces(favorites: List<Favorite>): Completable =
        localDatabaseManager
            .removeFavorites(*favorites.map { FavoriteEntity.createFromFavorite(it) }.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                favorites.forEach {
                    onRemoveFavoriteSubject.onNext(Favorite.createFromFavorites(it))
                }
            }

    override fun removeFavoriteRoute(favorite: FavoriteRoute): Completable =
        localDatabaseManager
            .removeFavoriteRoutes(*arrayOf(FavoriteRouteEntity.createFromFavorite(favorite)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRemoveFavoriteRouteSubject.onNext(RxUtils.Notification) }

    /**
     * One notification is sent per batch, whatever its size, even for an empty list, as long as
     * the call completes.
     */
    override fun removeFavoriteRoutes(favorites: List<FavoriteRoute>): Completable =
        localDatabaseManager
            .removeFavoriteRoutes(*favorites.map { FavoriteRouteEntity.createFromFavorite(it) }.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onRemoveFavoriteRouteSubject.onNext(RxUtils.Notification) }

    /**
     * There is no observeOn here, so completion is delivered on an io thread, and no subject is
     * notified.
     */
    override fun removeTripRoute(trip: TripRoute): Completable =
        localDatabaseManager
            .removeTripRoute(trip)
            .subscribeOn(Schedulers.io())

    /**
     * The database returns a list of generated ids; first() takes the only one and throws
     * NoSuchElementException if the list is empty. Because map comes after observeOn, that step
     * and the event run on the main thread.
     */
    override fun saveFavoritePlace(favorite: Favorite): Single<Long> =
        localDatabaseManager
            .saveFavorites(*arrayOf(FavoriteEntity.createFromFavorite(favorite)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.first() }
            .doOnSuccess { id ->
                onSaveFavoriteSubject.onNext(Favorite.createFromFavorites(favorite).apply { this.id = id })
            }

    /**
     * For example, saving [A, B] with ids [17, 18] emits A with id 17, then B with 18. If fewer
     * ids come back than favorites were passed, ids[index] throws IndexOutOfBoundsException.
     */
    override fun saveFavoritePlaces(favorites: List<Favorite>): Single<List<Long>> =
        localDatabaseManager
            .saveFavorites(*favorites.map { FavoriteEntity.createFromFavorite(it) }.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { ids ->
                // Saved ids come back in the same order as the favorites passed in.
                favorites.forEachIndexed { index, it ->
                    onSaveFavoriteSubject.onNext(Favorite.createFromFavorites(it).apply { id = ids[index] })
                }
            }

    /**
     * Emits the generated row id; listeners only learn that some route was saved.
     */
    override fun saveFavoriteRoute(favorite: FavoriteRoute): Single<Long> =
        localDatabaseManager
            .saveFavoriteRoute(FavoriteRouteEntity.createFromFavorite(favorite))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { onSaveFavoriteRouteSubject.onNext(RxUtils.Notification) }

    override fun saveFavoriteRoutes(favorites: List<FavoriteRoute>): Single<List<Long>> =
        localDatabaseManager
            .saveFavoriteRoutes(*favorites.map { FavoriteRouteEntity.createFromFavorite(it) }.toTypedArray())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { onSaveFavoriteRouteSubject.onNext(RxUtils.Notification) }

    /**
     * Saving a trip route notifies no subject, so trip changes reach other code only through the
     * trip route flowables.
     */
    override fun saveTripRoute(trip: TripRoute): Single<Long> =
        localDatabaseManager
            .saveTripRoute(TripRouteEntity.createFromTrip(trip))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The query is captured once and every emission of the full list is filtered again. An empty
     * or whitespace-only query trims to an empty string, which every text contains, so all
     * favorites are returned. For example, " main " becomes "main" and matches the title "Main
     * St".
     */
    override fun searchFavoritePlacesFlowable(searchQuery: String): Flowable<List<Favorite>> =
        localDatabaseManager.allFavoritePlacesFlowable()
            .map { entities ->
                entities
                    .filter { favoritesMatchesSearchQuery(it, searchQuery) }
                    .map(FavoriteEntity::toFavorite)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Same filtering for routes: each emitted list is filtered in memory, so cost grows with the
     * number of stored routes.
     */
    override fun searchFavoriteRoutesFlowable(searchQuery: String): Flowable<List<FavoriteRoute>> =
        localDatabaseManager.allFavoriteRoutes()
            .map { entities ->
                entities
                    .filter { favoritesMatchesSearchQuery(it, searchQuery) }
                    .map(FavoriteRouteEntity::toFavoriteRoute)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
