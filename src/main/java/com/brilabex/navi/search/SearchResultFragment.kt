/*
 * Builds the search results list shown inside a parent search fragment. getViewModel reads the
 * required SearchRequest, creates bottom sheet and POI detail view models scoped to this fragment,
 * takes the SearchFragmentViewModel stored in the parent, and combines them into a
 * SearchMultiResultFragmentViewModel. getViewModel stores that shared parent view model in a
 * field, and onSearchClicked later uses it, so the field must be set first. Navigation callbacks
 * act on fragment managers one or two levels up.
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
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.search.viewmodel.SearchMultiResultFragmentViewModel
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SearchResultFragment : BaseResultFragment() {

    @Inject
    lateinit var searchMultiResultFragmentViewModelFactory: SearchMultiResultFragmentViewModel.Factory
    @Inject
    lateinit var poiDetailButtonConfigNavi: PoiDetailButtonConfig

    /**
     * Reaches two levels up, to the manager that holds the parent fragment; requireParentFragment
     * throws if this fragment is not nested.
     */
    override val mainFragmentManager: FragmentManager
        get() = requireParentFragment().parentFragmentManager

    /**
     * Assigned only in getViewModel; onSearchClicked before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchFragmentViewModel: SearchFragmentViewModel

    override fun getViewModel(savedInstanceState: Bundle?): MultiResultFragmentViewModel {
        // Fails with IllegalArgumentException carrying this message when the argument is absent;
        // newInstance is what puts it there.
        val searchRequest = requireNotNull(arguments?.getParcelable<SearchRequest>(ARG_SEARCH_REQUEST)) {
            "SearchRequest is required."
        }
        // The factory runs only when this fragment's store has no instance yet, so the Config is
        // fixed at first creation and reused after configuration changes; modelClass is ignored.
        val recyclerBottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                recyclerBottomSheetViewModelFactory.create(BrilabexBottomSheetViewModel.Config()) as A
        }).get(BrilabexBottomSheetViewModel::class.java)
        val poiDetailViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                poiDetailViewModelFactory.create(
                    BrilabexPoiDetailViewModel.Config(
                        searchRequest.poiDetailButtonConfig ?: poiDetailButtonConfigNavi,
                        setAsStartEnabled = searchRequest.showAssignAsStart,
                        exploreNearbyPlaces = searchRequest.showExploreNearbyPlaces
                    )
                ) as A
        }).get(BrilabexPoiDetailViewModel::class.java)
        // Uses the default factory with the parent as owner, so it returns whatever instance the
        // parent's store already holds.
        searchFragmentViewModel = ViewModelProvider(requireParentFragment()).get(SearchFragmentViewModel::class.java)
        // savedInstanceState and isLayoutReady() are read only when the view model is first
        // created; later calls return the stored instance and ignore them.
        return ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                searchMultiResultFragmentViewModelFactory.create(
                    savedInstanceState,
                    recyclerBottomSheetViewModel,
                    poiDetailViewModel,
                    isLayoutReady,
                    PoiDataInfoTransformer(),
                    searchRequest,
                    searchFragmentViewModel,
                    resultsAdapter = ResultsAdapter(mapResultItemViewModelFactory),
                    poiCategories = emptyList()
                ) as A
        }).get(SearchMultiResultFragmentViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onPoiDetailDismissed() {
        // Pops the manager holding this fragment, whereas clearSearch pops the one holding the
        // parent.
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
    }

    override fun onSearchClicked(searchText: String) {
        // The query goes into the shared view model before the back stack is cleared.
        searchFragmentViewModel.setSearchQuery(searchText)
        BrilabexFragmentManager.clearBackStack(parentFragmentManager)
    }

    override fun clearSearch() {
        BrilabexFragmentManager.popBackStack(requireParentFragment().parentFragmentManager)
    }

    companion object {
        private const val ARG_SEARCH_REQUEST = "ARG_SEARCH_REQUEST"

        /**
         * The only shown path that sets ARG_SEARCH_REQUEST, which getViewModel requires.
         */
        fun newInstance(searchRequest: SearchRequest): SearchResultFragment {
            return SearchResultFragment().apply {
                arguments = bundleOf(ARG_SEARCH_REQUEST to searchRequest)
            }
        }
    }
}
