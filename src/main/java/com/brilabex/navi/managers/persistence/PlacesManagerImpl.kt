/*
 * Persists home and work places and reads places back through LocalDatabaseManager, running each
 * database call on the io scheduler through RxJava. Home always uses place type 0 and work type 1,
 * in every save, read and remove. After a write completes, a notification goes out on one of two
 * subjects, so other components can react through onSavePlace and onRemovePlace. All returned
 * streams are cold: nothing touches the database until a caller subscribes.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.data.entities.PlaceEntity
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.utils.rx.RxUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope makes the injector hand out one instance, so every caller shares the same two
 * subjects.
 */
@Singleton
class PlacesManagerImpl @Inject constructor(private val localDatabaseManager: LocalDatabaseManager) : PlacesManager {

    /**
     * A PublishSubject keeps no history, so a listener sees only writes that finish after it
     * subscribes. Each onNext runs on whichever thread completed the write, because no observeOn
     * comes before it.
     */
    private val onSavePlaceSubject: PublishSubject<RxUtils.Notification> = PublishSubject.create()
    private val onRemovePlaceSubject: PublishSubject<RxUtils.Notification> = PublishSubject.create()

    /**
     * Stores [place] under the given [type]. If a place of that type already exists,
     * its id is reused so the stored place is replaced.
     */
    private fun savePlace(place: Place, type: Int): Completable = localDatabaseManager.getPlaceByTypeSingle(type)
            .flatMapCompletable { entityList ->
                val entity = entityList.firstOrNull()?.let {
                    // Only the first match is used; if several places share the type, the others
                    // are left untouched.
                    PlaceEntity.createFromPlace(place, type, it.id)
                } ?: PlaceEntity.createFromPlace(place, type)

                localDatabaseManager.savePlace(entity)
            }
            .doOnComplete { onSavePlaceSubject.onNext(RxUtils.Notification) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Unlike getHome and getWork there is no observeOn, so the caller chooses the thread it
     * consumes results on.
     */
    override fun getAllPlaces(): Single<List<Place>> {
        return localDatabaseManager.getAllPlaces()
                .map { placeEntities -> placeEntities.map { it.toPlace() } }
                .subscribeOn(Schedulers.io())
    }

    override fun getHome(): Flowable<Place> {
        // Each emitted list becomes one Place: its first entry, or Place.INVALID when the list is
        // empty, so a missing home still yields a value instead of no emission.
        return localDatabaseManager.getPlaceByTypeFlowable(0)
                .map { placeEntities -> placeEntities.map { it.toPlace() } }
                .flatMap { places -> if (places.isNotEmpty()) Flowable.just(places.first()) else Flowable.just(Place.INVALID) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPlaceById(placeId: Long): Maybe<Place> {
        return localDatabaseManager.getPlaceById(placeId)
            .map(PlaceEntity::toPlace)
            .subscribeOn(Schedulers.io())
    }

    override fun getWork(): Flowable<Place> {
        return localDatabaseManager.getPlaceByTypeFlowable(1)
                .map { placeEntities -> placeEntities.map { it.toPlace() } }
                .flatMap { places -> if (places.isNotEmpty()) Flowable.just(places.first()) else Flowable.just(Place.INVALID) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onRemovePlace(): Observable<RxUtils.Notification> {
        return onRemovePlaceSubject
    }

    override fun onSavePlace(): Observable<RxUtils.Notification> {
        return onSavePlaceSubject
    }

    /**
     * The notification fires only on successful completion; a failed delete sends nothing on
     * onRemovePlaceSubject.
     */
    override fun removeHome(): Completable {
        return localDatabaseManager.removePlaceByType(0)
                .doOnComplete { onRemovePlaceSubject.onNext(RxUtils.Notification) }
                .subscribeOn(Schedulers.io())
    }

    override fun removePlace(place: Place): Completable {
        // Only the id is copied onto a fresh PlaceEntity; every other field keeps the default that
        // PlaceEntity() gives it.
        val entity = PlaceEntity()
        entity.id = place.id
        return localDatabaseManager.removePlace(entity)
                .doOnComplete { onRemovePlaceSubject.onNext(RxUtils.Notification) }
                .subscribeOn(Schedulers.io())
    }

    override fun removeWork(): Completable {
        return localDatabaseManager.removePlaceByType(1)
                .doOnComplete { onRemovePlaceSubject.onNext(RxUtils.Notification) }
                .subscribeOn(Schedulers.io())
    }

    override fun saveHome(place: Place): Completable {
        return savePlace(place, 0)
    }

    override fun saveWork(place: Place): Completable {
        return savePlace(place, 1)
    }
}
