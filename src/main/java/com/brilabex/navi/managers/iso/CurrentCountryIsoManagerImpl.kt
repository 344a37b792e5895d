/*
 * Publishes the country ISO code for the device's location as a stream that replays the latest
 * code to each new subscriber. At construction it first tries a one-off code from the current
 * position, either reverse geocoded or taken from the last persisted code. It then follows the
 * country codes carried by navigation street updates. Every emitted code is stored as the last
 * known one, so later fallbacks use it.
 */
package com.brilabex.navi.managers.iso

import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.sdk.position.GeoPosition
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentCountryIsoManagerImpl @Inject constructor(
        private val rxPositionManager: RxPositionManager,
        private val rxNavigationManager: RxNavigationManager,
        private val rxReverseGeocoder: RxReverseGeocoder,
        private val persistenceManager: PersistenceManager
) : CurrentCountryIsoManager {

    /**
     * Fed only by the chain in init; as a BehaviorSubject it gives late subscribers of getIso the
     * most recent code.
     */
    private var isoSubject: Subject<String> = BehaviorSubject.create()

    init {
        // startWith puts the one-off code ahead of street updates, and a failure there becomes an
        // empty stream so street updates still flow. distinctUntilChanged covers only the street
        // part, so an initial "SK" followed by a street "SK" emits twice.
        getCurrentCountryIso().distinctUntilChanged().startWith(getInitialCountryIso().toObservable().onErrorResumeNext(Observable.empty()))
                .doOnNext { persistenceManager.lastKnownCountryIso = it }
                .subscribe(isoSubject)
    }

    private fun getCurrentCountryIso(): Observable<String> = rxNavigationManager.street
            .filter { streetInfo -> streetInfo.countryIso.isNotBlank() }
            .map { streetInfo -> streetInfo.countryIso }

    private fun getInitialCountryIso(): Single<String> = rxPositionManager.position
            .flatMap(::getCountryIsoFromCurrentPosition)

    internal fun getCountryIsoFromCurrentPosition(geoPosition: GeoPosition): Single<String> {
        return if (geoPosition.isValid) {
            rxReverseGeocoder.reverseGeocode(geoPosition.coordinates)
                    .flatMap { results ->
                        val resultIso = results.firstOrNull()?.names?.countryIso
                        // A missing first result, missing names or blank code all fall back to the
                        // stored value rather than emitting a blank code.
                        if (resultIso.isNullOrBlank()) {
                            getCountryIsoFromStoredValue()
                        } else {
                            Single.just(resultIso)
                        }
                    }
        } else {
            getCountryIsoFromStoredValue()
        }
    }

    private fun getCountryIsoFromStoredValue(): Single<String> {
        val lastKnownCountryIso = persistenceManager.lastKnownCountryIso
        // A blank or absent stored code ends as an error, which init swallows.
        return if (!lastKnownCountryIso.isNullOrBlank()) Single.just(lastKnownCountryIso)
        else Single.error(RuntimeException("Current position is not valid"))
    }

    override fun getIso(): Observable<String> = isoSubject

}
