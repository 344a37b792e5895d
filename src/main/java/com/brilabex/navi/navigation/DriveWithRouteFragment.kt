/*
 * Runs the navigation screen for driving along a route, on top of the behaviour inherited from
 * NavigationFragment. Dagger fills the injected factories in onAttach. onCreate obtains the
 * fragment-scoped helper view models, and onViewCreated binds them and the main view model into
 * the layout, then starts the subscriptions. View model streams feed back into the fragment as
 * toasts, a switch to the track planner, or recreating the activity. Measured POI-detail view
 * sizes flow the other way, into the main view model. Back presses go through three view models in
 * a fixed order.
 */
package com.brilabex.navi.navigation

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentDriveWithRouteBinding
import com.brilabex.navi.databinding.LayoutBottomsheetRoutePlannerBinding
import com.brilabex.navi.laneassist.viewmodel.SimpleLaneAssistViewModel
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.navigation.viewmodel.DriveWithRouteFragmentViewModel
import com.brilabex.navi.navigation.viewmodel.JunctionViewViewModel
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterDriveViewModel
import com.brilabex.navi.quickmenu.di.DriveWithRoute
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.viewmodel.NavigationQuickMenuViewModel
import com.brilabex.navi.scoutcompute.viewmodel.ScoutComputeViewModel
import com.brilabex.navi.speed.viewmodel.SpeedLimitViewModel
import com.brilabex.navi.speed.viewmodel.SpeedViewModel
import com.brilabex.navi.trackplanner.TrackPlannerFragment
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.observeWidth
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.FragmentTag
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.gpx.GpxImporter
import com.brilabex.navi.utils.rx.plusAssign

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DriveWithRouteFragment : NavigationFragment<FragmentDriveWithRouteBinding, DriveWithRouteFragmentViewModel>() {

    /**
     * Builds DriveWithRouteFragmentViewModel inside the fragmentViewModel getter, because that
     * view model needs other view models of this fragment as arguments.
     */
    @Inject
    lateinit var driveWithRouteFragmentViewModelFactory: DriveWithRouteFragmentViewModel.Factory

    @Inject
    lateinit var poiOnRouteDelegateFactory: PoiOnRouteDelegate.Factory

    @Inject
    @DriveWithRoute
    lateinit var quickMenuItemProvider: QuickMenuItemProvider

    @Inject
    lateinit var navigationQuickMenuViewModelFactory: NavigationQuickMenuViewModel.Factory

    @Inject
    lateinit var permissionsManager: PermissionsManager

    @Inject
    lateinit var gpxImporter: GpxImporter

    private lateinit var scoutComputeViewModel: ScoutComputeViewModel
    private lateinit var speedViewModel: SpeedViewModel
    private lateinit var speedLimitViewModel: SpeedLimitViewModel
    private lateinit var simpleLaneAssistViewModel: SimpleLaneAssistViewModel
    private lateinit var junctionViewViewModel: JunctionViewViewModel

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.fragment_drive_with_route

    /**
     * Injection runs before super.onAttach so every lateinit injected field is set before any
     * inherited lifecycle code can read it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override val fragmentViewModel: DriveWithRouteFragmentViewModel
        get() {
            // A new ViewModelProvider is built on every read, but get returns the instance already
            // stored in this fragment's ViewModelStore. The anonymous factory therefore runs only
            // on the first read, and later reads return the same view model.
            return ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Missing arguments, or a missing key, make the route-preview flag false. A
                    // fragment from newInstance() with no argument likewise passes false.
                    return driveWithRouteFragmentViewModelFactory.create(
                        poiDetailViewModel,
                        routeInfoBottomSheetViewModel,
                        navigationQuickMenuViewModel,
                        navigationRequestor,
                        arguments?.getBoolean(PARAM_ROUTE_PREVIEW, false) ?: false,
                        poiOnRouteDelegateFactory.create(poiDetailViewModel),
                        gpxImporter
                    ) as T
                }
            }).get(DriveWithRouteFragmentViewModel::class.java)
        }

    /**
     * Uses the shared viewModelFactory when the base class supplies one, otherwise the default
     * provider. Either way the instance is scoped to this fragment.
     */
    override fun getNotificationCenterViewModel(): NotificationCenterDriveViewModel {
            viewModelFactory?.let {
                return ViewModelProvider(this, it).get(NotificationCenterDriveViewModel::class.java)
            }
            return ViewModelProvider(this).get(NotificationCenterDriveViewModel::class.java)
        }

    override val quickMenuViewModel: NavigationQuickMenuViewModel
        get() {
            return ViewModelProvider(this, object : ViewModelProvider.Factory {
                // Every quick-menu view model made here is given the provider qualified with
                // DriveWithRoute, so the menu shows that screen's item set.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = navigationQuickMenuViewModelFactory.create(quickMenuItemProvider) as T
            }).get(NavigationQuickMenuViewModel::class.java)
        }

    override val isPoiDetailFullHeightLandscape = false

    override val routePlannerLayout: LayoutBottomsheetRoutePlannerBinding
        get() = binding.bottomSheetRoutePlanner

    /**
     * Also passed to the main view model's factory, so that view model receives this requestor
     * value.
     */
    override val navigationRequestor: Requestor
        get() = Requestor.DriveRouteDemonstrate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied to a local so the null check and its uses read one value. Each helper view model
        // comes from the shared factory when there is one, otherwise from the default provider.
        val factory = viewModelFactory
        scoutComputeViewModel = if (factory != null) ViewModelProvider(this, factory).get(ScoutComputeViewModel::class.java) else ViewModelProvider(this).get(ScoutComputeViewModel::class.java)
        speedViewModel = if (factory != null) ViewModelProvider(this, factory).get(SpeedViewModel::class.java) else ViewModelProvider(this).get(SpeedViewModel::class.java)
        speedLimitViewModel = if (factory != null) ViewModelProvider(this, factory).get(SpeedLimitViewModel::class.java) else ViewModelProvider(this).get(SpeedLimitViewModel::class.java)
        simpleLaneAssistViewModel = if (factory != null) ViewModelProvider(this, factory).get(SimpleLaneAssistViewModel::class.java) else ViewModelProvider(this).get(SimpleLaneAssistViewModel::class.java)
        junctionViewViewModel = if (factory != null) ViewModelProvider(this, factory).get(JunctionViewViewModel::class.java) else ViewModelProvider(this).get(JunctionViewViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The binding variables must be set here, after the view exists, because the binding
            // is only available once the base class has inflated the layout.
            driveWithRouteViewModel = navigationFragmentViewModel
            this.speedViewModel = this@DriveWithRouteFragment.speedViewModel
            this.speedLimitViewModel = this@DriveWithRouteFragment.speedLimitViewModel
            this.junctionViewViewModel = this@DriveWithRouteFragment.junctionViewViewModel
            this.simpleLaneAssistViewModel = this@DriveWithRouteFragment.simpleLaneAssistViewModel
            this.scoutComputeViewModel = this@DriveWithRouteFragment.scoutComputeViewModel
        }

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // rebuilt view does not add a second observer.
        getNotificationCenterViewModel().poiOnRouteItemClick().observe(viewLifecycleOwner, navigationFragmentViewModel::setPoiOnRouteData)

        scoutComputeViewModel.apply {
            // Colours are resolved against the current context's theme each time the view is
            // created.
            fasterRouteTextColor = ColorInfo.PRIMARY.toColorInt(requireContext())
            currentRouteTextColor = ColorInfo.TEXT_PRIMARY.toColorInt(requireContext())
        }

        // A toast is shown each time routeChanged emits; errors are passed to an empty handler.
        compositeDisposable += scoutComputeViewModel.routeChanged()
            .subscribe({
                GuiUtils.showToast(requireContext(), Components.ToastComponent(R.string.better_route_selected, false))
            }, {
            })

        // combineLatest emits only after all three sources have emitted once, and again on each
        // height or width change. The first value is always 0. For example, a header of 120 px and
        // a button container of 80 px give 200, and a detail width of 1080 gives
        // PoiOnRouteViewData(0, 200, 1080).
        compositeDisposable += Observable.combineLatest(
            Observable.just(0),
            Observable.combineLatest(
                binding.layoutPoiDetail.poiDetailHeader.observeHeight(),
                binding.layoutPoiDetail.poiDetailButtonContainer.observeHeight(),
                BiFunction { headerHeight: Int, buttonsContainerHeight: Int ->
                    headerHeight + buttonsContainerHeight
                }
            ),
            binding.layoutPoiDetail.poiDetail.observeWidth(),
            ::PoiOnRouteViewData
        ).subscribe(navigationFragmentViewModel::setPoiOnRouteViewData)

        // flowWithLifecycle collects only while the view's lifecycle is at least STARTED. Each
        // emission therefore switches to the track planner only while the screen is visible.
        navigationFragmentViewModel.startTrackPlanner
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { goToTrackPlanner() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Results are moved to the main thread because recreating the activity must happen on the
        // UI thread.
        compositeDisposable += navigationFragmentViewModel.invalidateBinding
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ActivityCompat.recreate(requireActivity()) }
    }

    /**
     * The first view model that consumes the back press stops the chain: quick menu first, then
     * scout compute, then the main view model. Returns false only when none of them handled it.
     */
    override fun onBackPressed(): Boolean {
        return when {
            navigationQuickMenuViewModel.onBackPressed() -> true
            scoutComputeViewModel.onBackPressed() -> true
            navigationFragmentViewModel.onBackPressed() -> true
            else -> false
        }
    }

    private fun goToTrackPlanner() {
        // The parent manager's back stack is popped before the track planner replaces the fragment
        // container and is added to the back stack.
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
        BrilabexFragmentManager.getBuilder(parentFragmentManager, TrackPlannerFragment.newInstance(TRACK_PLANNER_REQUEST), FRAGMENT_TRACK_PLANNER_TAG, Container.FRAGMENT_CONTAINER)
            .addToBackStack()
            .replace()
    }

    // Temporarily disables scout compute and re-enables it after two seconds
    private fun onScoutComputeLongClick(view: View): Boolean {
        // Turns the setting off at once. The delayed completion below turns it back on and shows a
        // confirmation toast.
        settingsManager.isScoutComputeEnabled = false
        // The delay runs on the main-thread scheduler, so the setting change and the toast happen
        // on the UI thread. The subscription is added to compositeDisposable, so disposing it
        // cancels the pending re-enable.
        compositeDisposable += Completable.complete()
            .delay(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                settingsManager.isScoutComputeEnabled = true
                GuiUtils.showToast(requireContext(), Components.ToastComponentWithText("Requested scout compute", false))
            }
        // Returning true tells the caller that the long click was consumed.
        return true
    }

    @get:FragmentTag
    override val fragmentTag: String = FRAGMENT_NAVIGATE_CAR_TAG

    companion object {

        /**
         * The argument key written by newInstance and read by the fragmentViewModel getter.
         */
        private const val PARAM_ROUTE_PREVIEW = "routePreview"
        private const val FRAGMENT_NAVIGATE_CAR_TAG = "fragment_navigate_car_tag"
        /**
         * Passed to TrackPlannerFragment.newInstance when the planner is opened.
         */
        private const val TRACK_PLANNER_REQUEST = 8131
        private const val FRAGMENT_TRACK_PLANNER_TAG = "fragment_track_planner_tag"

        /**
         * The preview flag is stored in the fragment's arguments rather than a field, so it stays
         * available when the system recreates the fragment.
         */
        fun newInstance(startPreview: Boolean = false): DriveWithRouteFragment {
            return DriveWithRouteFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(PARAM_ROUTE_PREVIEW, startPreview)
                }
            }
        }
    }
}
