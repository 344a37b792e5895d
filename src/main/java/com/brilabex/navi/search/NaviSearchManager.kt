/*
 * Wraps the Rx search manager with session handling: autocomplete calls share one cached offline
 * session, a detail lookup replaces that session once it finishes, and geocode and place searches
 * each open a fresh session.
 */
package com.brilabex.navi.search

import com.brilabex.sdk.places.Place
import com.brilabex.sdk.rx.search.RxSearchManager
import com.brilabex.sdk.search.AutocompleteResult
import com.brilabex.sdk.search.GeocodeLocationRequest
import com.brilabex.sdk.search.GeocodingResult
import com.brilabex.sdk.search.PlaceRequest
import com.brilabex.sdk.search.SearchRequest
import com.brilabex.sdk.search.Session

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

import javax.inject.Inject

class NaviSearchManager @Inject constructor(
        private val rxSearchManager: RxSearchManager
) {
    /**
     * refreshSession replaces this field, but each call reads it when the call is made, so
     * requests already built keep the old session.
     */
    private lateinit var autocompleteSession: SingleSubject<Session>

    init {
        refreshSession()
    }

    internal fun refreshSession() {
        autocompleteSession = SingleSubject.create()
        // SingleSubject caches the session, so later subscribers get it without opening a new one.
        rxSearchManager.newOfflineSession().subscribe(autocompleteSession)
    }

    fun autocomplete(request: SearchRequest): Single<List<AutocompleteResult>> {
        return autocompleteSession.flatMap { session ->
            rxSearchManager.autocomplete(request, session)
        }
    }

    fun autocompleteDetail(locationId: String): Single<GeocodingResult> {
        return autocompleteSession.flatMap { session ->
            rxSearchManager.geocode(GeocodeLocationRequest(locationId), session)
                    .doOnEvent { _, _ -> refreshSession() }
        }
    }

    fun geocode(request: SearchRequest): Single<List<GeocodingResult>> {
        return rxSearchManager.newOfflineSession().flatMap { session ->
            rxSearchManager.geocode(request, session)
        }
    }

    fun searchPlaces(request: PlaceRequest): Single<List<Place>> {
        return rxSearchManager.newOfflineSession().flatMap { session ->
            rxSearchManager.searchPlaces(request, session)
                    .map { result -> result.places }
        }.map { it.distinct() }
    }
}
