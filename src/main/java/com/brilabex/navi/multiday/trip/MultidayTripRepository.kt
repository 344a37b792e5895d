/*
 * Stores multi-day trips: saves the routes planned so far under a new trip name, renames and
 * deletes trips, and streams the stored trips.
 */
package com.brilabex.navi.multiday.trip

import io.reactivex.Completable
import io.reactivex.Flowable

interface MultidayTripRepository {

    fun saveMultidayTrip(name: String): Completable

    fun renameMultidayTrip(newName: String, multiDayTripId: Long): Completable

    fun observeMultidayTrips(): Flowable<List<MultiDayTrip>>

    fun deleteMultidayTrip(trip: MultiDayTrip): Completable
}
