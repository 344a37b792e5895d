/*
 * Stores and reads multi-day trips through Room DAOs, wrapping each operation in RxJava types that
 * run on the IO scheduler. Saving creates a trip row and attaches every route not yet tied to a
 * trip. Observing rebuilds each trip from its day routes and adds a summed straight-line distance.
 * Deleting removes the trip's routes before removing the trip itself.
 */
package com.brilabex.navi.multiday.trip

import androidx.room.Transaction

import com.brilabex.navi.persistence.data.PlacesDatabase
import com.brilabex.navi.persistence.data.entities.MultiDayTripEntity
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.rx.route.RxRouter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MultidayTripRepositoryImpl @Inject constructor(
    private val placesDatabase: PlacesDatabase,
    private val rxRouter: RxRouter
) : MultidayTripRepository {
    @Transaction
    override fun saveMultidayTrip(name: String): Completable {
        // The query for unassigned routes and the trip insert are two separate Singles, so the
        // route list may be read before or after the new trip row is written.
        val multiDayTripEntityId = placesDatabase.tripRoutesDao().allWithoutMultiDayTrip()
            .subscribeOn(Schedulers.io())
        val singleTripEntityId = Single.fromCallable {
            placesDatabase.multidayTripDao().insert(
                MultiDayTripEntity(
                    name = name
                )
            )
        }.subscribeOn(Schedulers.io())

        // zip waits for both sources, then passes the unassigned routes and the id that insert
        // returned for the new trip.
        return Single.zip(multiDayTripEntityId, singleTripEntityId) { multiDayTripEntities, id ->
            if (multiDayTripEntities.isEmpty()) {
                listOf<Long>()
            } else {
                // Attach all routes not yet assigned to any trip to the newly created trip
                multiDayTripEntities.forEach { entity -> entity.multiDayTripId = id }
                placesDatabase.tripRoutesDao().insertAll(multiDayTripEntities)
            }
        }.ignoreElement()
    }

    override fun renameMultidayTrip(
        newName: String,
        multiDayTripId: Long
    ): Completable {

        // Renaming reads the stored trip, copies it with only the name changed, and writes the
        // copy back through the same insert used for new trips.
        return placesDatabase.multidayTripDao().getMultiDayTrip(multiDayTripId)
            .map { it.copy(name = newName) }
            .flatMapCompletable { multiDayTripEntity ->
                Completable.fromCallable {
                    placesDatabase.multidayTripDao().insert(multiDayTripEntity)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun observeMultidayTrips(): Flowable<List<MultiDayTrip>> {
        return placesDatabase.multidayTripDao().allFlowable().map { multiDayTripWithRoutes ->
            val routeRoutes: List<List<Observable<RouteRequest>>> =
                multiDayTripWithRoutes.map { item ->
                    item.dayTrips.map {
                        // Each day's stored brief JSON becomes one route request, and the lists
                        // keep the same order as the trips so they can be matched by index below.
                        rxRouter.createRouteRequestFromJson(it.briefJson).toObservable()
                    }
                }
            val items = mutableListOf<MultiDayTrip>()
            multiDayTripWithRoutes.forEachIndexed { index, multiDayTripWithRoute ->

                multiDayTripWithRoute.run {
                    // The trip's distance is the sum of each day's straight-line distance from
                    // start to destination, with a missing position counting as 0, truncated to
                    // Int. For example, days of 1200.7 and 800.6 give 2001. blockingGet holds the
                    // mapping thread until every request is parsed.
                    val distance = Observable.concat(routeRoutes[index])
                            .toList()
                            .blockingGet()
                            .map {
                                (it.destination?.navigablePosition?.let { destination -> it.start?.navigablePosition?.distanceTo(destination) }
                                    ?: 0.0)
                            }
                        .sum()
                        .toInt()
                    items.add(
                        MultiDayTrip(
                            multiDayTrip.id,
                            multiDayTrip.name,
                            "",
                            dayTrips = dayTrips.map { it.toTripRoute() },
                            distance = distance
                        )
                    )
                }
            }
            items.toList()
        }
            .subscribeOn(Schedulers.io())
    }

    @Transaction
    override fun deleteMultidayTrip(trip: MultiDayTrip): Completable {
        // All routes are read and filtered to this trip, then deleted; andThen deletes the trip
        // row only after the route deletion completes.
        return placesDatabase.tripRoutesDao().all().firstOrError()
            .map { routes -> routes.filter { it.multiDayTripId == trip.id } }
            .flatMapCompletable {
                placesDatabase.tripRoutesDao()
                    .delete(it)
            }
            .andThen(placesDatabase.multidayTripDao().deleteMultiDayTrip(trip.id))
            .subscribeOn(Schedulers.io())
    }
}
