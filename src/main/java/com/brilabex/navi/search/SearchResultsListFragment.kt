/*
 * Shows the search results list: it reads a SearchRequest from its arguments, builds the view
 * models that drive the list and toolbar, and turns their LiveData events into navigation,
 * dialogs, voice input and results sent through ActionResultManager. onCreate builds the view
 * models, taking the shared SearchFragmentViewModel from the parent fragment. onCreateView
 * inflates the list and toolbar, and onViewCreated subscribes to events for the view's lifetime,
 * adds the scroll listener and registers for back presses. The protected hooks use bindings and
 * view models that exist only after onCreate and onCreateView. Subclasses can override recycler
 * setup, toolbar inflation, keyboard handling and home/work cancellation.
 */
package com.brilabex.navi.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.util.Predicate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentSearchResultsListBinding
import com.brilabex.navi.databinding.LayoutSearchToolbarInternalBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.favorites.fragment.FavoritesFragment
import com.brilabex.navi.managemaps.ManageMapsActivity
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.search.adapters.RecentResultsAdapter
import com.brilabex.navi.search.category.SearchCategoriesFragment
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.PlaceResultRequest
import com.brilabex.navi.search.viewmodel.PlaceResultsEvent
import com.brilabex.navi.search.viewmodel.SearchFragmentViewModel
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel
import com.brilabex.navi.search.viewmodel.SearchResultsPoiCategoryViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel
import com.brilabex.navi.select.SelectPoiDataFragment
import com.brilabex.navi.select.SelectPoiDataRequest
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.hideKeyboard
import com.brilabex.navi.utils.hideKeyboardWhenDetached
import com.brilabex.navi.utils.startActivityWithFadeAnimation
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.views.ConditionalDividerItemDecoration
import com.brilabex.navi.views.SearchToolbar

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import javax.inject.Inject

/**
 * Open so subclasses can reuse the whole event wiring while swapping the toolbar, recycler setup
 * or keyboard behaviour through the protected hooks.
 */
open class SearchResultsListFragment : Fragment(), BackPressedListener, MapRenderingDisabler {

    protected lateinit var binding: FragmentSearchResultsListBinding
    /**
     * Typed loosely so subclasses can store any binding from setupToolbar; toolbarView below
     * narrows it again.
     */
    protected lateinit var toolbarBinding: ViewDataBinding

    /**
     * Casts on every access, so a subclass whose setupToolbar stores another binding type must
     * also override clearSearchFocus, internalShowKeyboard and internalHideKeyboard, or these
     * calls throw ClassCastException.
     */
    private val toolbarView: SearchToolbar
        get() = (toolbarBinding as LayoutSearchToolbarInternalBinding).toolbar

    /**
     * Cleared, not disposed, in onDestroy. It can still accept new subscriptions afterwards.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Filled from the fragment arguments in onCreate. It is read by the view model factories,
     * navigation and result signalling, so none of these may run before onCreate.
     */
    protected lateinit var searchRequest: SearchRequest
    protected lateinit var searchFragmentViewModel: SearchFragmentViewModel
    protected lateinit var searchResultsListViewModel: SearchResultsListViewModel

    @Inject
    lateinit var logger: BrilabexLogger

    @Inject
    lateinit var searchResultsPoiCategoryViewModelFactory: SearchResultsPoiCategoryViewModel.Factory
    /**
     * Owns POI category clicks. Its placeResults event leads to onPlaceResults.
     */
    private lateinit var searchResultsPoiCategoryViewModel: SearchResultsPoiCategoryViewModel

    @Inject
    lateinit var searchResultsListViewModelFactory: SearchResultsListViewModel.Factory

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var countryNameFormatter: CountryNameFormatter

    @Inject
    lateinit var homeViewModelFactory: HomeViewModel.Factory

    @Inject
    lateinit var workViewModelFactory: WorkViewModel.Factory

    @Inject
    lateinit var viewObjectModel: ViewObjectModel

