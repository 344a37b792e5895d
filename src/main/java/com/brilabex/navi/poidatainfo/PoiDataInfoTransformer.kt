/*
 * Turns each emitted POI list into PoiDataInfo items enriched by loaders. Every initial loader's
 * data is folded in before the first emission for a list; non-initial loaders then update that
 * result as their data arrives. Data is matched to items by coordinates and routed to the loader
 * keyed by its runtime class.
 */
package com.brilabex.navi.poidatainfo

import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import com.brilabex.navi.poidetail.PoiData

class PoiDataInfoTransformer(vararg poiDataInfoLoaders: PoiDataInfoLoader<*>) :
    ObservableTransformer<List<PoiData>, List<PoiDataInfo>> {

    /**
     * Keyed by type(), so a later loader with the same type replaces an earlier one.
     */
    private val loadersMap = poiDataInfoLoaders.associateBy { it.type() }

    internal fun accumulate(
        lastPoiDataInfo: List<PoiDataInfo>,
        geoCoordinatesToData: Map<GeoCoordinates, *>
    ) = lastPoiDataInfo.map { poiDataInfo ->
        geoCoordinatesToData[poiDataInfo.poiData.coordinates]?.let {
            // A null from the loader keeps the existing item unchanged.
            mapWithLoader(it.javaClass, poiDataInfo, it) ?: poiDataInfo
        } ?: poiDataInfo
    }

    private fun <T : Any> mapWithLoader(cls: Class<T>, oldResult: PoiDataInfo, data: Any): PoiDataInfo? {
        val loader = loadersMap[cls]
        // Throws IllegalStateException when no loader's type() equals the data's exact runtime
        // class.
        checkNotNull(loader) {
            "Unexpected type: $cls." +
                    " Available types: ${loadersMap.keys}."
        }
        @Suppress("UNCHECKED_CAST")
        return (loader as PoiDataInfoLoader<T>).map(oldResult, data as T)
    }

    override fun apply(upstream: Observable<List<PoiData>>): ObservableSource<List<PoiDataInfo>> =
        upstream
            .switchMap { poiDataList ->
                val initialLoaders = loadersMap.values.filter { it.isInitial() }
                val nonInitialLoaders = loadersMap.values.filter { !it.isInitial() }

                // Initial loaders are awaited before the first emission; non-initial ones only pre-map the items
                // and update them afterwards as their data arrives.
                val emptyResults: List<PoiDataInfo> = poiDataList.map {
                    PoiDataInfo(it)
                }.map {
                    // Each non-initial loader pre-maps the item in turn, feeding its output to the
                    // next.
                    var result = it
                    nonInitialLoaders.forEach { loader ->
                        result = loader.map(result)
                    }
                    result
                }
                val initialLoadersObservables = initialLoaders.map { loader ->
                    loader.load(poiDataList)
                }

                // Reduce emits only after every initial loader completes; with none, it emits
                // emptyResults at once.
                Observable
                    .merge(initialLoadersObservables)
                    .reduce(emptyResults, ::accumulate)
                    .flatMapObservable { firstPoiDataInfoItems ->
                        val loaders = nonInitialLoaders
                            .map { loader -> loader.load(poiDataList) }

                        // Scan emits the seed first, then one updated list per arriving map.
                        Observable.merge(loaders)
                            .scan(firstPoiDataInfoItems, ::accumulate)
                    }
            }
            .distinctUntilChanged()
}
