/*
 * Hosts the route planner screen: it builds two fragment-scoped view models from the request in
 * its arguments and binds both to the layout. The planner view model drives navigation through
 * observed events such as opening search, routing options, the favourite dialog, the GPX repair
 * dialog, closing the screen and reporting a drive result. Layout heights from the toolbar, pager
 * header, indicator, button container and the error and loading views are merged with Rx into view
 * data for both view models. Subscriptions and the back listener start in onViewCreated and are
 * released in onDestroyView.
 */
package com.brilabex.navi.routescreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentRoutePlannerBinding
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.multiday.BottomSheetViewDataFunction
import com.brilabex.navi.multiday.RoutePlannerViewDataFunction
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerViewData
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.routescreen.result.RouteResult
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerFragmentViewModel
import com.brilabex.navi.routescreen.viewmodel.Scroll
import com.brilabex.navi.routescreen.viewmodel.SearchWaypoint
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.extensions.shareGpxFile
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.route.Route
import dagger.android.support.AndroidSupportInjection
import androidx.collection.SparseArrayCompat
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import javax.inject.Inject

class RoutePlannerFragment : Fragment() {

    companion object {

        /**
         * Keys of the arguments bundle; the request entry is removed once the view model has been
         * created, while the request code stays for reporting the result.
         */
        private const val ARG_REQUEST = "request"
        private const val ARG_REQUEST_CODE = "request_code"

        /**
         * The request code lets the caller find the RouteResult later through ActionResultManager,
         * and the request feeds the view model factory in onCreate.
         */
        fun newInstance(requestCode: Int, request: RoutePlannerRequest): RoutePlannerFragment =
            RoutePlannerFragment().also {
                it.arguments = Bundle().apply {
                    putInt(ARG_REQUEST_CODE, requestCode)
                    putParcelable(ARG_REQUEST, request)
                }
            }
    }

    /**
     * The view model itself is the back listener; it is registered in onViewCreated and
     * unregistered in onDestroyView, so registration follows the view, not the fragment.
     */
    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var bottomSheetViewModelFactory: BrilabexBottomSheetViewModel.Factory

    @Inject
    lateinit var viewModelFactory: RoutePlannerFragmentViewModel.Factory

