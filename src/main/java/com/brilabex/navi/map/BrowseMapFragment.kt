/*
 * Runs the main map screen. It builds a set of view models scoped to this fragment, hands them to
 * the data-bound layout, and turns their events into fragment transactions, dialogs, snackbars and
 * activity launches. Rx streams are subscribed once in onCreate and cleared in onDestroy. LiveData
 * is observed against the view lifecycle in onViewCreated, so those handlers end with the view.
 * Every screen change goes through BrilabexFragmentManager into the shared fragment container with a
 * back stack entry, and route planner requests first pass an offroad-route check against
 * MapDataModel.
 */
package com.brilabex.navi.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brilabex.navi.R
import com.brilabex.navi.compass.viewmodel.CompassViewModel
import com.brilabex.navi.databinding.FragmentBrowseMapBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.favorites.dialog.BaseFavoriteNameDialogFragment
import com.brilabex.navi.lockaction.viewmodel.LockActionViewModel
import com.brilabex.navi.managemaps.ManageMapsActivity
import com.brilabex.navi.managers.backpressed.BackPressedListener
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.tracking.dialog.TrackingCreateDialogFragment
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.managers.transport.toRoutingOptions
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.map.viewmodel.BrowseMapFragmentViewModel
import com.brilabex.navi.map.viewmodel.SearchViewModel
import com.brilabex.navi.mapinfo.viewmodel.CurrentStreetViewModel
import com.brilabex.navi.mapinfo.viewmodel.InaccurateGpsViewModel
import com.brilabex.navi.navigation.DriveWithRouteFragment
import com.brilabex.navi.navigation.WalkWithRouteFragment
import com.brilabex.navi.places.NearbyCategoriesFragment
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.poidetail.viewmodel.bindToBrilabexToolbar
import com.brilabex.navi.quickmenu.di.BrowseMap
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.viewmodel.BrowseMapQuickMenuViewModel
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel
import com.brilabex.navi.routescreen.RoutePlannerFragment
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.search.SearchFragment
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel
import com.brilabex.navi.speed.viewmodel.SpeedViewModel
import com.brilabex.navi.tracklist.dialog.TrackListOpenDialog
import com.brilabex.navi.trackplanner.TrackPlannerFragment
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.PermissionsUtils
import com.brilabex.navi.utils.extensions.navigateBackToLauncherActivity
import com.brilabex.navi.utils.extensions.shareLocation
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentAnim
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.startActivityForResultWithFadeAnimation
import com.brilabex.navi.zoomcontrols.viewmodel.ZoomControlsViewModel
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Acts as a back-press listener so the quick menu and map view models can consume the back key
 * before the activity handles it.
 */
class BrowseMapFragment : Fragment(), BackPressedListener {

