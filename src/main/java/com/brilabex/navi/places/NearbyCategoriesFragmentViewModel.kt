/*
 * Searches for places near fixed coordinates, one POI group at a time, and publishes each finished
 * search as a Result. onPoiGroupClicked runs the search on the computation scheduler, converts
 * each hit to PoiData and, on the main thread, pushes a Result into placesResultSignal, which
 * placeResults exposes. All searches are disposed in onCleared.
 */
package com.brilabex.navi.places

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.utils.extensions.toPoiData
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.utils.toGroupStringRes
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.search.PlaceRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NearbyCategoriesFragmentViewModel @AssistedInject constructor(
    private val naviSearchManager: NaviSearchManager,
    @Assisted
    val searchedCoordinates: GeoCoordinates
) : ViewModel() {

    /**
     * One finished search: a title resource derived from the group, the group itself and the
     * converted places.
     */
    data class Result(@StringRes val title: Int, val poiGroup: String, val poiDataList: List<PoiData>)

    @AssistedFactory
    interface Factory {

        /**
         * Dagger generates the implementation; only the coordinates are passed by the caller, and
         * naviSearchManager is injected.
         */
        fun create(searchedCoordinates: GeoCoordinates): NearbyCategoriesFragmentViewModel

    }

    private val compositeDisposable = CompositeDisposable()
    private val placesResultSignal = SignalingObservable<Result>()

    /**
     * Typed as a plain Observable, so subscribers cannot emit into the signal.
     */
    val placeResults: Observable<Result> = placesResultSignal

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Each call starts its own search, so quick repeated taps can each deliver a Result.
     */
    fun onPoiGroupClicked(poiGroup: String) {
        compositeDisposable += naviSearchManager.searchPlaces(
            PlaceRequest(
                searchedCoordinates,
                poiGroup.toCategories(),
                50000,
                maxResultsCount = 30
            )
        ).map { result -> result.map { it.toPoiData() } }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .subscribe({
                // Runs on the main thread because of observeOn, so subscribers can update the UI
                // directly.
                placesResultSignal.onNext(Result(poiGroup.toGroupStringRes(), poiGroup, it))
            }, { it.printStackTrace() })
    }

}
