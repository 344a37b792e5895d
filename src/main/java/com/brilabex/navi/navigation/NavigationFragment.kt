/*
 * Base screen for following a route on the map. It builds the map, route, infobar, search and
 * point-of-interest view models, binds them into a layout that the subclass supplies, and turns
 * their events into fragment transactions, toasts and dialogs. onCreate must create every view
 * model before onViewCreated reads them, because they are lateinit. onViewCreated wires LiveData
 * observers and Rx subscriptions and sets the binding variables. Every way out of the screen goes
 * through popFragment, which clears the route, pops the back stack once the fragment is started,
 * and publishes a FragmentResult on the ActionResultManager signal for 8008.
 */
package com.brilabex.navi.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.compass.viewmodel.SwitchableCompassViewModel
import com.brilabex.navi.databinding.LayoutBottomsheetRoutePlannerBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.map.poidetailbutton.CustomAddWaypointPoiDetailButtonConfig
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.map.viewmodel.SearchViewModel
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel
import com.brilabex.navi.mapinfo.viewmodel.InaccurateGpsViewModel
import com.brilabex.navi.navigation.viewmodel.NavigationFragmentViewModel
import com.brilabex.navi.navigation.viewmodel.RoutePreviewViewModel
import com.brilabex.navi.navigation.viewmodel.RouteProgressViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.DistanceToPositionSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.InfobarViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel
import com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterViewModel
import com.brilabex.navi.places.NearbyCategoriesFragment
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.poidetail.viewmodel.bindToCustomView
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.navi.routescreen.AvoidsFragment
import com.brilabex.navi.routescreen.RoutePlannerFragment
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.signpost.viewmodel.DirectionsSignpostsViewModel
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.extensions.navigateBackToLauncherActivity
import com.brilabex.navi.utils.extensions.share
import com.brilabex.navi.utils.extensions.shareLocation
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.fragments.FragmentTag
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.observeWrapContentHeight
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BottomSheetViewData
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.traffic.TrafficInfo
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.route.Route
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import javax.inject.Inject

/**
 * Subclasses supply the binding type T, the view model type M, the layout and the abstract members
 * below. Those members are read in onCreate, so they must be ready by then.
 */
