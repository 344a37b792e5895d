/*
 * Runs the multi-day route planner screen. It creates a bottom-sheet view model and a planner view
 * model from the fragment arguments, binds both to the layout, and turns the planner's events into
 * navigation, dialogs, scrolling and an activity result. Layout heights of the toolbar, headers,
 * page indicator, buttons and root view are watched as Rx streams and combined into view data
 * pushed into both view models. Injection must run before onCreate, and the bottom-sheet view
 * model must exist before the planner's factory runs, because the planner receives it.
 * Subscriptions and the back-press listener are tied to the view and released in onDestroyView.
 */
package com.brilabex.navi.multiday

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentMultidayPlannerBinding
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.multiday.dialog.MultiDayCreateNameDialogFragment
import com.brilabex.navi.routescreen.AvoidsFragment
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routescreen.viewmodel.SearchWaypoint
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.extensions.shareGpxFile
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.route.Route
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MultidayPlannerFragment : Fragment() {

    /**
     * Holds the layout-height subscriptions made in onViewCreated; it is cleared rather than
     * disposed in onDestroyView, so the same container accepts new subscriptions when the view is
     * recreated.
     */
    private val compositeDisposable = CompositeDisposable()


    @Inject
    lateinit var viewModelFactory: MultidayPlannerFragmentViewModel.Factory
    private lateinit var viewModel: MultidayPlannerFragmentViewModel

    @Inject
    lateinit var bottomSheetViewModelFactory: BrilabexBottomSheetViewModel.Factory
    private lateinit var bottomSheetViewModel: BrilabexBottomSheetViewModel

    private lateinit var binding: FragmentMultidayPlannerBinding

    @Inject
    lateinit var backPressedManager: BackPressedManager

    override fun onAttach(context: Context) {
        // Fills the injected factories and manager before any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The anonymous factory captures this config, but ViewModelProvider only calls it when its
        // store has no instance yet, so after recreation the existing view model is reused
        // unchanged.
        val config = BrilabexBottomSheetViewModel.Config(4, true, false)
        bottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                bottomSheetViewModelFactory.create(config) as T
        })[BrilabexBottomSheetViewModel::class.java]

        lifecycle.addObserver(bottomSheetViewModel)

        // newInstance always stores the request, so a missing value means the fragment was built
        // another way; it fails immediately instead of producing a half-initialised view model.
        val argRequest: RoutePlannerRequest = arguments?.getParcelable(ARG_REQUEST)
            ?: throw IllegalArgumentException("Argument $ARG_REQUEST is missing.")

        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // newInstance omits the key when no trip id is given, so the default -1 comes back
                // and is mapped to null; for example, newInstance(req, 5) yields null, and
                // newInstance(req, 5, 42) yields 42.
                val multidayId = requireArguments().getLong(ARG_MULTIDAY_TRIP_ID, -1)
                return viewModelFactory.create(
                    argRequest,
                    bottomSheetViewModel,
                    if (multidayId != -1L) {
                        multidayId
                    } else null
                ) as T
            }
        })[MultidayPlannerFragmentViewModel::class.java]
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentMultidayPlannerBinding.inflate(inflater, container, false)
        .apply {
            // Stored for onViewCreated and the observers, which all go through this binding
            // instead of the returned root.
            binding = this

            // Ties data-binding updates to the view's lifecycle, so they stop when the view is
            // destroyed even though the fragment lives on.
            lifecycleOwner = viewLifecycleOwner

            val layoutManager = LinearLayoutManager(planerTripRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            planerTripRecycler.layoutManager = layoutManager

            // The divider is only added when the drawable resolves; a null drawable leaves the
            // trip list without decoration.
            ContextCompat.getDrawable(planerTripRecycler.context, R.drawable.divider)?.let {
                val dividerItemDecoration = DividerItemDecoration(context, layoutManager.orientation)
                dividerItemDecoration.setDrawable(it)
                planerTripRecycler.addItemDecoration(dividerItemDecoration)
            }
        }.root

    override fun onDestroyView() {
        super.onDestroyView()

        compositeDisposable.clear()

        // Pairs with the updateViewData subscription in onViewCreated, whose source views are
        // about to disappear.
        bottomSheetViewModel.clearViewData()

        // Pairs with the registration in onViewCreated, so only the current view's lifetime
        // receives back presses.
        backPressedManager.unregisterBackPressedListener(viewModel)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.routePlannerBottomSheet.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
        binding.viewModel = viewModel
        binding.bottomSheetViewModel = bottomSheetViewModel

        backPressedManager.registerBackPressedListener(viewModel)

        // The stored request code is handed to setResult as the activity's result code, and the
        // extra under ARG_RESULT_DATA is an array of the route followed by its preview flag; the
        // view model is cleared before the activity finishes.
        viewModel.driveAction.observe(viewLifecycleOwner) { result ->
            viewModel.clear()
            requireActivity().setResult(
                requireArguments().getInt(ARG_REQUEST_CODE),
                Intent().apply { putExtra(ARG_RESULT_DATA, arrayOf(result.route, result.isPreview)) }
            )
            requireActivity().finish()
        }

        viewModel.closeRouteScreen.observe(viewLifecycleOwner) {
            viewModel.clear()
            requireActivity().finish()
        }

        viewModel.addWaypoint.observe(viewLifecycleOwner) { searchWaypoint ->
            openSearch(searchWaypoint)
        }

        viewModel.editOptions.observe(viewLifecycleOwner) { route ->
            openRoutingOptions(route)
        }

        viewModel.saveFavoriteRoute.observe(viewLifecycleOwner) { route ->
            openFavoriteDialog(route)
        }

        // Moves the bottom-sheet pager to the page the view model chose.
        viewModel.selectPage.observe(viewLifecycleOwner) { position ->
            binding.routePlannerBottomSheet.currentItem = position
        }

        // scrollBy takes relative offsets, so each emission shifts the list by x and y from
        // wherever it currently is.
        viewModel.routePlannerRecyclerScroll.observe(viewLifecycleOwner) { scroll ->
            binding.routePlannerRecycler.scrollBy(scroll.x, scroll.y)
        }

        viewModel.routePlannerBackgroundRecyclerScroll.observe(viewLifecycleOwner) { scroll ->
            binding.routePlannerBackgroundRecycler.scrollBy(scroll.x, scroll.y)
        }

        // Both recyclers jump to the same position, keeping the foreground and background lists
        // aligned.
        viewModel.routePlannerModelUpdateAction.observe(viewLifecycleOwner) { action ->
            with(action) {
                binding.routePlannerRecycler.scrollToPosition(position)
                binding.routePlannerBackgroundRecycler.scrollToPosition(position)
            }
        }

        // Switches the pager to horizontal paging and links the indicator to it; the empty tab
        // callback means tabs only mirror page count and selection.
        viewModel.contentLoaded.observe(viewLifecycleOwner) {
            binding.routePlannerBottomSheet.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            TabLayoutMediator(binding.routePlannerBottomSheetIndicator, binding.routePlannerBottomSheet) { _, _ -> }.attach()
        }

        viewModel.shareRoute.observe(viewLifecycleOwner) { coordinates ->
            requireContext().shareGpxFile(coordinates)
        }

        viewModel.onTripSelected.observe(viewLifecycleOwner) { selectedPosition ->
            binding.planerTripRecycler.smoothScrollToPosition(selectedPosition)
        }

        // The pair supplies the first two arguments of the name dialog, which is shown with the
        // add-trip title.
        viewModel.saveMultiDayTripDialog.observe(viewLifecycleOwner) { origins ->
            MultiDayCreateNameDialogFragment.newInstance(
                origins.first, origins.second,
                R.string.multiday_add_trip

            ).show(parentFragmentManager, "favorite_name_dialog_tag")
        }

        // ================================ BottomSheet ================================
        val fragmentView = view
        // Cold stream: each subscriber registers its own page callback and gets the current page
        // first, then every selection; disposing a subscription unregisters its callback.
        val currentBottomSheetPage = Observable.create<Int> { emitter ->
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    emitter.onNext(position)
                }
            }
            binding.routePlannerBottomSheet.registerOnPageChangeCallback(callback)

            emitter.setCancellable {
                binding.routePlannerBottomSheet.unregisterOnPageChangeCallback(callback)
            }
        }.startWith(binding.routePlannerBottomSheet.currentItem)

        val pageHeaderHeights = viewModel.adapterBottomSheet.pageHeaderHeights
        // Emits only after both a page and the header heights are known, and drops repeats so a
        // page change with an equal header height causes no new layout pass.
        val expectedHeaderHeight = Observable.combineLatest(currentBottomSheetPage, pageHeaderHeights) { currentPage, pageHeights -> currentHeaderHeight(currentPage, pageHeights) }
            .distinctUntilChanged()

        // Toolbar bottom edge plus its bottom margin, minus the ornament bar; for example, a
        // bottom of 200, a margin of 16 and an ornament bar of 24 give 192. share() lets both
        // combined streams use one height listener while subscribed.
        val routePlannerToolbarHeight = binding.routePlannerToolbar.observeHeight().map {
            binding.routePlannerToolbar.bottom + (binding.routePlannerToolbar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin - resources.getDimensionPixelSize(
                R.dimen.ornamentBarHeight
            )
        }.share()

        // Confirm button height plus its bottom margin, for example 48 + 8 = 56; cache() replays
        // the last value to the second subscriber, which may subscribe after it was first
        // computed.
        val actionButtonHeight = binding.routePlannerBottomSheetButtonContainer.observeHeight().map {
            binding.routePlannerConfirmButton.height +
                    (binding.routePlannerConfirmButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        }.cache()

        // Builds bottom-sheet view data from the root view height (passed twice), the peek header
        // total, the toolbar height and the button height. Zero header heights, seen before the
        // pages are laid out, are filtered out. For example, header 120 + ornament 24 + indicator
        // 12 gives 156. Nothing is emitted until every source has emitted once.
        compositeDisposable += Observable.combineLatest(
            fragmentView.observeHeight(),
            Observable.combineLatest(
                expectedHeaderHeight.filter { it > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.routePlannerBottomSheetIndicator.observeHeight()
            ) { headerHeight: Int, ornamentBarHeight: Int, indicatorHeight: Int ->
                headerHeight + ornamentBarHeight + indicatorHeight
            },
            fragmentView.observeHeight(),
            routePlannerToolbarHeight,
            actionButtonHeight,
            BottomSheetViewDataFunction()
        )
            .subscribe(bottomSheetViewModel::updateViewData)

        // Builds the planner's own view data from the toolbar height, the loading and error layout
        // heights, and the header total including the action button, for example 120 + 24 + 12 +
        // 56 = 212, plus the landscape toolbar width dimension, combined by
        // RoutePlannerViewDataFunction.
        compositeDisposable += Observable.combineLatest(
            routePlannerToolbarHeight,
            binding.routePlannerLoadingLayout.observeHeight(),
            Observable.combineLatest(
                expectedHeaderHeight.filter { it > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.routePlannerBottomSheetIndicator.observeHeight(),
                actionButtonHeight
            ) { headerHeight: Int, ornamentBarHeight: Int, indicatorHeight: Int, buttonHeight: Int ->
                headerHeight + ornamentBarHeight + indicatorHeight + buttonHeight
            },
            binding.routePlannerErrorLayout.observeHeight(),
            Observable.just(resources.getDimensionPixelSize(R.dimen.toolbarWidthLandscapeWithMargin)),
            RoutePlannerViewDataFunction()
        )
            .subscribe(viewModel::setViewData)
    }
    // The header height of the visible bottom-sheet page, or 0 while that page has not reported one.
    private fun currentHeaderHeight(currentPage: Int, pageHeights: SparseArrayCompat<Int>): Int =
        pageHeights[currentPage] ?: 0

    private fun openFavoriteDialog(route: Route) {
        // Shown with the same tag as the multi-day name dialog.
        BaseFavoriteNameDialogFragment.newInstance(
            route,
            R.string.add_to_favorites
        ).show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    /**
     * Replaces the shared fragment container with the avoid options of the current route; the
     * back-stack entry lets back return to this planner.
     */
    private fun openRoutingOptions(route: Route) {
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            AvoidsFragment.newInstance(route.routeRequest.routingOptions),
            "fragment_routing_options_tag",
            Container.FRAGMENT_CONTAINER
        ).addToBackStack().setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT).replace()
    }

    private fun openSearch(searchWaypoint: SearchWaypoint) {
        // The coordinates, text, map-selection coordinates and config are copied unchanged from
        // the waypoint the view model emitted.
        val searchRequest = SearchRequest.AddWaypoint(
            8020,
            searchWaypoint.searchCoordinates,
            searchWaypoint.text,
            searchWaypoint.selectFromMapCoordinates,
            searchWaypoint.config
        )

        // Opens search in the shared container with a back-stack entry, so closing search returns
        // to this planner.
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            SearchFragment.newInstance(searchRequest),
            "full_text_search_tag",
            Container.FRAGMENT_CONTAINER
        ).addToBackStack().setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT).replace()
    }

    companion object {
        private const val ARG_REQUEST = "arg_request"
        private const val ARG_REQUEST_CODE = "arg_request_code"
        private const val ARG_MULTIDAY_TRIP_ID = "arg_multiday_trip_id"

        /**
         * Public because callers read the activity result extras under this key.
         */
        const val ARG_RESULT_DATA = "arg_result_data"

        fun newInstance(
            request: RoutePlannerRequest,
            requestCode: Int,
            multidayTripId: Long? = null
        ): MultidayPlannerFragment {
            val fragment = MultidayPlannerFragment()
            val arguments = Bundle().apply {
                putParcelable(ARG_REQUEST, request)
                putInt(ARG_REQUEST_CODE, requestCode)
                // The key is only written for a real id, which is what lets onCreate treat its
                // absence, read back as -1, as no trip.
                multidayTripId?.let {
                    putLong(ARG_MULTIDAY_TRIP_ID, it)
                }
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
