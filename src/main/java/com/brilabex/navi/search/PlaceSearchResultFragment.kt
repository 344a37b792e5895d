/*
 * The result screen of a place category search (opened from the search list with the places of
 * one POI group): the same bottom-sheet list and POI detail as SearchResultFragment, driven by a
 * PlaceSearchMultiResultFragmentViewModel over the request's group.
 */
package com.brilabex.navi.search

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.search.viewmodel.MultiResultFragmentViewModel
import com.brilabex.navi.search.viewmodel.PlaceResultRequest
import com.brilabex.navi.search.viewmodel.PlaceSearchMultiResultFragmentViewModel
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This screen changes BaseResultFragment in three places: how the three view models are built,
 * where POI detail dismissal and clearSearch pop the back stack, and how a new search text reaches
 * the shared search view model.
 */
class PlaceSearchResultFragment : BaseResultFragment() {

    /**
     * The factory is filled by AndroidSupportInjection.inject in onAttach and is used only inside
     * the view model factory in getViewModel.
     */
    @Inject
    lateinit var placeSearchMultiResultFragmentViewModelFactory: PlaceSearchMultiResultFragmentViewModel.Factory
    /**
     * This is the fallback button config for POI detail, used when the search request does not
     * carry its own.
     */
    @Inject
    lateinit var poiDetailButtonConfig: PoiDetailButtonConfig

    /**
     * The fragment manager of the grandparent is used here, not this fragment's
     * parentFragmentManager. clearSearch pops from that same manager.
     */
    override val mainFragmentManager: FragmentManager
        get() = requireParentFragment().parentFragmentManager

    /**
     * This view model is shared with the parent fragment. It is assigned only in getViewModel, so
     * onSearchClicked throws UninitializedPropertyAccessException if it runs before getViewModel.
     */
    private lateinit var searchFragmentViewModel: SearchFragmentViewModel

    override fun getViewModel(savedInstanceState: Bundle?): MultiResultFragmentViewModel {
        // If the argument is missing, requireNotNull throws IllegalArgumentException, and the
        // screen fails at once instead of running without a request.
        val placeResultRequest = requireNotNull(arguments?.getParcelable<PlaceResultRequest>(ARG_PLACE_RESULT_REQUEST)) {
            "PlaceResultRequest is required."
        }
        val searchRequest = placeResultRequest.searchRequest
        // Each ViewModelProvider here is scoped to this fragment. After recreation the kept
        // instance is returned and the anonymous factory is not called again, so values captured
        // inside it only count the first time.
        val recyclerBottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                recyclerBottomSheetViewModelFactory.create(BrilabexBottomSheetViewModel.Config()) as A
        }).get(BrilabexBottomSheetViewModel::class.java)
        // The request's own button config wins when it has one. For example, a Select request uses
        // the caller's button, while a Default request has none and falls back to the injected
        // poiDetailButtonConfig.
        val poiDetailViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                poiDetailViewModelFactory.create(
                    BrilabexPoiDetailViewModel.Config(
                        searchRequest.poiDetailButtonConfig ?: poiDetailButtonConfig,
                        setAsStartEnabled = searchRequest.showAssignAsStart,
                        exploreNearbyPlaces = searchRequest.showExploreNearbyPlaces
                    )
                ) as A
        }).get(BrilabexPoiDetailViewModel::class.java)
        // This is taken from the parent fragment's store, so it is the same instance that
        // SearchCategoriesFragment fills with setResults before it opens this screen.
        searchFragmentViewModel = ViewModelProvider(requireParentFragment()).get(SearchFragmentViewModel::class.java)
        // savedInstanceState and the other view models are captured only when the view model is
        // first created. A later call returns the kept PlaceSearchMultiResultFragmentViewModel
        // unchanged.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                placeSearchMultiResultFragmentViewModelFactory.create(
                    savedInstanceState,
                    recyclerBottomSheetViewModel,
                    poiDetailViewModel,
                    isLayoutReady,
                    PoiDataInfoTransformer(),
                    placeResultRequest,
                    ResultsAdapter(mapResultItemViewModelFactory),
                    searchFragmentViewModel
                ) as A
        }).get(PlaceSearchMultiResultFragmentViewModel::class.java)
    }

    /**
     * Injection runs right after super.onAttach, so the injected fields are set before any later
     * lifecycle step of this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    /**
     * Closing POI detail pops one entry from parentFragmentManager, which leaves this result
     * screen.
     */
    override fun onPoiDetailDismissed() {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
    }

    /**
     * The query is set on the shared view model first, and only then is the back stack of
     * parentFragmentManager cleared, so the query is already in place when this fragment is
     * removed.
     */
    override fun onSearchClicked(searchText: String) {
        searchFragmentViewModel.setSearchQuery(searchText)
        BrilabexFragmentManager.clearBackStack(parentFragmentManager)
    }

    /**
     * This pops from requireParentFragment().parentFragmentManager, one level above the manager
     * that onPoiDetailDismissed pops.
     */
    override fun clearSearch() {
        BrilabexFragmentManager.popBackStack(requireParentFragment().parentFragmentManager)
    }

    companion object {
        private const val ARG_PLACE_RESULT_REQUEST = "ARG_PLACE_RESULT_REQUEST"

        /**
         * Using this builder is the only way the request reaches getViewModel, which reads it back
         * under ARG_PLACE_RESULT_REQUEST.
         */
        fun newInstance(placeResultRequest: PlaceResultRequest): PlaceSearchResultFragment {
            return PlaceSearchResultFragment().apply {
                arguments = bundleOf(ARG_PLACE_RESULT_REQUEST to placeResultRequest)
            }
        }
    }
}
