/*
 * Wraps the callback-based places manager in RxJava singles, one per load operation. Each public
 * method first gets the manager through getManagerInstance, then inside flatMap issues one load
 * call whose listener turns the success callback into onSuccess and the error code into an
 * RxPlacesManagerException. Nothing is kept between calls, so every subscription asks the provider
 * for the manager again and registers a new listener. Listeners use the in-place executor, so
 * results arrive on whatever thread the manager calls them from.
 */
package com.brilabex.sdk.rx.places

import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.places.City
import com.brilabex.sdk.places.CityLink
import com.brilabex.sdk.places.EVConnector
import com.brilabex.sdk.places.Place
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.places.PlacesManager
import com.brilabex.sdk.places.PlacesManagerProvider
import com.brilabex.sdk.utils.Executors

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.Executor

class RxPlacesManager {

    /**
     * Carries the manager's error code so subscribers can read it in onError; failures while
     * getting the manager are not wrapped and arrive as CoreInitException.
     */
    class RxPlacesManagerException(val error: PlacesManager.ErrorCode) : Exception("Method failed with error: $error")

    /**
     * Single.create runs its block only on subscription, so the provider is asked lazily and once
     * per subscriber; the executor decides where the provider's callback runs.
     */
    private fun getManagerInstance(executor: Executor = Executors.inPlace()): Single<PlacesManager> {
        return Single.create<PlacesManager> { emitter ->
            PlacesManagerProvider.getInstance(object : CoreInitCallback<PlacesManager> {
                override fun onInstance(instance: PlacesManager) {
                    emitter.onSuccess(instance)
                }

                override fun onError(error: CoreInitException) {
                    emitter.onError(error)
                }
            }, executor)
        }
    }

    /**
     * Either step can end the Single: a failure to get the manager arrives as CoreInitException,
     * and a load failure as RxPlacesManagerException.
     */
    fun loadCity(link: CityLink): Single<City> {
        return getManagerInstance().flatMap { placesManager ->
            Single.create<City> { emitter ->
                val listener = object : PlacesManager.CityListener {
                    override fun onCityLoaded(city: City) {
                        emitter.onSuccess(city)
                    }

                    override fun onCityError(code: PlacesManager.ErrorCode) {
                        emitter.onError(RxPlacesManagerException(code))
                    }
                }
                // Passing the in-place executor means onCityLoaded or onCityError runs on the
                // thread the manager uses, and downstream operators continue there unless the
                // subscriber switches threads.
                placesManager.loadCity(link, listener, Executors.inPlace())
            }
        }
    }

    fun loadEVConnectors(link: PlaceLink): Single<List<EVConnector>> {
        return getManagerInstance().flatMap { placesManager ->
            Single.create<List<EVConnector>> { emitter ->
                val listener = object : PlacesManager.EVConnectorsListener {
                    override fun onEVConnectorsLoaded(connectors: List<EVConnector>) {
                        emitter.onSuccess(connectors)
                    }

                    override fun onEVConnectorsError(code: PlacesManager.ErrorCode) {
                        emitter.onError(RxPlacesManagerException(code))
                    }
                }
                placesManager.loadEVConnectors(link, listener, Executors.inPlace())
            }
        }
    }

    fun loadExternalId(link: PlaceLink): Single<String> {
        return getManagerInstance().flatMap { placesManager ->
            Single.create<String> { emitter ->
                val listener = object : PlacesManager.ExternalPlaceIdListener {
                    override fun onExternalPlaceIdLoaded(id: String) {
                        emitter.onSuccess(id)
                    }

                    override fun onExternalPlaceIdError(code: PlacesManager.ErrorCode) {
                        emitter.onError(RxPlacesManagerException(code))
                    }
                }
                placesManager.loadExternalPlaceId(link, listener, Executors.inPlace())
            }
        }
    }

    fun loadPlace(link: PlaceLink): Single<Place> {
        return getManagerInstance().flatMap { placesManager ->
            Single.create<Place> { emitter ->
                val listener = object : PlacesManager.PlaceListener {
                    override fun onPlaceLoaded(place: Place) {
                        emitter.onSuccess(place)
                    }

                    override fun onPlaceError(code: PlacesManager.ErrorCode) {
                        emitter.onError(RxPlacesManagerException(code))
                    }
                }
                placesManager.loadPlace(link, listener, Executors.inPlace())
            }
        }
    }

    // Loads every place and collects the results into a single list
    fun loadPlaces(links: List<PlaceLink>): Single<List<Place>> {
        // An empty list returns early because buffer(0) is rejected by RxJava, and Single.just
        // emits an empty list at once.
        return when {
            links.isEmpty() -> {
                Single.just(emptyList())
            }
            else -> {
                // flatMapSubscribes to all loads at once, so the list follows completion order,
                // not input order: for links [a, b, c] with c finishing first, it may be [c, a,
                // b]. buffer(links.size) emits only after all n places arrive, and one failed load
                // fails the whole Single with no partial list.
                Observable.fromIterable(links).flatMapSingle {
                    loadPlace(it)
                }.buffer(links.size).firstOrError()
            }
        }
    }
}