    /**
     * Holds the most recently shown GPX repair dialog so its button handlers can dismiss it; each
     * new dialog replaces the reference.
     */
    private var gpxDialog: AlertDialog? = null
    private lateinit var binding: FragmentRoutePlannerBinding
    private lateinit var bottomSheetViewModel: BrilabexBottomSheetViewModel
    private lateinit var viewModel: RoutePlannerFragmentViewModel
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can collect
     * subscriptions again when the view is recreated.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the injected managers and factories are set
        // before any later lifecycle callback uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Each inline factory ignores modelClass and always builds its one model type, hence the
     * unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider runs the factory only when its store has no instance yet, so the
        // collapsed starting state is applied once and the model survives configuration changes.
        bottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return bottomSheetViewModelFactory.create(
                    BrilabexBottomSheetViewModel.Config(
                        BottomSheetBehavior.STATE_COLLAPSED,
                        true,
                        false
                    )
                ) as T
            }
        })[BrilabexBottomSheetViewModel::class.java]
        lifecycle.addObserver(bottomSheetViewModel)

        // The request must be present here, because of the non-null assertion; the bottom-sheet
        // model is passed in, so it has to be created first.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                viewModelFactory.create(requireArguments().getParcelable(ARG_REQUEST)!!, bottomSheetViewModel) as T

        })[RoutePlannerFragmentViewModel::class.java]
            .also { requireArguments().remove(ARG_REQUEST) }
            .also { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting the view lifecycle owner makes data-bound LiveData stop updating when the view
        // is destroyed, even though the fragment lives on.
        return FragmentRoutePlannerBinding.inflate(inflater, container, false)
            .also { binding = it }
            .also { it.lifecycleOwner = viewLifecycleOwner }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gpxDialog?.dismiss()
        gpxDialog = null
        // Disposing the layout subscriptions also unregisters the pager page callback through its
        // cancellable, before the view data they produced is cleared.
        compositeDisposable.clear()
        bottomSheetViewModel.clearViewData()
        backPressedManager.unregisterBackPressedListener(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // disable nested scrolling of the pager's inner RecyclerView
        (binding.routePlannerBottomSheet.getChildAt(0) as? RecyclerView)
            ?.apply { isNestedScrollingEnabled = false }

        binding.viewModel = viewModel
        binding.bottomSheetViewModel = bottomSheetViewModel

        // Paired with the unregister call in onDestroyView; registering again for a recreated view
        // is balanced by that call.
        backPressedManager.registerBackPressedListener(viewModel)
        // Pops this screen first, then emits the action on the signal keyed by the original
        // request code, which is how the opener receives the route result.
        viewModel.driveAction.observe(viewLifecycleOwner) { action: RouteResult ->
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
            ActionResultManager.getResultSignalFor<RouteResult>(requireArguments().getInt(ARG_REQUEST_CODE))
                .onNext(action)
        }
        viewModel.closeRouteScreen.observe(viewLifecycleOwner) {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
        }
        viewModel.addWaypoint.observe(viewLifecycleOwner) { searchWaypoint: SearchWaypoint -> openSearch(searchWaypoint) }
        viewModel.editOptions.observe(viewLifecycleOwner) { route: Route -> openRoutingOptions(route) }
        viewModel.saveFavoriteRoute.observe(viewLifecycleOwner) { route: Route -> openFavoriteDialog(route) }
        // Page changes from the view model are applied straight to the pager; the resulting page
        // callback also feeds the header-height stream below.
        viewModel.selectPage.observe(viewLifecycleOwner) { page: Int ->
            binding.routePlannerBottomSheet.currentItem = page
        }
        // Both recyclers receive scroll offsets separately, so the foreground and background lists
        // can be moved independently.
        viewModel.routePlannerRecyclerScroll.observe(viewLifecycleOwner) { scroll: Scroll ->
            binding.routePlannerRecycler.scrollBy(scroll.x, scroll.y)
        }
        viewModel.routePlannerBackgroundRecyclerScroll.observe(viewLifecycleOwner) { scroll: Scroll ->
            binding.routePlannerBackgroundRecycler.scrollBy(scroll.x, scroll.y)
        }
        // Scrolling both recyclers to the same position keeps the foreground and background lists
        // aligned after an item is added or updated.
        viewModel.routePlannerModelUpdateAction.observe(viewLifecycleOwner) { action: RoutePlannerModel.Action.AddOrUpdate ->
            binding.routePlannerRecycler.scrollToPosition(action.position)
            binding.routePlannerBackgroundRecycler.scrollToPosition(action.position)
        }
        // The pager becomes horizontal and the indicator is linked to it only once content exists;
        // the empty configure callback leaves the tabs without titles.
        viewModel.contentLoaded.observe(viewLifecycleOwner) {
            binding.routePlannerBottomSheet.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            TabLayoutMediator(binding.routePlannerBottomSheetIndicator, binding.routePlannerBottomSheet) { _, _ -> }.attach()
        }
        viewModel.shareRoute.observe(viewLifecycleOwner) { gpx ->
            requireContext().shareGpxFile(gpx)
        }
        viewModel.showDialog.observe(viewLifecycleOwner) { dialogComponent ->
            GuiUtils.showDialog(requireContext(), dialogComponent)
        }
        viewModel.showGpxRepairDialog.observe(viewLifecycleOwner) { showUseWaypoints ->
            showGpxRepairDialog(showUseWaypoints)
        }

        // Wraps the page-change callback as a stream; the cancellable removes the callback when
        // the subscription is disposed, so no listener outlives the view.
        val pageObservable = Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    emitter.onNext(position)
                }
            }
            binding.routePlannerBottomSheet.registerOnPageChangeCallback(callback)
            emitter.setCancellable {
                binding.routePlannerBottomSheet.unregisterOnPageChangeCallback(callback)
            }
        }
        // Seeding with the current item lets combineLatest produce a value before the user ever
        // swipes.
        val currentPageObservable = pageObservable.startWith(binding.routePlannerBottomSheet.currentItem)
        // Picks the header height of the visible page, so pageHeaderHeights needs an entry for
        // every page index; repeated equal heights, for example two pages both 120, are emitted
        // only once.
        val searchHeaderHeightObservable = Observable
            .combineLatest(
                currentPageObservable,
                viewModel.adapterBottomSheet.pageHeaderHeights,
                BiFunction<Int, SparseArrayCompat<Int>, Int> { currentPosition, pageHeaderHeights ->
                    pageHeaderHeights[currentPosition] ?: 0
                }
            )
            .distinctUntilChanged()
        // The content offset is the toolbar's bottom edge plus its bottom margin minus the
        // ornament bar, for example 200 + 16 - 24 = 192.
        val headerHeightForContentObservable = binding.routePlannerToolbar
            .observeHeight()
            .map {
                val marginParams = binding.routePlannerToolbar.layoutParams as ViewGroup.MarginLayoutParams
                binding.routePlannerToolbar.bottom + marginParams.bottomMargin -
                        resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)
            }
            .share() // needs to be shared between error/loading and content calculations
        // cache keeps one upstream subscription and replays the heights already seen to both
        // calculations that use it.
        val mapButtonAndBottomSheetObservable = binding.routePlannerBottomSheetButtonContainer
            .observeHeight()
            .cache()
        // combineLatest emits only after every source has produced a value, and
        // BottomSheetViewDataFunction receives the five inputs in this order, with the view height
        // passed twice.
        compositeDisposable += Observable.combineLatest(
            view.observeHeight(),
            Observable.combineLatest(
                searchHeaderHeightObservable
                    .filter { headerHeight: Int -> headerHeight > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.routePlannerBottomSheetIndicator.observeHeight(),
                Function3<Int, Int, Int, Int> { stateHeaderHeight: Int, peekHeight: Int, indicatorHeight: Int ->
                    stateHeaderHeight + peekHeight + indicatorHeight
                }
            ),
            view.observeHeight(),
            headerHeightForContentObservable,
            mapButtonAndBottomSheetObservable,
            BottomSheetViewDataFunction()
        ).subscribe { bottomSheetViewData -> bottomSheetViewModel.updateViewData(bottomSheetViewData) }

        // Same idea for the planner content, but the inner sum also adds the button container
        // height, for example 120 + 24 + 16 + 80 = 240, before RoutePlannerViewDataFunction
        // combines it with the other heights.
        compositeDisposable += Observable.combineLatest(
            headerHeightForContentObservable,
            binding.routePlannerLoadingLayout.observeHeight(),
            Observable.combineLatest(
                searchHeaderHeightObservable.filter { headerHeight: Int -> headerHeight > 0 },
                Observable.just(resources.getDimensionPixelSize(R.dimen.ornamentBarHeight)),
                binding.routePlannerBottomSheetIndicator.observeHeight(),
                mapButtonAndBottomSheetObservable,
                Function4<Int, Int, Int, Int, Int> { stateTopOffset: Int,
                                                     peekHeight: Int,
                                                     indicatorHeight: Int,
                                                     mapButtonAndBottomSheetHeight: Int ->
                    stateTopOffset + peekHeight + indicatorHeight + mapButtonAndBottomSheetHeight
                }
            ),
            binding.routePlannerErrorLayout.observeHeight(),
            Observable.just(resources.getDimensionPixelSize(R.dimen.toolbarWidthLandscapeWithMargin)),
            RoutePlannerViewDataFunction()
        ).subscribe { routePlannerViewData -> viewModel.setViewData(routePlannerViewData as RoutePlannerViewData) }
    }

    /**
     * Passes the waypoint's search coordinates, text, map-selection coordinates and config into an
     * AddWaypoint request with the fixed code shown.
     */
    private fun openSearch(searchWaypoint: SearchWaypoint) {
        val searchRequest = SearchRequest.AddWaypoint(
            8020,
            searchWaypoint.searchCoordinates,
            searchWaypoint.text,
            searchWaypoint.selectFromMapCoordinates,
            searchWaypoint.config
        )
        val fragment = SearchFragment.newInstance(searchRequest)

        // Replacing with a back-stack entry means pressing back returns to this planner.
        BrilabexFragmentManager.getBuilder(parentFragmentManager, fragment, "full_text_search_tag", Container.FRAGMENT_CONTAINER)
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    private fun openRoutingOptions(route: Route) {
        // The avoids screen starts from the routing options of the request that produced the
        // route.
        val avoidsFragment = AvoidsFragment.newInstance(route.routeRequest.routingOptions)
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            avoidsFragment,
            "fragment_routing_options_tag",
            Container.FRAGMENT_CONTAINER
        )
            .addToBackStack()
            .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
            .replace()
    }

    private fun openFavoriteDialog(route: Route) {
        // Shown on the parent fragment manager, so the dialog is tied to the same manager that
        // hosts this screen.
        BaseFavoriteNameDialogFragment.newInstance(route, R.string.add_to_favorites)
            .show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    /**
     * Each button reports its action to the view model and then dismisses the dialog; when
     * useWaypoints is false the third button is hidden and has no handler.
     */
    private fun showGpxRepairDialog(useWaypoints: Boolean = true) {
        // Inflated without a parent because the dialog supplies its own container through setView.
        val view = layoutInflater.inflate(R.layout.dialog_gpx_repair, null)
        view.findViewById<AppCompatButton>(R.id.repairButton)!!
            .setOnClickListener {
                viewModel.onGpxAction(RoutePlannerFragmentViewModel.UiGpxImportAction.REPAIR)
                gpxDialog?.dismiss()
            }
        view.findViewById<AppCompatButton>(R.id.importAsWaypointsButton)!!
            .setOnClickListener {
                viewModel.onGpxAction(RoutePlannerFragmentViewModel.UiGpxImportAction.IMPORT_AS_WAYPOINTS)
                gpxDialog?.dismiss()
            }
        view.findViewById<AppCompatButton>(R.id.useWaypointsButton)!!
            .apply {
                if (useWaypoints) {
                    setOnClickListener {
                        viewModel.onGpxAction(RoutePlannerFragmentViewModel.UiGpxImportAction.USE_WAYPOINTS)
                        gpxDialog?.dismiss()
                    }
                } else {
                    visibility = View.GONE
                }
            }

        // Cancelling by back or an outside tap reports no action and instead pops this screen from
        // the back stack.
        gpxDialog = AlertDialog.Builder(requireContext(), R.style.NaviAlertDialogTheme)
            .setView(view)
            .setCancelable(true)
            .setOnCancelListener { BrilabexFragmentManager.popBackStack(parentFragmentManager) }
            .setTitle(R.string.import_gpx_failed_title)
            .show()
    }
}