    companion object {
        const val ARG_GPX_DATA = "arg_gpx_data"

        /**
         * The GPX may be null; a null is stored as is, and onViewCreated then skips the import.
         */
        fun newInstance(gpx: Gpx?) = BrowseMapFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_GPX_DATA, gpx)
            }
        }
    }

    /**
     * All injected fields are lateinit and are filled by AndroidSupportInjection in onAttach, so
     * they must not be read before that.
     */
    @Inject
    lateinit var backPressedManager: BackPressedManager

    @Inject
    lateinit var mapDataModel: MapDataModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var searchViewModelFactory: SearchViewModel.Factory

    @Inject
    lateinit var browseMapViewModelFactory: BrowseMapFragmentViewModel.Factory

    @Inject
    lateinit var poiDetailViewModelFactory: BrilabexPoiDetailViewModel.Factory

    /**
     * The BrowseMap qualifier selects which QuickMenuItemProvider binding is injected for this
     * screen's quick menu.
     */
    @Inject
    @BrowseMap
    lateinit var quickMenuItemProvider: QuickMenuItemProvider

    @Inject
    lateinit var quickMenuViewModelFactory: BrowseMapQuickMenuViewModel.Factory

    @Inject
    lateinit var gpxImporter: GpxImporter

    @Inject
    lateinit var rxNavigationManager: RxNavigationManager

    @Inject
    lateinit var transportModeManager: TransportModeManager

    @Inject
    lateinit var poiDetailButtonConfig: PoiDetailButtonConfig

    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBrowseMapBinding
    private lateinit var browseMapViewModel: BrowseMapFragmentViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var quickMenuMapViewModel: QuickMenuViewModel
    private lateinit var compassViewModel: CompassViewModel
    private lateinit var lockActionViewModel: LockActionViewModel
    private lateinit var inaccurateGpsViewModel: InaccurateGpsViewModel
    private lateinit var zoomControlsViewModel: ZoomControlsViewModel
    private lateinit var currentStreetViewModel: CurrentStreetViewModel
    private lateinit var speedViewModel: SpeedViewModel
    private lateinit var speedLimitViewModel: SpeedLimitViewModel

    /**
     * Collects the Rx subscriptions made in onCreate so that onDestroy can end them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by goToDriveWithRoute and goToDriveWithOffroadRoute, so a new drive request cancels
     * any pending launch from either one.
     */
    private var driveWithRouteJob: Job? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields exist before any later
        // lifecycle callback touches them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onBackPressed(): Boolean {
        // Returns true when the press was consumed. The quick menu is asked first, and because of
        // the short-circuit the map view model is only asked when the quick menu declines.
        return quickMenuMapViewModel.onBackPressed() || browseMapViewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The outer factory runs only when this fragment's ViewModelStore has no
        // BrowseMapFragmentViewModel yet. On a configuration change the stored instance is
        // returned and the nested POI detail factory is not called again. The unchecked casts are
        // needed because the factories return concrete types while create must return the
        // requested generic type.
        browseMapViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>) =
                    browseMapViewModelFactory.create(
                            ViewModelProvider(this@BrowseMapFragment,
                                    object : ViewModelProvider.Factory {
                                        // The POI detail view model is obtained through the same
                                        // fragment-scoped provider, so it shares the fragment's
                                        // lifetime and is passed into the browse map view model
                                        // together with the GPX importer.
                                        @Suppress("UNCHECKED_CAST")
                                        override fun <B : ViewModel> create(modelClass: Class<B>): B =
                                                poiDetailViewModelFactory.create(BrilabexPoiDetailViewModel.Config(poiDetailButtonConfig)) as B
                                    })
                                    .get(BrilabexPoiDetailViewModel::class.java),
                            gpxImporter)

                    as A
        }).get(BrowseMapFragmentViewModel::class.java)

        // No-argument factories wrapped in ViewModelProvider, so the instances are stored per
        // fragment and survive configuration changes.
        searchViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A = searchViewModelFactory.create() as A
        }).get(SearchViewModel::class.java)

        quickMenuMapViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <A : ViewModel> create(modelClass: Class<A>): A =
                    quickMenuViewModelFactory.create(quickMenuItemProvider) as A
        }).get(BrowseMapQuickMenuViewModel::class.java)

        // View models without constructor arguments all come from the shared injected factory,
        // each scoped to this fragment.
        compassViewModel = ViewModelProvider(this, viewModelFactory).get(CompassViewModel::class.java)
        lockActionViewModel = ViewModelProvider(this, viewModelFactory).get(LockActionViewModel::class.java)
        inaccurateGpsViewModel = ViewModelProvider(this, viewModelFactory).get(InaccurateGpsViewModel::class.java)
        zoomControlsViewModel = ViewModelProvider(this, viewModelFactory).get(ZoomControlsViewModel::class.java)
        currentStreetViewModel = ViewModelProvider(this, viewModelFactory).get(CurrentStreetViewModel::class.java)
        speedViewModel = ViewModelProvider(this, viewModelFactory).get(SpeedViewModel::class.java)
        speedLimitViewModel = ViewModelProvider(this, viewModelFactory).get(SpeedLimitViewModel::class.java)

        // These observers follow the fragment lifecycle, not the view lifecycle, and are removed
        // again in onDestroy.
        lifecycle.addObserver(browseMapViewModel)
        lifecycle.addObserver(browseMapViewModel.poiDetailViewModel)
        lifecycle.addObserver(compassViewModel)
        lifecycle.addObserver(lockActionViewModel)
        lifecycle.addObserver(inaccurateGpsViewModel)
        lifecycle.addObserver(zoomControlsViewModel)

        // The launcher extra read from the activity intent may be absent, in which case null is
        // passed on. The result code is passed through unchanged.
        disposables += browseMapViewModel.openFrw.subscribe {
            val launcherActivity = requireActivity().intent.extras?.getString("launcher_activity")
            requireActivity().startActivityForResultWithFadeAnimation(
                    ManageMapsActivity.continentsIntent(requireContext(), launcherActivity),
                    300
            )
        }

        // The emitted Boolean is forwarded as the startPreview flag of the drive or walk screen.
        disposables += browseMapViewModel.startDriveWithRouteNavigation.subscribe(::goToDriveWithRoute)
        disposables += browseMapViewModel.startWalkWithRouteNavigation.subscribe(::goToWalkWithRoute)
        disposables += browseMapViewModel.showRestoreRoute.subscribe { showRestoreRoute() }
        disposables += browseMapViewModel.startDriveWithOffroadRoute.subscribe { goToDriveWithOffroadRoute() }
        // The emitted value is the recorded track id used by the restore-tracking dialog
        // callbacks.
        disposables += browseMapViewModel.showRestoreRouteTracking.subscribe { showRestoreRouteTracking(it) }

        // Navigation is stopped without waiting for completion, and the back stack is cleared so
        // the route planner for the imported GPX opens on top of this screen alone.
        disposables += gpxImporter.startGpxRouteScreen.subscribe {
            rxNavigationManager.stopNavigation().subscribe()
            BrilabexFragmentManager.clearBackStack(parentFragmentManager)
            goToRoutePlanner(it)
        }

        disposables += gpxImporter.startDriveWithOffroadRoute.subscribe { goToDriveWithOffroadRoute() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrowseMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing disposes every subscription but keeps the composite usable; the observer removals
     * mirror the additions in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        lifecycle.removeObserver(browseMapViewModel)
        lifecycle.removeObserver(browseMapViewModel.poiDetailViewModel)
        lifecycle.removeObserver(compassViewModel)
        lifecycle.removeObserver(lockActionViewModel)
        lifecycle.removeObserver(inaccurateGpsViewModel)
        lifecycle.removeObserver(zoomControlsViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration at the end of onViewCreated, so this fragment only receives
        // back presses while it has a view.
        backPressedManager.unregisterBackPressedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view from the back stack does not stack duplicate observers.
        browseMapViewModel.startRouteScreen.observe(viewLifecycleOwner, Observer(::goToRoutePlanner))
        browseMapViewModel.enableGpsSnackbar.observe(viewLifecycleOwner, Observer {
            GuiUtils.showEnableGpsSnackBar(binding.root, it)
        })
        browseMapViewModel.permissionDeniedNotification.observe(viewLifecycleOwner, Observer {
            PermissionsUtils.showPermissionDeniedSnackBar(binding.root, permissionsManager, it)
        })
        browseMapViewModel.routeBriefJson.observe(viewLifecycleOwner, Observer {
            goToRoutePlanner(RoutePlannerRequest.SavedRoute(it))
        })
        browseMapViewModel.showDialog.observe(viewLifecycleOwner, Observer {
            GuiUtils.showDialog(requireContext(), it)
        })

        // The favorite name dialog is shown on the parent fragment manager, the same manager that
        // holds this fragment.
        browseMapViewModel.poiDetailViewModel.saveFavorite.observe(
                viewLifecycleOwner,
                Observer { BaseFavoriteNameDialogFragment.showCreateFavoriteDialog(it, parentFragmentManager) })
        browseMapViewModel.poiDetailViewModel.exploreNearbyPlaces.observe(
                viewLifecycleOwner,
                Observer(::goToPoiCategories))
        browseMapViewModel.poiDetailViewModel.setAsStart.observe(viewLifecycleOwner, Observer {
            // Assumes the transport mode flow already holds a value; a null there would throw at
            // the !! operator. The current mode is converted into routing options for the new
            // route selection.
            goToRoutePlanner(RoutePlannerRequest.RouteSelection(
                    startPoi = it.poiData,
                    wantStartFromMyPosition = it.isMyPosition,
                    transportMode = transportModeManager.observeTransportMode.value!!.toRoutingOptions()))
        })
        browseMapViewModel.poiDetailViewModel.shareLocation.observe(
            viewLifecycleOwner, Observer { requireContext().shareLocation(it) }
        )

        // Connects the POI detail view model to the toolbar found in this fragment's view.
        browseMapViewModel.poiDetailViewModel.bindToBrilabexToolbar(
                viewLifecycleOwner,
                view,
                view.findViewById<Toolbar>(R.id.toolbar)!!)

        // The import runs with the child fragment manager, so any dialogs it shows belong to this
        // fragment.
        browseMapViewModel.importGpx.observe(viewLifecycleOwner, Observer {
            gpxImporter.import(requireContext(), childFragmentManager, it)
        })

        // Collects only while the fragment lifecycle is at least STARTED and pauses otherwise. The
        // coroutine lives in the view's lifecycleScope, so it ends with the view.
        browseMapViewModel.startTrackPlanner
            .flowWithLifecycle(lifecycle)
            .onEach { goToTrackPlanner() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        searchViewModel.navigationIconClick.observe(viewLifecycleOwner, Observer { navigateBackToLauncherActivity() })
        browseMapViewModel.backPressed.observe(viewLifecycleOwner, Observer { navigateBackToLauncherActivity() })
        // A dashboard request from the search bar is routed to the browse map view model instead
        // of being handled here.
        searchViewModel.openDashboard.observe(viewLifecycleOwner, Observer { browseMapViewModel.openDashboard() })
        searchViewModel.openSearch.observe(viewLifecycleOwner, Observer(::openSearch))
        quickMenuMapViewModel.soundChange.observe(viewLifecycleOwner, Observer {
            GuiUtils.showInfoToast(requireContext(), it)
        })
        // A stop-tracking request from the quick menu opens the tracking dialog defined at the end
        // of this class.
        quickMenuMapViewModel.stopTracking.observe(viewLifecycleOwner, Observer { showStopTrackingDialog() })
        lockActionViewModel.enableGpsSnackbar().observe(viewLifecycleOwner, Observer {
            GuiUtils.showEnableGpsSnackBar(binding.root, it)
        })
        lockActionViewModel.permissionDeniedNotification().observe(viewLifecycleOwner, Observer {
            PermissionsUtils.showPermissionDeniedSnackBar(binding.root, permissionsManager, it)
        })

        // The view models are handed to the layout after the observers above are attached.
        binding.browseMapViewModel = browseMapViewModel
        binding.poiDetailViewModel = browseMapViewModel.poiDetailViewModel
        binding.searchViewModel = searchViewModel
        binding.quickMenuViewModel = quickMenuMapViewModel
        binding.compassViewModel = compassViewModel
        binding.lockActionViewModel = lockActionViewModel
        binding.inaccurateGpsViewModel = inaccurateGpsViewModel
        binding.zoomControlsViewModel = zoomControlsViewModel
        binding.currentStreetViewModel = currentStreetViewModel
        binding.speedViewModel = speedViewModel
        binding.speedLimitViewModel = speedLimitViewModel

        // Registered last, once every view model and observer is in place, so a back press never
        // reaches a half-built screen.
        backPressedManager.registerBackPressedListener(this)

        // A GPX from the arguments is imported once. The argument is then cleared, so when the
        // view is recreated, for example after returning from the back stack or after a state
        // restore, the same file is not imported again.
        arguments?.let {
            (it.getParcelable(ARG_GPX_DATA) as Gpx?)?.let { gpx ->
                gpxImporter.import(requireContext(), childFragmentManager, gpx)
            }
            it.putParcelable(ARG_GPX_DATA, null)
        }
    }

    /**
     * Cancels any pending drive launch so at most one is queued. launchWhenStarted delays the body
     * until the fragment is STARTED, so a request that arrives while stopped runs when the
     * fragment starts again. The transaction is issued from the first currentRoute emission.
     */
    internal fun goToDriveWithRoute(startPreview: Boolean) {
        driveWithRouteJob?.cancel()
        driveWithRouteJob = lifecycleScope.launchWhenStarted {
            var routeDisposable: Disposable? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    routeDisposable = rxNavigationManager.currentRoute.subscribe {
                        if (cont.isActive) {
                            BrilabexFragmentManager.getBuilder(
                                    parentFragmentManager,
                                    DriveWithRouteFragment.newInstance(startPreview),
                                    "fragment_navigate_car_tag",
                                    Container.FRAGMENT_CONTAINER)
                                    .addToBackStack()
                                    .setEndAnimation(FragmentAnim.FADE_OUT)
                                    .replace()
                            cont.resume(Unit)
                        }
                    }
                }
            } finally {
                routeDisposable?.dispose()
            }
        }
    }

    /**
     * Same queuing as goToDriveWithRoute, but it opens the drive screen immediately once started,
     * without waiting on a route emission, and always with startPreview false.
     */
    private fun goToDriveWithOffroadRoute() {
        driveWithRouteJob?.cancel()
        driveWithRouteJob = lifecycleScope.launchWhenStarted {
            BrilabexFragmentManager.getBuilder(
                    parentFragmentManager,
                    DriveWithRouteFragment.newInstance(false),
                    "fragment_navigate_car_tag",
                    Container.FRAGMENT_CONTAINER)
                    .addToBackStack()
                    .setEndAnimation(FragmentAnim.FADE_OUT)
                    .replace()
        }
    }

    /**
     * Runs the transaction at once with no lifecycle gating, unlike the drive variants above.
     */
    internal fun goToWalkWithRoute(startPreview: Boolean) {
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                WalkWithRouteFragment.newInstance(startPreview),
                "fragment_navigate_walk_tag",
                Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setEndAnimation(FragmentAnim.FADE_OUT)
                .replace()
    }

    /**
     * The numeric argument is passed to the planner unchanged.
     */
    private fun goToTrackPlanner() {
        BrilabexFragmentManager.getBuilder(
            parentFragmentManager,
            TrackPlannerFragment.newInstance(8131),
            "fragment_track_planner_tag",
            Container.FRAGMENT_CONTAINER
        ).addToBackStack()
            .replace()
    }

    /**
     * Example: if MapDataModel holds an offroad route, a dialog appears. OK clears the routes and
     * then opens the planner, while Cancel has no listener and leaves everything unchanged. With
     * no route, or a route that is not offroad, the planner opens directly.
     */
    private fun goToRoutePlanner(routePlannerRequest: RoutePlannerRequest) {
        mapDataModel.route?.let {
            if (it.isOffroad()) {
                GuiUtils.showDialog(requireContext(), Components.DialogComponent(
                        R.string.replace_offroad_route_title,
                        R.string.replace_offroad_route_message,
                        R.string.cancel,
                        null,
                        R.string.ok,
                            { _, _ -> mapDataModel.clearRoutes(); openRoutePlanner(routePlannerRequest) }
                ))
                return
            }
        }
        openRoutePlanner(routePlannerRequest)
    }

    /**
     * Adds a back stack entry without custom animations, so going back returns to this map screen.
     */
    private fun openRoutePlanner(routePlannerRequest: RoutePlannerRequest) {
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                RoutePlannerFragment.newInstance(8017, routePlannerRequest),
                "fragment_route_screen_tag",
                Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .replace()
    }

    /**
     * Closes the quick menu action menu before replacing the container, so it is not left open
     * behind the search screen.
     */
    private fun openSearch(searchPosition: GeoCoordinates) {
        quickMenuMapViewModel.onCloseActionMenu()
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                SearchFragment.newInstance(SearchRequest.Default(8006, searchPosition)),
                "full_text_search_tag",
                Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .replace()
    }

    /**
     * Unlike the other transactions, this one allows reordering of fragment operations.
     */
    private fun goToPoiCategories(coordinates: GeoCoordinates) {
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                NearbyCategoriesFragment.newInstance(coordinates, 8050),
                "poi_group_tag",
                Container.FRAGMENT_CONTAINER)
                .addToBackStack()
                .setAnimations(FragmentAnim.FADE_IN, FragmentAnim.FADE_OUT)
                .allowReordering()
                .replace()
    }

    /**
     * Replaces the container with the restore-route fragment and records a back stack entry so
     * back returns here.
     */
    private fun showRestoreRoute() {
        BrilabexFragmentManager.getBuilder(
                parentFragmentManager,
                RestoreRouteFragment(),
                "fragment_map_no_route_tag",
                Container.FRAGMENT_CONTAINER
        ).addToBackStack()
                .replace()
    }

    /**
     * The primary button saves the track under the entered text and the tertiary button cancels
     * it, both by recorded id. The secondary button does nothing in this callback.
     */
    private fun showRestoreRouteTracking(recordedId: Long) {
        TrackListOpenDialog.newInstance(R.string.restore_route_tracking,
                R.string.save_and_cancel,
                R.string.continue_tracking,
                R.string.cancel_tracking,
                object : TrackListOpenDialog.Callback {
                    override fun onPrimary(text: String) =
                            browseMapViewModel.saveRouteTracking(recordedId, text)


                    override fun onSecondary() {
                    }

                    override fun onTertiary() =
                            browseMapViewModel.cancelRouteTracking(recordedId)

                }
        ).show(parentFragmentManager, "restore_tracking_dialog_tag")
    }

    /**
     * Only the title resource is supplied; the dialog is shown on the parent fragment manager
     * under a fixed tag.
     */
    private fun showStopTrackingDialog() {
        TrackingCreateDialogFragment.newInstance(R.string.tracking_stop_dialog_title)
                .show(parentFragmentManager, "fragment_tracking_stop_dialog")
    }
}