abstract class NavigationFragment<T : ViewDataBinding, M : NavigationFragmentViewModel> :
        Fragment(), BackPressedListener {

    /**
     * The injected fields must be filled before super.onCreate's body continues, because onCreate
     * reads them right away.
     */
    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var poiDetailViewModelFactory: BrilabexPoiDetailViewModel.Factory

    @Inject
    lateinit var routeInfoBottomSheetViewModelFactory: BrilabexBottomSheetViewModel.Factory

    @Inject
    lateinit var routePreviewViewModelFactory: RoutePreviewViewModel.Factory

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    @Inject
    lateinit var mapDataModel: MapDataModel

    @Inject
    lateinit var currentRouteModel: CurrentRouteModel

    @Inject
    lateinit var poiDetailButtonConfig: PoiDetailButtonConfig

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Layout inflated in onCreateView. It must declare every BR variable that onViewCreated sets
     * on the binding.
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Passed unchanged to the route preview view model factory in onCreate.
     */
    protected abstract val navigationRequestor: Requestor

    /**
     * Its header, divider and recycler view heights feed the bottom sheet sizing in onViewCreated.
     */
    protected abstract val routePlannerLayout: LayoutBottomsheetRoutePlannerBinding

    protected abstract val quickMenuViewModel: QuickMenuViewModel

    /**
     * Read once in onCreate and stored in navigationFragmentViewModel. Later code uses the stored
     * copy, not this getter.
     */
    protected abstract val fragmentViewModel: M

    @FragmentTag
    protected abstract val fragmentTag: String

    protected abstract fun getNotificationCenterViewModel(): NotificationCenterViewModel

    /**
     * Open flag defaulting to true. Subclasses may override it.
     */
    protected open val isPoiDetailFullHeightLandscape: Boolean
        get() = true

    /**
     * The private and protected lateinit view models below are all assigned in onCreate. Reading
     * one before then throws UninitializedPropertyAccessException.
     */
    private lateinit var notificationCenterViewModel: NotificationCenterViewModel
    private lateinit var directionsSignpostsViewModel: DirectionsSignpostsViewModel
    private lateinit var searchViewModel: SearchViewModel

    protected lateinit var compassViewModel: SwitchableCompassViewModel
    private lateinit var routeProgressViewModel: RouteProgressViewModel
    protected lateinit var infobarViewModel: InfobarViewModel
    /**
     * Initialized only for an offroad route. The three slots below are initialized only otherwise,
     * so code must check the same route condition before using either set.
     */
    protected lateinit var distanceToPositionSlotViewModel: DistanceToPositionSlotViewModel
    protected lateinit var estimatedTimeSlotViewModel: EstimatedTimeSlotViewModel
    protected lateinit var remainingDistanceSlotViewModel: RemainingDistanceSlotViewModel
    protected lateinit var remainingTimeSlotViewModel: RemainingTimeSlotViewModel
    private lateinit var inaccurateGpsViewModel: InaccurateGpsViewModel
    private lateinit var zoomControlsViewModel: ZoomControlsViewModel
    private lateinit var currentStreetViewModel: CurrentStreetViewModel
    protected lateinit var poiDetailViewModel: BrilabexPoiDetailViewModel
    protected lateinit var routeInfoBottomSheetViewModel: BrilabexBottomSheetViewModel
    private lateinit var routePreviewViewModel: RoutePreviewViewModel

    protected lateinit var navigationQuickMenuViewModel: QuickMenuViewModel
    protected lateinit var navigationFragmentViewModel: M

    protected lateinit var binding: T

    /**
     * Holds the Rx subscriptions made in onViewCreated. It is cleared rather than disposed in
     * onDestroyView, so it stays usable when the view is created again.
     */
    protected val compositeDisposable = CompositeDisposable()

    /**
     * Pending pop started by popFragment. A new call cancels it, so only the latest result is
     * delivered.
     */
    private var popFragmentJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider scoped to this fragment returns the existing instance from the
        // fragment's ViewModelStore if there is one. That is how these view models survive
        // configuration changes.
        directionsSignpostsViewModel = ViewModelProvider(this, viewModelFactory)[DirectionsSignpostsViewModel::class.java]
        // Anonymous factory because SearchViewModel is built by an assisted factory. It runs only
        // when the store has no SearchViewModel yet. The unchecked cast holds because the
        // requested class is SearchViewModel.
        searchViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>): M {
                @Suppress("UNCHECKED_CAST")
                return searchViewModelFactory.create() as M
            }
        })[SearchViewModel::class.java]
        compassViewModel = ViewModelProvider(this, viewModelFactory)[SwitchableCompassViewModel::class.java]
        routeProgressViewModel = ViewModelProvider(this, viewModelFactory)[RouteProgressViewModel::class.java]
        infobarViewModel = ViewModelProvider(this, viewModelFactory)[InfobarViewModel::class.java]

        // An offroad route gets only the distance-to-position slot. Any other route, or no route
        // at all, gets the time and distance slots. onViewCreated repeats this check to decide
        // which binding variables to set.
        val route = mapDataModel.route
        if (route != null && route.isOffroad()) {
            distanceToPositionSlotViewModel = ViewModelProvider(this, viewModelFactory)[DistanceToPositionSlotViewModel::class.java]
        } else {
            estimatedTimeSlotViewModel = ViewModelProvider(this, viewModelFactory)[EstimatedTimeSlotViewModel::class.java]
            remainingDistanceSlotViewModel = ViewModelProvider(this, viewModelFactory)[RemainingDistanceSlotViewModel::class.java]
            remainingTimeSlotViewModel = ViewModelProvider(this, viewModelFactory)[RemainingTimeSlotViewModel::class.java]
        }

        // Created with a default Config. As with the other custom factories, the factory is only
        // called on first creation in this fragment's store.
        routeInfoBottomSheetViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>): M {
                @Suppress("UNCHECKED_CAST")
                return routeInfoBottomSheetViewModelFactory.create(BrilabexBottomSheetViewModel.Config()) as M
            }
        })[BrilabexBottomSheetViewModel::class.java]

        // The injected poiDetailButtonConfig decides the detail buttons. openAddWaypoint passes
        // its own config to the search screen instead.
        poiDetailViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>): M {
                @Suppress("UNCHECKED_CAST")
                return poiDetailViewModelFactory.create(BrilabexPoiDetailViewModel.Config(poiDetailButtonConfig)) as M
            }
        })[BrilabexPoiDetailViewModel::class.java]
        inaccurateGpsViewModel = ViewModelProvider(this, viewModelFactory)[InaccurateGpsViewModel::class.java]
        zoomControlsViewModel = ViewModelProvider(this, viewModelFactory)[ZoomControlsViewModel::class.java]
        currentStreetViewModel = ViewModelProvider(this, viewModelFactory)[CurrentStreetViewModel::class.java]
        // Reads the boolean "routePreview" argument. Missing arguments or a missing key both give
        // false.
        routePreviewViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>): M {
                @Suppress("UNCHECKED_CAST")
                return routePreviewViewModelFactory.create(arguments?.getBoolean("routePreview", false) ?: false, navigationRequestor) as M
            }
        })[RoutePreviewViewModel::class.java]
        // The abstract getters are read once here. Their results are kept, so the same instances
        // are observed, bound and removed later.
        navigationQuickMenuViewModel = quickMenuViewModel
        notificationCenterViewModel = getNotificationCenterViewModel()
        navigationFragmentViewModel = fragmentViewModel

        // These view models observe the fragment lifecycle, not the view lifecycle, so they
        // outlive view recreation. onDestroy removes the same seven.
        lifecycle.addObserver(routeInfoBottomSheetViewModel)
        lifecycle.addObserver(navigationFragmentViewModel)
        lifecycle.addObserver(poiDetailViewModel)
        lifecycle.addObserver(compassViewModel)
        lifecycle.addObserver(zoomControlsViewModel)
        lifecycle.addObserver(inaccurateGpsViewModel)
        lifecycle.addObserver(navigationQuickMenuViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates without attaching to the container, as Fragment.onCreateView expects. The
        // binding is kept for onViewCreated and subclasses.
        binding = DataBindingUtil.inflate<T>(inflater, layoutId, container, false)
        return binding.root
    }

    /**
     * Undoes the addObserver calls from onCreate. Any view model added there must also be removed
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(routeInfoBottomSheetViewModel)
        lifecycle.removeObserver(poiDetailViewModel)
        lifecycle.removeObserver(navigationFragmentViewModel)
        lifecycle.removeObserver(compassViewModel)
        lifecycle.removeObserver(zoomControlsViewModel)
        lifecycle.removeObserver(inaccurateGpsViewModel)
        lifecycle.removeObserver(navigationQuickMenuViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the route planner height subscription triggers its doOnDispose, which clears
        // the bottom sheet view data.
        compositeDisposable.clear()
        // Paired with the registration at the end of onViewCreated, so back presses reach this
        // fragment only while its view exists.
        backPressedManager.unregisterBackPressedListener(this)
    }

    /**
     * Returns false so the back press is not consumed. Subclasses override this to handle it.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Overrides must call super, otherwise the action menu stays open and the search screen is
     * never opened.
     */
    @CallSuper
    protected open fun onSearchClick(searchPosition: GeoCoordinates) {
        navigationQuickMenuViewModel.onCloseActionMenu()
        openSearch(searchPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties LiveData used by the layout's expressions to the view lifecycle, so updates stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        // All observers use viewLifecycleOwner, so they are removed with the view and are not
        // duplicated when the view is recreated.
        with(navigationQuickMenuViewModel) {
            soundChange.observe(viewLifecycleOwner) { infoToast -> showSoundsInfoToast(infoToast) }
            showToast.observe(viewLifecycleOwner, { component -> GuiUtils.showToast(requireContext(), component) })
            // A quick menu route-info event is forwarded to the fragment view model rather than
            // handled here.
            routeInfo.observe(viewLifecycleOwner) { navigationFragmentViewModel.onRouteInfoClick() }
            routeRecompute.observe(viewLifecycleOwner) { onRouteRecomputed(it) }
            openAddWaypoint.observe(viewLifecycleOwner) { openAddWaypoint(it) }
            removeNextWaypoint.observe(viewLifecycleOwner) { navigationFragmentViewModel.removeNextWaypoint() }
        }

        with(navigationFragmentViewModel) {
            showFancyToast.observe(viewLifecycleOwner, { component -> GuiUtils.showFancyToast(requireContext(), component) })
            saveFavoriteRoute.observe(viewLifecycleOwner) { route -> openFavoriteDialog(route) }
            openRouteOptions.observe(viewLifecycleOwner) { route -> openRoutingOptions(route) }
            openTrafficDetail.observe(viewLifecycleOwner) { openTrafficDetail(it) }
            openIncidentDetail.observe(viewLifecycleOwner) { openIncidentDetail(it) }
            routeFailed.observe(viewLifecycleOwner) { onNavigationError(it) }
            exitDialog.observe(viewLifecycleOwner) { requireActivity().finish() }
            // A route brief ends the screen with RESULT_OK and the brief as the result data.
            routeBriefJson.observe(viewLifecycleOwner) { routeBrief -> popFragment(FragmentResult(Activity.RESULT_OK, routeBrief)) }
            showDialog.observe(viewLifecycleOwner, { component -> GuiUtils.showDialog(requireContext(), component) })
            shareRouteDialog.observe(viewLifecycleOwner) { showShareRouteDialog(it) }
            startRouteScreen.observe(viewLifecycleOwner) { request -> goToRoutePlanner(request) }
        }

        with(searchViewModel) {
            // The receiver is qualified with this@NavigationFragment because inside
            // with(searchViewModel) the plain receiver would be the search view model.
            navigationIconClick.observe(viewLifecycleOwner) { this@NavigationFragment.navigateBackToLauncherActivity(navigationQuickMenuViewModel) }
            openDashboard.observe(viewLifecycleOwner) { navigationFragmentViewModel.openDashboard() }
            openSearch.observe(viewLifecycleOwner) { onSearchClick(it) }
        }

        with(poiDetailViewModel) {
            saveFavorite.observe(viewLifecycleOwner) { data -> BaseFavoriteNameDialogFragment.showCreateFavoriteDialog(data, parentFragmentManager) }
            exploreNearbyPlaces.observe(viewLifecycleOwner) { geoCoordinates -> goToPoiCategories(geoCoordinates) }
            shareLocation.observe(viewLifecycleOwner) { geoCoordinates -> requireContext().shareLocation(geoCoordinates) }
        }

        // These are Rx streams, not LiveData. They live in compositeDisposable and are cleared in
        // onDestroyView. Each one ends the screen through popFragment.
        compositeDisposable += navigationFragmentViewModel.newDestinationResult.subscribe { onNewDestination(it) }
        compositeDisposable += navigationFragmentViewModel.assignAsStartResult.subscribe { onAssignAsStart(it) }
        compositeDisposable += navigationFragmentViewModel.routeCanceled.subscribe { onRouteCanceled() }
        compositeDisposable += navigationFragmentViewModel.routeFinished.subscribe { onRouteFinished() }

        binding.setVariable(BR.quickMenuViewModel, navigationQuickMenuViewModel)
        binding.setVariable(BR.searchViewModel, searchViewModel)
        binding.setVariable(BR.directionsSignpostsViewModel, directionsSignpostsViewModel)
        binding.setVariable(BR.compassViewModel, compassViewModel)
        binding.setVariable(BR.routeProgressViewModel, routeProgressViewModel)
        binding.setVariable(BR.infobarViewModel, infobarViewModel)

        // Must pick the same branch as onCreate. Binding the other set would read uninitialized
        // lateinit properties.
        val route = mapDataModel.route
        if (route != null && route.isOffroad()) {
            binding.setVariable(BR.distanceToPositionViewModel, distanceToPositionSlotViewModel)
        } else {
            binding.setVariable(BR.estimatedTimeViewModel, estimatedTimeSlotViewModel)
            binding.setVariable(BR.remainingTimeViewModel, remainingTimeSlotViewModel)
            binding.setVariable(BR.remainingDistanceViewModel, remainingDistanceSlotViewModel)
        }

        binding.setVariable(BR.inaccurateGpsViewModel, inaccurateGpsViewModel)
        binding.setVariable(BR.currentStreetViewModel, currentStreetViewModel)
        binding.setVariable(BR.poiDetailViewModel, poiDetailViewModel)
        binding.setVariable(BR.routePreviewViewModel, routePreviewViewModel)
        binding.setVariable(BR.zoomControlsViewModel, zoomControlsViewModel)

        binding.setVariable(BR.notificationCenterViewModel, notificationCenterViewModel)

        // The bottom sheet variable takes the fragment view model's own routeInfoBsViewModel, not
        // routeInfoBottomSheetViewModel. The latter only receives the height data below.
        binding.setVariable(BR.bottomSheetViewModel, navigationFragmentViewModel.routeInfoBsViewModel)

        // If the route has already failed, the content view model is not bound and no bottom sheet
        // sizing is subscribed. Only the error is logged.
        if (navigationFragmentViewModel.routeFailed.value != null) {
            Log.e("NavigationFragment", "Uninitialized VM", navigationFragmentViewModel.routeFailed.value)
        } else {
            binding.setVariable(BR.contentViewModel, navigationFragmentViewModel.contentViewModel)

            // The with block returns the combined subscription, which is added to
            // compositeDisposable.
            compositeDisposable += with(routePlannerLayout) {
                val rootViewHeightObservable = view.observeHeight()
                val headerHeightObservable = header.observeHeight()
                val dividerHeightObservable = lineDivider.root.observeHeight()
                // Wrap-content height of the recycler view, measured against the content view
                // model's adapter, so it follows the item list.
                val recyclerViewHeightObservable = routePlannerRecyclerView.observeWrapContentHeight(navigationFragmentViewModel.contentViewModel.itemAdapter)
                // header height and the height of the route planner content below it
                val viewHeightObservable = Observable.combineLatest(headerHeightObservable, dividerHeightObservable, recyclerViewHeightObservable) { t1: Int, t2: Int, t3: Int ->
                    t1 to t2 + t3
                }
                // Emits only after the root and content streams have each emitted once. For
                // example, header 120, divider 2 and recycler 400 with root 1800 yield
                // BottomSheetViewData(1800, 120, 402, 0, 0).
                Observable.combineLatest(rootViewHeightObservable, viewHeightObservable) { root: Int, content: Pair<Int, Int> ->
                    BottomSheetViewData(root, content.first, content.second, 0, 0)
                }.doOnDispose { routeInfoBottomSheetViewModel.clearViewData() }
                        .subscribe { routeInfoBottomSheetViewModel.updateViewData(it) }
            }
        }

        // Passes a single-value Observable of 0 as the third argument.
        poiDetailViewModel.bindToCustomView(viewLifecycleOwner, view, Observable.just(0))

        // Registered last, after all observers and bindings are set up. Unregistered in
        // onDestroyView.
        backPressedManager.registerBackPressedListener(this)
    }

    /**
     * Body and subject are resolved to text with the current context before the share call.
     */
    private fun showShareRouteDialog(routeSharingData: RouteSharingManager.ShareData) {
        requireContext().share(routeSharingData.body.getFormattedString(requireContext()), routeSharingData.subject.getFormattedString(requireContext()), R.string.share)
    }

    /**
     * Result code 6 carries the point to assign as start. onNewDestination below uses code 3 for a
     * new destination.
     */
    private fun onAssignAsStart(poiDataInfo: PoiDataInfo) {
        popFragment(FragmentResult(6, poiDataInfo))
    }

    private fun onNewDestination(poiDataInfo: PoiDataInfo) {
        popFragment(FragmentResult(3, poiDataInfo))
    }

    /**
     * Unlike the FragmentResult paths, the Int overload also calls onRouteCanceled on the view
     * model before popping.
     */
    private fun onRouteCanceled() {
        popFragment(Activity.RESULT_CANCELED)
    }

    /**
     * Ends with result code 2 and no data.
     */
    private fun onRouteFinished() {
        popFragment(2)
    }

    /**
     * The Throwable goes into the Intent as the "extra_error" extra, and the Intent is returned
     * with RESULT_FIRST_USER.
     */
    private fun onNavigationError(error: Throwable) {
        val data = Intent().apply {
            putExtra("extra_error", error)
        }
        popFragment(FragmentResult(Activity.RESULT_FIRST_USER, data))
    }

    /**
     * Used for results that carry only a code. The data stays null.
     */
    private fun popFragment(resultCode: Int) {
        navigationFragmentViewModel.onRouteCanceled()
        popFragment(FragmentResult<Any?>(resultCode))
    }

    /**
     * Every exit from the screen ends here. The route is cleared right away, even though the pop
     * itself may be delayed.
     */
    protected fun <T> popFragment(resultData: FragmentResult<out T>) {
        navigationFragmentViewModel.clearRoute()
        // Cancelling the previous job means two quick exits deliver only the second result, and
        // the back stack is popped only once.
        popFragmentJob?.cancel()

        // launchWhenStarted suspends while the fragment is below STARTED, so the pop and the
        // result wait until the UI is visible again. The pop runs before the result is sent.
        popFragmentJob = lifecycleScope.launchWhenStarted {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
            ActionResultManager.getResultSignalFor<Any>(8008).onNext(resultData)
        }
    }

    private fun onRouteRecomputed(route: Route) {
        // A transport mode equal to 1 selects the walk fragment. Any other value selects the drive
        // fragment, each with its own tag.
        val (fragment, tag) = if (route.routeRequest.routingOptions.transportMode == 1) {
            WalkWithRouteFragment.newInstance() to "fragment_navigate_walk_tag"
        } else {
            DriveWithRouteFragment.newInstance() to "fragment_navigate_car_tag"
        }

        // This screen is popped first, then the new one is added in its place with addToBackStack.
        // The back stack depth stays the same.
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
        BrilabexFragmentManager.getBuilder(parentFragmentManager, fragment, tag,
                Container.FRAGMENT_CONTAINER)
                .allowReordering()
                .addToBackStack()
                .replace()
    }

    /**
     * The request carries 8007 and the position where the search starts.
     */
    private fun openSearch(searchPosition: GeoCoordinates) {
        BrilabexFragmentManager.getBuilder(parentFragmentManager,
                SearchFragment.newInstance(SearchRequest.Default(8007, searchPosition)),
                "full_text_search_tag", Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .replace()
    }

    /**
     * Shown as a dialog on the parent fragment manager, so it does not replace this screen.
     */
    private fun openFavoriteDialog(route: Route) {
        BaseFavoriteNameDialogFragment.newInstance(route, R.string.add_to_favorites).show(parentFragmentManager, "favorite_name_dialog_tag")
    }

    private fun openRoutingOptions(route: Route) {
        BrilabexFragmentManager.getBuilder(parentFragmentManager,
                AvoidsFragment.newInstance(route.routeRequest.routingOptions),
                "fragment_routing_options_tag", Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .replace()
    }

    private fun openTrafficDetail(trafficInfo: List<TrafficInfo>) {
    }

    private fun openIncidentDetail(incidentInfo: List<IncidentInfo>) {
    }

    private fun showSoundsInfoToast(component: Components.InfoToastComponent) {
        GuiUtils.showInfoToast(requireContext(), component)
    }

    /**
     * The fragmentTag is passed along with the request code 8052 and the coordinates.
     */
    private fun goToPoiCategories(geoCoordinates: GeoCoordinates) {
        BrilabexFragmentManager.getBuilder(parentFragmentManager, NearbyCategoriesFragment.newInstance(geoCoordinates, 8052, fragmentTag),
                "poi_group_tag", Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .allowReordering()
                .replace()
    }

    /**
     * Nothing changes unless the user confirms. Cancel has a null listener and only closes the
     * dialog.
     */
    private fun goToRoutePlanner(request: RoutePlannerRequest) {
        GuiUtils.showDialog(requireContext(), Components.DialogComponent(
                R.string.replace_offroad_route_title,
                R.string.replace_offroad_route_message,
                R.string.cancel,
                null,
                R.string.ok,
                { _, _ ->
                    BrilabexFragmentManager.clearBackStack(parentFragmentManager)
                    // The back stack is cleared before the routes. The planner then becomes the
                    // only entry added on top.
                    mapDataModel.clearRoutes()
                    BrilabexFragmentManager.getBuilder(parentFragmentManager, RoutePlannerFragment.newInstance(8017, request),
                            "fragment_route_screen_tag", Container.FRAGMENT_CONTAINER)
                            .addToBackStack()
                            .replace()
                }))
    }

    /**
     * Reuses the full-text search tag with an AddWaypoint request and its own button config
     * labeled add_as_waypoint.
     */
    private fun openAddWaypoint(searchPosition: GeoCoordinates) {
        BrilabexFragmentManager.getBuilder(parentFragmentManager, SearchFragment.newInstance(SearchRequest.AddWaypoint(8049, searchPosition, null, null, CustomAddWaypointPoiDetailButtonConfig(R.string.add_as_waypoint))),
                "full_text_search_tag", Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .replace()
    }
}
