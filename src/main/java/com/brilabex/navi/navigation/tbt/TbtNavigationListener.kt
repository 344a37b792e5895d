/*
 * Handles requests that arrive from TbtProvider: navigating to a POI or to an id-tagged item,
 * cancelling, loading POIs, setting volume and skipping a waypoint. Id-based requests wait for app
 * initialization. They then resolve the id against favorite routes, places, favorites, the POI
 * cache or recents, and push the result to the result signal keyed 8102. Subscriptions are
 * collected in manager.compositeDisposable, and failed lookups are reported through
 * TbtProvider.navigationError.
 */
package com.brilabex.navi.navigation.tbt

import android.content.Context
import android.media.AudioManager
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

class TbtNavigationListener constructor(private val manager: TbtManager) : TbtProvider.NavigationListener {

    /**
     * Loads the list on the io scheduler and maps it to a PoiData; the mappers return Single.error
     * when no item matches. Navigation then starts on the main thread, and any failure is printed
     * and sent to navigationError.
     */
    private fun <T> navigateTo(single: Single<List<T>>, processListToPoiData: (List<T>) -> Single<PoiData>) {
        manager.compositeDisposable += single
            .flatMap { processListToPoiData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ poi ->
                navigateTo(poi)
            }, { throwable ->
                throwable.printStackTrace()
                TbtProvider.navigationError()
            })
    }

    /**
     * Navigation is held back until app initialization has been observed.
     */
    override fun onNavigateTo(poiHandle: PoiData) {
        manager.compositeDisposable += manager.appInitManager.observeInitialized()
            .subscribe {
                navigateTo(poiHandle)
            }
    }

    override fun onNavigateTo(id: String) {
        manager.compositeDisposable += manager.appInitManager.observeInitialized()
            .subscribe {
                // Order matters: "FavRoute" and "FavPlace" also start with "Fav", so they must be
                // tested before the generic "Fav" branch.
                when {
                    id.startsWith("FavRoute") -> {
                        // Each emitted route list is searched for the numeric id. A match is sent
                        // to the 8102 signal as a RouteNavigation built from its briefJson, and no
                        // match sends nothing.
                        manager.compositeDisposable += manager.favoritesManager.getAllFavoriteRoutesFlowable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ routeList ->
                                routeList.firstOrNull { it.id == id.toId() }?.let {
                                    val routeNavigationHandler = ActionResultManager.getResultSignalFor<Any>(8102)
                                    routeNavigationHandler.onNext(RouteNavigation(it.briefJson))
                                }
                            }, { throwable ->
                                throwable.printStackTrace()
                                TbtProvider.navigationError()
                            })
                    }
                    id.startsWith("FavPlace") -> {
                        navigateTo(manager.placesManager.getAllPlaces()) { list ->
                            list.firstOrNull { it.id == id.toId() }?.let { place ->
                                LazyPoiData(place, manager.naviSearchManager, manager.rxPlacesManager).poiData
                            } ?: Single.error(Exception())
                        }
                    }
                    id.startsWith("Fav") -> {
                        navigateTo(manager.favoritesManager.getAllFavoritePlacesSingle()) { list ->
                            list.firstOrNull { it.id == id.toId() }?.let { fav ->
                                LazyPoiData(fav, manager.naviSearchManager, manager.rxPlacesManager).poiData
                            } ?: Single.error(Exception())
                        }
                    }
                    // Poi ids are looked up whole in the cache, not by their numeric part; a cache
                    // miss does nothing and reports no error.
                    id.startsWith("Poi") -> {
                        manager.poiCache.get(id)?.let { poiData ->
                            navigateTo(poiData)
                        }
                    }
                    else -> {
                        // Any other id is treated as a recent, but only the last 10 recents are
                        // searched, so an older one ends in navigationError.
                        navigateTo(manager.recentsManager.getLastRecents(10)) { list ->
                            list.firstOrNull { it.id == id.toId() }?.let { recent ->
                                LazyPoiData(recent, manager.naviSearchManager, manager.rxPlacesManager).poiData
                            } ?: Single.error(Exception())
                        }

                    }
                }
            }
    }

    /**
     * Pushes a PoiNavigation to the same 8102 signal that route navigation uses.
     */
    private fun navigateTo(poiData: PoiData) {
        val routeNavigationHandler = ActionResultManager.getResultSignalFor<Any>(8102)
        routeNavigationHandler.onNext(PoiNavigation(poiData))
    }

    // Ids look like "<prefix>#<number>"; the numeric part identifies the item
    private fun String.toId() = substringAfter('#').toLong()

    /**
     * Emits on the 8101 result signal, then notifies the registered event handler if one is set.
     */
    override fun onCancelNavigation() {
        ActionResultManager.getResultSignalFor<Any>(8101).onNext(RxUtils.Notification)
        BrilabexEventHandlerRegistry.handler?.onNavigationRouteCancelled(true)
    }

    override fun onLoadPois(poiGroup: String) {
        manager.loadPois(poiGroup)
    }

    /**
     * Maps a 0–100 percentage onto the music stream's range: with maxVolume 15 and volume 50, 15 *
     * 50 / 100.0 = 7.5, which rounds to 8.
     */
    override fun onSetVolume(volume: Int) {
        val audioManager = manager.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val vol = (maxVolume * volume / 100.0).roundToInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0)
    }

    /**
     * Pairs the current route with the last known position. zip emits only when both give a value;
     * the pair goes to skipWaypointHandler and errors go to skipWaypointError.
     */
    override fun onSkipWaypoint() {
        manager.compositeDisposable += Maybe.zip(
            manager.rxNavigationManager.currentRoute,
            manager.rxPositionManager.lastKnownPosition.toMaybe(),
            BiFunction { route, position ->
                route to position
            })
            .subscribe(skipWaypointHandler(manager), skipWaypointError())
    }
}