    companion object {

        /**
         * Uses the base class. Subclasses call the two-argument overload with their own instance.
         */
        fun newInstance(searchRequest: SearchRequest): SearchResultsListFragment {
            return newInstance(SearchResultsListFragment(), searchRequest)
        }

        /**
         * The argument key must match the one read in onCreate, otherwise onCreate throws.
         */
        fun newInstance(fragment: SearchResultsListFragment, searchRequest: SearchRequest): SearchResultsListFragment {
            val bundle = Bundle()
            bundle.putParcelable("ARG_SEARCH_REQUEST", searchRequest)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every @Inject field is set before any later
        // lifecycle callback uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null request fails fast here, rather than later as an uninitialized
        // lateinit access.
        searchRequest = arguments?.getParcelable("ARG_SEARCH_REQUEST") ?: throw IllegalArgumentException("Argument ARG_SEARCH_REQUEST is missing.")

        // Scoped to the parent fragment's ViewModelStore, so this fragment and the result
        // fragments it pushes share the same instance. requireParentFragment throws if this
        // fragment is not nested.
        searchFragmentViewModel = ViewModelProvider(requireParentFragment()).get(SearchFragmentViewModel::class.java)

        // A custom factory is needed because the view model takes searchRequest. ViewModelProvider
        // calls create only when the store has no instance yet, so after a configuration change
        // the existing one is reused and the factory is skipped.
        searchResultsPoiCategoryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return searchResultsPoiCategoryViewModelFactory.create(searchRequest) as T
            }
        }).get(SearchResultsPoiCategoryViewModel::class.java)

        // Everything inside create runs only on first creation, including the capture of
        // savedInstanceState. After recreation the retained view model is returned as is, together
        // with the helper view models already in this fragment's store.
        searchResultsListViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                // Each helper view model lives in this fragment's store under its class key. The
                // list view model and the adapter therefore share the same home, work, position
                // and map-selection instances.
                val homeViewModel = ViewModelProvider(this@SearchResultsListFragment, object : ViewModelProvider.Factory {
                    override fun <U : ViewModel> create(modelClass: Class<U>): U {
                        return homeViewModelFactory.create(false) as U
                    }
                }).get(HomeViewModel::class.java)

                val workViewModel = ViewModelProvider(this@SearchResultsListFragment, object : ViewModelProvider.Factory {
                    override fun <U : ViewModel> create(modelClass: Class<U>): U {
                        return workViewModelFactory.create(false) as U
                    }
                }).get(WorkViewModel::class.java)

                // Uses the injected factory to build MyPositionViewModel.
                val myPositionViewModel = viewModelFactory?.let { ViewModelProvider(this@SearchResultsListFragment, it).get(MyPositionViewModel::class.java) }
                        ?: ViewModelProvider(this@SearchResultsListFragment).get(MyPositionViewModel::class.java)

                // Created with the default factory, so SelectFromMapViewModel must have a
                // constructor that factory can call.
                val selectFromMapViewModel = ViewModelProvider(this@SearchResultsListFragment).get(SelectFromMapViewModel::class.java)

                // The adapter receives the same item view models as the list view model, so clicks
                // in recent rows reach the same event sources.
                val recentResultsAdapter = RecentResultsAdapter(settingsManager, countryNameFormatter, homeViewModel, workViewModel, myPositionViewModel, selectFromMapViewModel)

                return searchResultsListViewModelFactory.create(
                        savedInstanceState,
                        searchFragmentViewModel,
                        homeViewModel,
                        workViewModel,
                        myPositionViewModel,
                        selectFromMapViewModel,
                        recentResultsAdapter,
                        searchRequest
                ) as T
            }
        }).get(SearchResultsListViewModel::class.java)

        // Lets both view models react to this fragment's lifecycle. They are removed again in
        // onDestroy.
        lifecycle.addObserver(searchResultsListViewModel)
        lifecycle.addObserver(searchResultsPoiCategoryViewModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchResultsListBinding.inflate(inflater, container, false)

        // Runs before setupToolbar. The decoration predicates read searchResultsListViewModel,
        // which onCreate has already set.
        binding.recycler.apply { initRecyclerView(this) }

        // Inflated into binding.container, not the root, so the toolbar sits inside the list
        // layout.
        setupToolbar(inflater, binding.container)

        return binding.root
    }

    protected open fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            setItemAnimator(DefaultItemAnimator())
            // Two decorations share the same orientation. The view model decides per child whether
            // the toolbar_divider or the plain divider is drawn. Adapter positions are passed as
            // lambdas, so a position is computed only when the view model asks for it.
            addItemDecoration(ConditionalDividerItemDecoration(context, layoutManager.orientation, Predicate<Pair<RecyclerView, View>> { pair ->
                val (parent, child) = pair
                searchResultsListViewModel.showLargeDivider { parent.getChildAdapterPosition(child) }
            }, R.drawable.toolbar_divider))
            addItemDecoration(ConditionalDividerItemDecoration(context, layoutManager.orientation, Predicate<Pair<RecyclerView, View>> { pair ->
                val (parent, child) = pair
                searchResultsListViewModel.showSmallDivider { parent.getChildAdapterPosition(child) }
            }, R.drawable.divider))
        }
    }

    protected open fun clearSearchFocus() {
        toolbarView.clearSearchFocus()
    }

    protected open fun internalShowKeyboard() {
        toolbarView.focusAndShowKeyboard()
    }

    protected open fun internalHideKeyboard() {
        toolbarView.hideKeyboard(logger)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 is the request code of the voice search started in onVoiceSearchRequest
        if (requestCode == 100) {
            // Result code and intent are forwarded unchanged, including cancellations. The view
            // model decides how to treat them.
            searchResultsListViewModel.onSpeechInput(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated, so a recreated view does not keep a second
        // listener on the old recycler.
        binding.recycler.clearOnScrollListeners()
        // Pairs with the registration at the end of onViewCreated, so back presses reach this
        // fragment only while it has a view.
        backPressedManager.unregisterBackPressedListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(searchResultsPoiCategoryViewModel)
        lifecycle.removeObserver(searchResultsListViewModel)
        // Clearing happens after super.onDestroy, once the lifecycle observers above have been
        // removed.
        compositeDisposable.clear()
    }

    /**
     * Notifies the view model and always returns false to the manager.
     */
    override fun onBackPressed(): Boolean {
        searchResultsListViewModel.onBackPressed()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes its state first. On recreation that bundle reaches the view model
        // factory as savedInstanceState, but only if the view model itself was not retained.
        searchResultsListViewModel.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(searchResultsListViewModel) {

            // Every observer uses viewLifecycleOwner, so it is dropped at onDestroyView and added
            // afresh for each new view, avoiding duplicate handlers after the back stack returns
            // here.
            navigateUp.observe(viewLifecycleOwner, Observer {
                // Pops from the parent fragment's own manager, which removes the whole parent
                // search screen, not just this list.
                BrilabexFragmentManager.popBackStack(requireParentFragment().parentFragmentManager)
            })

            goToManageMaps.observe(viewLifecycleOwner, Observer {
                goToManageMaps()
            })

            goToContinents.observe(viewLifecycleOwner, Observer {
                goToContinents()
            })

            voiceSearchRequest.observe(viewLifecycleOwner, Observer {
                onVoiceSearchRequest()
            })

            selectPoiData.observe(viewLifecycleOwner, Observer {
                selectPlace(it)
            })

            // Same path as startRoute: close the search screen, then emit the chosen result to
            // whoever listens on the request code.
            selectedFromMap.observe(viewLifecycleOwner, Observer {
                returnResult(it)
            })

            cancelHome.observe(viewLifecycleOwner, Observer {
                onCancelHome()
            })

            cancelWork.observe(viewLifecycleOwner, Observer {
                onCancelWork()
            })

            showDialog.observe(viewLifecycleOwner, Observer {
                GuiUtils.showDialog(requireContext(), it)
            })

            showPopupMenu.observe(viewLifecycleOwner, Observer {
                GuiUtils.showPopupMenu(it)
            })

            emptyInputSearch.observe(viewLifecycleOwner, Observer {
                Toast.makeText(context, R.string.start_typing, Toast.LENGTH_SHORT).show()
            })

            clearSearchToolbarFocus.observe(viewLifecycleOwner, Observer {
                onClearSearchToolbarFocus()
            })

            openPoiPanelMore.observe(viewLifecycleOwner, Observer {
                goToPoiCategories()
            })

            // Category clicks go to the category view model. Any PlaceResultsEvent it emits comes
            // back through placeResults below.
            openPoiCategory.observe(viewLifecycleOwner, Observer {
                searchResultsPoiCategoryViewModel.onPoiCategoryClicked(it)
            })

            openPoiPanelCategory.observe(viewLifecycleOwner, Observer {
                searchResultsPoiCategoryViewModel.onPoiPanelCategoryGroupClicked(it)
            })

            openFavorites.observe(viewLifecycleOwner, Observer {
                goToFavorites()
            })

            startRoute.observe(viewLifecycleOwner, Observer {
                startRoute(it)
            })

            placePoiData.observe(viewLifecycleOwner, Observer {
                // Passes the place straight to the shared parent view model without navigating
                // from here.
                searchFragmentViewModel.setPrimaryResult(it)
            })

            results.observe(viewLifecycleOwner, Observer {
                onSelectedSearchResults(it)
            })
        }

        with(searchResultsPoiCategoryViewModel) {
            placeResults.observe(viewLifecycleOwner, Observer {
                onPlaceResults(it)
            })
        }

        binding.searchViewModel = searchResultsListViewModel
        // Scroll state and position go to the view model. It decides, for example, whether to
        // clear toolbar focus, which comes back through clearSearchToolbarFocus.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                searchResultsListViewModel.onScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false when the list is at its top. It is passed
                // lazily, so the view model queries it only when needed.
                searchResultsListViewModel.onListScrolled(recyclerView) { recyclerView.canScrollVertically(-1) }
            }
        })

        // The keyboard opens only on first display, not when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            internalShowKeyboard()
        }

        // Hides the keyboard when the view is detached, so it does not stay open after this screen
        // is replaced.
        view.hideKeyboardWhenDetached(logger)

        // Registration happens last, after all observers are in place, and is undone in
        // onDestroyView.
        backPressedManager.registerBackPressedListener(this)
    }

    protected open fun setupToolbar(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is true, so the toolbar is added to container at once. The binding variable
        // lets the layout call into the list view model.
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_search_toolbar_internal, container, true).apply {
            toolbarBinding = this
            setVariable(BR.searchViewModel, searchResultsListViewModel)
        }
    }

    private fun goToManageMaps() = requireContext().startActivityWithFadeAnimation(ManageMapsActivity.offlineMapsIntent(requireContext()))

    private fun goToContinents() = requireContext().startActivityWithFadeAnimation(ManageMapsActivity.continentsIntent(requireContext()))

    /**
     * Replaces this fragment in the content container and adds the change to the back stack, so
     * the back press returns to the list.
     */
    private fun goToFavorites() = BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            FavoritesFragment.newInstance(8046),
            "fragment_favorites_tag",
            Container.CONTENT_CONTAINER
    ).addToBackStack().setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT).replace()


    private fun goToPoiCategories() {
        // Also allows fragment reordering in addition to the back stack and fade animations. The
        // categories screen receives the same searchRequest.
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                SearchCategoriesFragment.newInstance(searchRequest),
                "poi_group_tag",
                Container.CONTENT_CONTAINER
        ).addToBackStack().setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT).allowReordering().replace()
    }

    /**
     * Closes the parent search screen first, then sends the result on the signal keyed by the
     * request's code. The caller that opened the search receives it there.
     */
    private fun returnResult(searchResult: FragmentResult<PoiDataInfo>) {

        BrilabexFragmentManager.popBackStack(requireParentFragment().parentFragmentManager)
        ActionResultManager.getResultSignalFor<Any>(searchRequest.searchRequestCode).onNext(searchResult)
    }

    private fun startRoute(poiDataResult: FragmentResult<PoiDataInfo>) {

        BrilabexFragmentManager.popBackStack(requireParentFragment().parentFragmentManager)
        ActionResultManager.getResultSignalFor<Any>(searchRequest.searchRequestCode).onNext(poiDataResult)
    }

    private fun selectPlace(selectRequest: SelectPoiDataRequest) {
        // The current view object is cleared before the selection screen opens.
        viewObjectModel.clearViewObject()
        BrilabexFragmentManager.getBuilder(
                requireParentFragment().parentFragmentManager,
                SelectPoiDataFragment.newInstance(selectRequest),
                "select_poi_data_tag",
                if (selectRequest.isFavorite) Container.CONTENT_CONTAINER else Container.FRAGMENT_CONTAINER
        ).addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .replace()
    }

    /**
     * Drops toolbar focus and then hides the keyboard through the overridable hooks, so subclasses
     * with another toolbar can change both steps.
     */
    private fun onClearSearchToolbarFocus() {
        clearSearchFocus()
        internalHideKeyboard()
    }

    private fun onVoiceSearchRequest() {
        // Free-form model with the device's default locale. The result comes back in
        // onActivityResult under the same request code.
        val voiceSearchIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        voiceSearchIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        startActivityForResult(voiceSearchIntent, 100)
    }

    /**
     * Shown on the parent fragment's manager under a fixed tag. Subclasses may replace it.
     */
    protected open fun onCancelHome() {
        HomeHideDialogFragment.newInstance()
                .show(parentFragmentManager, "home_hide_dialog_tag")
    }

    protected open fun onCancelWork() {
        WorkHideDialogFragment.newInstance()
                .show(parentFragmentManager, "work_hide_dialog_tag")
    }


    private fun onSelectedSearchResults(result: Pair<FormattedString, List<LazyPoiData>>) {
        // Stores the resolved title text and the results in the shared parent view model before
        // navigating. The pushed fragment receives only the request, so the list data must already
        // be there.
        searchFragmentViewModel.setResults(result.first.getFormattedString(requireContext()).toString(), result.second)

        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                SearchResultFragment.newInstance(searchRequest),
                "msp_search_result_tag",
                Container.CONTENT_CONTAINER
        ).addToBackStack().replace()

    }

    private fun onPlaceResults(event: PlaceResultsEvent) {
        searchFragmentViewModel.setResults(event.title.getFormattedString(requireContext()).toString(), event.results)

        // The request is wrapped together with the event's poiGroup, so the results screen knows
        // both the original search and which POI group produced the places.
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                PlaceSearchResultFragment.newInstance(PlaceResultRequest(searchRequest, event.poiGroup)),
                "place_results_tag",
                Container.CONTENT_CONTAINER
        ).addToBackStack().replace()
    }

}
