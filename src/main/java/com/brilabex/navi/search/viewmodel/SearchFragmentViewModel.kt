/*
 * Relays search-screen events between fragments. Setters push values into SignalingObservable
 * signals, and the matching public Observables expose them to subscribers. Lazy result lists are
 * turned into POI data before they reach the main thread.
 */
package com.brilabex.navi.search.viewmodel

import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.rx.SignalingObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchFragmentViewModel : BindableViewModel() {

    private val selectedResultSignal = SignalingObservable<FragmentResult<*>>()
    private val resultsSignal = SignalingObservable<List<LazyPoiData>>()
    private val resultsTitleSignal = SignalingObservable<String>()
    private val searchQuerySignal = SignalingObservable<String>()

    /**
     * Each posted list is resolved item by item, in order, with concatMapSingle and gathered by
     * toList, so an empty list yields an empty one. switchMapSingle drops an earlier list still
     * converting when a newer one arrives, and an error from any item ends this stream.
     */
    val results: Observable<List<PoiData>> = resultsSignal.switchMapSingle {
        Observable.fromIterable(it).concatMapSingle { it.poiData }.toList()
    }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

    val selectedResult: Observable<FragmentResult<*>> = selectedResultSignal

    val resultsTitle: Observable<String> = resultsTitleSignal

    val searchQuery: Observable<String> = searchQuerySignal

    /**
     * The three setters share one signal. They differ only in the request code wrapped with the
     * PoiDataInfo, which lets subscribers tell them apart.
     */
    fun setAssignAsStartResult(poiDataInfo: PoiDataInfo) {
        selectedResultSignal.onNext(FragmentResult(6, poiDataInfo))
    }

    fun setPrimaryResult(poiDataInfo: PoiDataInfo) {
        selectedResultSignal.onNext(FragmentResult(4, poiDataInfo))
    }

    fun setResults(searchText: String, list: List<LazyPoiData>) {
        resultsTitleSignal.onNext(searchText)
        resultsSignal.onNext(list)
    }

    fun setSearchQuery(searchText: String) {
        searchQuerySignal.onNext(searchText)
    }

    fun setSecondaryResult(poiDataInfo: PoiDataInfo) {
        selectedResultSignal.onNext(FragmentResult(5, poiDataInfo))
    }
}
