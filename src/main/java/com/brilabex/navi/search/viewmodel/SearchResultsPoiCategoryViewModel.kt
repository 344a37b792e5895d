/*
 * Turns a category clicked in the search list (a category result or a POI panel group) into a
 * search of the places of that category around the request's search position; the found places
 * come out as one PlaceResultsEvent for the place results screen.
 */
package com.brilabex.navi.search.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toCategories
import com.brilabex.navi.utils.toGroup
import com.brilabex.navi.utils.toGroupStringRes
import com.brilabex.sdk.search.PlaceRequest
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * A view model made for one SearchRequest through the assisted Factory below. Both click handlers
 * feed searchPlaces, and each successful search reaches observers through placeResults as one
 * PlaceResultsEvent.
 */
class SearchResultsPoiCategoryViewModel @AssistedInject constructor(
    @Assisted private val searchRequest: SearchRequest,
    private val naviSearchManager: NaviSearchManager
) : ViewModel(), DefaultLifecycleObserver {

    @AssistedFactory
    interface Factory {
        fun create(searchRequest: SearchRequest): SearchResultsPoiCategoryViewModel
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The writable side stays private, so only searchPlaces can emit events; observers get the
     * read-only placeResults view of the same object.
     */
    private val placeResultsSignal = SignalingLiveData<PlaceResultsEvent>()
    val placeResults: LiveData<PlaceResultsEvent> = placeResultsSignal

    /**
     * The category tags come from the clicked result's autocomplete data. The first tag picks the
     * POI group: toGroup maps it, and if toGroup gives null the tag itself is the group. With no
     * tags at all the method returns and nothing is searched. All the tags, not just the first, go
     * into the request.
     */
    fun onPoiCategoryClicked(result: SearchResultItem) {
        val categories = result.autocompleteResult.categoryTags
        val poiGroup = categories.firstOrNull()?.let { it.toGroup() ?: it } ?: return
        searchPlaces(categories, FormattedString.from(result.autocompleteResult.title), poiGroup)
    }

    /**
     * The group name drives the whole search: toCategories gives the categories to search, and
     * toGroupStringRes gives the resource for the title.
     */
    fun onPoiPanelCategoryGroupClicked(poiGroup: String) {
        searchPlaces(poiGroup.toCategories(), FormattedString.from(poiGroup.toGroupStringRes()), poiGroup)
    }

    private fun searchPlaces(categories: List<String>, title: FormattedString, poiGroup: String) {
        // Without a search position there is nowhere to search around, so no request is made and
        // no event is emitted.
        val position = searchRequest.searchPosition ?: return
        // Each subscription is added to compositeDisposable so that onCleared can stop any search
        // still running. The results are moved to the main thread because LiveData's value setter
        // must be called there. A failed search only prints its stack trace and emits no event.
        compositeDisposable += naviSearchManager.searchPlaces(
            PlaceRequest(position, categories, SEARCH_RADIUS, maxResultsCount = MAX_RESULTS)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ places ->
                placeResultsSignal.value = PlaceResultsEvent(title, places.map { LazyPoiData(it) }, poiGroup)
            }, { it.printStackTrace() })
    }

    /**
     * Disposing here cancels pending searches, so no PlaceResultsEvent is set after the view model
     * is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * The radius and result cap sent with every PlaceRequest. The search returns at most 30
         * places within this radius of the search position.
         */
        private const val SEARCH_RADIUS = 50000
        private const val MAX_RESULTS = 30
    }
}
