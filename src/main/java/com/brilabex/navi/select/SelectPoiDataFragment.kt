/*
 * A fragment that lets the user choose a place and sends the chosen PoiDataInfo back to whoever
 * opened it, under the request code the caller supplied. newInstance stores a SelectPoiDataRequest
 * in the arguments. onCreate reads that request and builds the selection, POI detail, search and
 * compass view models from it. onViewCreated binds those view models to the layout and observes
 * their events. When the selection view model emits a result, returnResult publishes it and pops
 * this fragment off the back stack.
 */
package com.brilabex.navi.select

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.R
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.databinding.FragmentSelectPoiDataBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.map.viewmodel.SearchViewModel
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.poidetail.viewmodel.bindToCustomView
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.sdk.position.GeoCoordinates

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SelectPoiDataFragment : Fragment() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Assigned from the arguments in onCreate and read by the view model factories, openSearch and
     * returnResult, so none of these may run before onCreate.
     */
    private lateinit var selectRequest: SelectPoiDataRequest
    private lateinit var binding: FragmentSelectPoiDataBinding

    private lateinit var fragmentViewModel: SelectPoiDataFragmentViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var compassViewModel: CompassViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var selectPoiDataFragmentViewModelFactory: SelectPoiDataFragmentViewModel.Factory

    @Inject
    lateinit var poiDetailViewModelFactory: BrilabexPoiDetailViewModel.Factory

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    @Inject
    lateinit var cameraManager: CameraManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected factories and manager are already
        // set when onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // There is no fallback, so the fragment only starts when its arguments carry a request
        // under this key, as newInstance provides.
        selectRequest = arguments?.getParcelable(ARG_SELECT_REQUEST)
            ?: throw IllegalArgumentException("argument ARG_SELECT_REQUEST is missing")

        // ViewModelProvider calls this factory only when this fragment's store has no
        // SelectPoiDataFragmentViewModel yet. After a configuration change the stored instance is
        // returned unchanged, and the savedInstanceState passed here goes unused.
        fragmentViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The POI detail view model lives in the same fragment store, so it survives
                    // as long as the selection view model that wraps it.
                    val poiDetailViewModel = ViewModelProvider(
                        this@SelectPoiDataFragment,
                        object : ViewModelProvider.Factory {
                            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                                // Only the button configuration comes from the request; the
                                // remaining Config arguments are fixed for this screen.
                                return poiDetailViewModelFactory.create(
                                    BrilabexPoiDetailViewModel.Config(
                                        selectRequest.poiDetailButtonConfig,
                                        false, false, false, false, false, false, false,
                                        4,
                                        true,
                                        false
                                    )
                                ) as T
                            }
                        }
                    ).get(BrilabexPoiDetailViewModel::class.java)

                    return selectPoiDataFragmentViewModelFactory.create(
                        savedInstanceState,
                        poiDetailViewModel,
                        selectRequest
                    ) as T
                }
            }
        ).get(SelectPoiDataFragmentViewModel::class.java)

        // The search bar shows the request's hint and inflates an empty menu resource.
        searchViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return searchViewModelFactory.create(
                        hint = selectRequest.hint,
                        menu = R.menu.menu_empty
                    ) as T
                }
            }
        ).get(SearchViewModel::class.java)

        // The compass needs no per-request data, so the shared injected factory is enough.
        compassViewModel = ViewModelProvider(this, viewModelFactory).get(CompassViewModel::class.java)

        // The nested POI detail view model is registered separately, because registering its
        // parent does not register it.
        lifecycle.addObserver(fragmentViewModel)
        lifecycle.addObserver(fragmentViewModel.poiDetailViewModel)
        lifecycle.addObserver(compassViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root. onViewCreated depends on this binding field.
        binding = FragmentSelectPoiDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        compositeDisposable.dispose()

        // Mirrors the registrations in onCreate, so the view models stop receiving callbacks from
        // this destroyed fragment's lifecycle.
        lifecycle.removeObserver(fragmentViewModel)
        lifecycle.removeObserver(fragmentViewModel.poiDetailViewModel)
        lifecycle.removeObserver(compassViewModel)

        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The state saved here comes back as savedInstanceState in onCreate and is passed to the
        // view model factory when the view model is rebuilt.
        fragmentViewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        searchViewModel.navigationIconClick.observe(viewLifecycleOwner) {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
        }

        searchViewModel.openSearch.observe(viewLifecycleOwner) { position ->
            openSearch(position)
        }

        // Each emission from the selection view model goes straight to returnResult, which closes
        // this screen.
        fragmentViewModel.result.observe(viewLifecycleOwner, ::returnResult)

        binding.viewModel = fragmentViewModel
        binding.poiDetailViewModel = fragmentViewModel.poiDetailViewModel
        binding.searchViewModel = searchViewModel
        binding.compassViewModel = compassViewModel

        // Ties the POI detail view model to the root view for the life of the view, passing a
        // single-value observable.
        fragmentViewModel.poiDetailViewModel.bindToCustomView(viewLifecycleOwner, view, Observable.just(0))
    }

    /**
     * Replaces this fragment with full-text search and adds the change to the back stack, so Back
     * returns here. The search gets the same hint and button configuration as this screen.
     */
    private fun openSearch(searchPosition: GeoCoordinates) {
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager, SearchFragment.newInstance(
                SearchRequest.Select(
                    8015,
                    searchPosition,
                    selectRequest.hint,
                    selectRequest.poiDetailButtonConfig
                )
            ), "full_text_search_tag", Container.FRAGMENT_CONTAINER
        ).addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    /**
     * The result is published first, then the fragment is popped, so the listener for this request
     * code gets the data before this screen leaves.
     */
    internal fun returnResult(poiDataInfo: PoiDataInfo) {
        ActionResultManager.getResultSignalFor<Any>(selectRequest.fragmentRequestCode).onNext(poiDataInfo)
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
    }

    companion object {

        private const val ARG_SELECT_REQUEST = "ARG_SELECT_REQUEST"

        /**
         * The only shown way to build this fragment with the argument that onCreate requires.
         */
        fun newInstance(selectRequest: SelectPoiDataRequest) = SelectPoiDataFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_SELECT_REQUEST, selectRequest)
            }
        }
    }
}
