/*
 * The POI categories of the search ("more" in the POI panel): a tapped group is searched around
 * the request's position and its places open in the place results screen.
 */
package com.brilabex.navi.search.category

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.places.CategoriesFragment
import com.brilabex.navi.search.PlaceSearchResultFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.search.viewmodel.PlaceResultRequest
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.search.viewmodel.SearchResultsPoiCategoryViewModel
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.fragments.Container
import javax.inject.Inject

class SearchCategoriesFragment : CategoriesFragment() {

    @Inject
    lateinit var searchResultsPoiCategoryViewModelFactory: SearchResultsPoiCategoryViewModel.Factory

    private lateinit var searchRequest: SearchRequest
    private lateinit var searchResultsPoiCategoryViewModel: SearchResultsPoiCategoryViewModel

    /**
     * The request is read after super.onCreate. If it is missing, requireNotNull throws
     * IllegalArgumentException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchRequest = requireNotNull(arguments?.getParcelable<SearchRequest>(ARG_SEARCH_REQUEST)) {
            "SearchRequest is required."
        }
        // The view model is scoped to this fragment. After recreation the kept instance is
        // returned with the request it was first created with, and the factory is not called
        // again.
        searchResultsPoiCategoryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                searchResultsPoiCategoryViewModelFactory.create(searchRequest) as T
        })[SearchResultsPoiCategoryViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties each observer to the current view, so a recreated
        // view does not leave an earlier observer still active.
        categoriesFragmentViewModel.showCategory.observe(viewLifecycleOwner) {
            searchResultsPoiCategoryViewModel.onPoiPanelCategoryGroupClicked(it)
        }
        // The results go to the parent fragment's SearchFragmentViewModel before the new screen is
        // added. PlaceSearchResultFragment fetches that same instance from its own parent, which
        // is this fragment's parent as well.
        searchResultsPoiCategoryViewModel.placeResults.observe(viewLifecycleOwner) { event ->
            ViewModelProvider(requireParentFragment())[SearchFragmentViewModel::class.java]
                .setResults(event.title.getFormattedString(requireContext()).toString(), event.results)
            // Replacing the fragment in the content container while adding to the back stack lets
            // Back return to the categories. PlaceResultRequest carries the original
            // searchRequest, so the result screen keeps its button and start options.
            BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                PlaceSearchResultFragment.newInstance(PlaceResultRequest(searchRequest, event.poiGroup)),
                "place_results_tag",
                Container.CONTENT_CONTAINER
            ).addToBackStack().replace()
        }
    }

    companion object {
        private const val ARG_SEARCH_REQUEST = "ARG_SEARCH_REQUEST"

        /**
         * The request is stored under ARG_SEARCH_REQUEST, the same key that onCreate reads back.
         */
        fun newInstance(searchRequest: SearchRequest) = SearchCategoriesFragment().apply {
            arguments = bundleOf(ARG_SEARCH_REQUEST to searchRequest)
        }
    }
}
