/*
 * Hosts a search flow: it reads a required SearchRequest from its arguments, adds a results-list
 * child fragment once, and waits for the view model's selectedResult. When a result arrives, it
 * pops itself from the parent back stack and sends the result to the signal keyed by the request's
 * code. Back presses go to the child back stack between onViewCreated and onDestroyView. The
 * selection subscription lives from onCreate to onDestroy.
 */
package com.brilabex.navi.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.databinding.FragmentSearchBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.rx.plusAssign

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SearchFragment : Fragment(), BackPressedListener, MapRenderingDisabler {

    @Inject
    lateinit var logger: BrilabexLogger

    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var searchRequest: SearchRequest

    private val disposables = CompositeDisposable()

    private var searchResultsListFragmentAdded = false

    /**
     * Removes this fragment from the parent back stack, then delivers the result to whoever
     * listens on the request code's signal.
     */
    private fun <T> returnSearchResult(searchResult: FragmentResult<out T>) {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
        ActionResultManager.getResultSignalFor<Any>(searchRequest.searchRequestCode)
            .onNext(searchResult)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields exist for every later
        // lifecycle step.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing request fails at once, because both the result code and the child fragment
        // depend on it.
        searchRequest = arguments?.getParcelable<SearchRequest>(ARG_SEARCH_REQUEST)
            ?: throw IllegalArgumentException("SearchRequest is required.")

        // The view model is scoped to this fragment. Errors on the stream are only logged.
        disposables += ViewModelProvider(this).get(SearchFragmentViewModel::class.java)
            .selectedResult
            .subscribe({ returnSearchResult(it) }, { logger.e(TAG, it.toString()) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentSearchBinding.inflate(
            inflater, container, false
        ).root

    override fun onDestroy() {
        super.onDestroy()
        // Matches the subscription made in onCreate, so no result is forwarded after destruction.
        disposables.dispose()
    }

    /**
     * The answer comes from popping the child fragment manager's back stack rather than the
     * parent's.
     */
    override fun onBackPressed(): Boolean =
        BrilabexFragmentManager.popBackStackImmediate(childFragmentManager)

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so no back press reaches a fragment
        // without a view.
        backPressedManager.unregisterBackPressedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backPressedManager.registerBackPressedListener(this)

        // After recreation the child fragment comes back from saved state, so it is added only on
        // first creation. The flag also blocks a second add when the view is rebuilt on the same
        // instance.
        if (savedInstanceState == null && !searchResultsListFragmentAdded) {
            BrilabexFragmentManager.getBuilder(
                childFragmentManager,
                SearchResultsListFragment.newInstance(searchRequest),
                "full_text_search_result_tag",
                Container.CONTENT_CONTAINER
            ).add()
            searchResultsListFragmentAdded = true
        }
    }

    companion object {
        private const val TAG = "SearchFragment"

        private const val ARG_SEARCH_REQUEST = "ARG_SEARCH_REQUEST"

        /**
         * The request goes into the arguments so that it survives recreation and can be read back
         * in onCreate.
         */
        fun newInstance(searchRequest: SearchRequest) = SearchFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SEARCH_REQUEST, searchRequest)
            }
        }
    }
}
