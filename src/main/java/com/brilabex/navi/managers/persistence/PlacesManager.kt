/*
 * Sets out reactive access to stored places: one-shot lookups return Single or Maybe, home and
 * work are streams, and saves or removals can be observed as notifications.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.utils.rx.RxUtils
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface PlacesManager {

    fun getAllPlaces(): Single<List<Place>>

    /**
     * Maybe can complete empty when no place matches the id.
     */
    fun getPlaceById(placeId: Long): Maybe<Place>

    /**
     * Flowable can emit more than once, unlike the one-shot lookups.
     */
    fun getHome(): Flowable<Place>

    fun saveHome(place: Place): Completable

    fun removeHome(): Completable

    fun getWork(): Flowable<Place>

    fun saveWork(place: Place): Completable

    fun removeWork(): Completable

    fun removePlace(place: Place): Completable

    fun onSavePlace(): Observable<RxUtils.Notification>

    fun onRemovePlace(): Observable<RxUtils.Notification>

}
