/*
 * Runs the walking-navigation screen on top of NavigationFragment, giving the shared base its
 * layout, quick menu, notification center and a screen-specific view model. Dagger fills the
 * injected factories in onAttach, and the view model getters later use them. ViewModelProvider
 * keeps one instance per fragment, so repeated getter calls return the same object. The
 * route-preview flag travels from newInstance through the arguments bundle into the view model
 * factory. A pedestrian lock-action view model observes the fragment lifecycle from onCreate to
 * onDestroy and is bound into the layout next to the walk view model.
 */
package com.brilabex.navi.navigation

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentWalkWithRouteBinding
import com.brilabex.navi.databinding.LayoutBottomsheetRoutePlannerBinding
import com.brilabex.navi.lockaction.viewmodel.PedestrianNaviLockActionViewModel
import com.brilabex.navi.navigation.viewmodel.WalkWithRouteFragmentViewModel
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterViewModel
import com.brilabex.navi.quickmenu.di.WalkWithRoute
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.viewmodel.NavigationQuickMenuViewModel
import com.brilabex.navi.utils.fragments.FragmentTag
import com.brilabex.navi.utils.gpx.GpxImporter

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class WalkWithRouteFragment :
    NavigationFragment<FragmentWalkWithRouteBinding, WalkWithRouteFragmentViewModel>() {

    companion object {
        /**
         * startPreview is stored under "routePreview", the same key the view model getter reads
         * back.
         */
        fun newInstance(startPreview: Boolean = false) =
            WalkWithRouteFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("routePreview", startPreview)
                }
            }
    }

    @get:FragmentTag
    override val fragmentTag: String = "fragment_navigate_walk_tag"

    @Inject
    lateinit var walkWithRouteFragmentViewModelFactory: WalkWithRouteFragmentViewModel.Factory

    @Inject
    lateinit var navigationQuickMenuViewModelFactory: NavigationQuickMenuViewModel.Factory

    @Inject
    @WalkWithRoute
    lateinit var quickMenuItemProvider: QuickMenuItemProvider

    @Inject
    lateinit var gpxImporter: GpxImporter

    /**
     * A new provider is built on every access, but the anonymous factory runs only on the first
     * get for this fragment, and later reads return the stored instance.
     */
    override val fragmentViewModel: WalkWithRouteFragmentViewModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The unchecked cast holds because this factory is only ever asked for
                // WalkWithRouteFragmentViewModel; a missing arguments bundle makes the preview
                // flag false through the == true comparison.
                return walkWithRouteFragmentViewModelFactory.create(
                    poiDetailViewModel,
                    routeInfoBottomSheetViewModel,
                    navigationQuickMenuViewModel,
                    navigationRequestor,
                    arguments?.getBoolean("routePreview", false) == true,
                    gpxImporter
                ) as T
            }
        }).get(WalkWithRouteFragmentViewModel::class.java)

    override val quickMenuViewModel: NavigationQuickMenuViewModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return navigationQuickMenuViewModelFactory.create(quickMenuItemProvider) as T
            }
        }).get(NavigationQuickMenuViewModel::class.java)

    /**
     * Fixed value passed to the view model factory to mark who asked for navigation.
     */
    override val navigationRequestor: Requestor = Requestor.WalkRouteDemonstrate

    @get:LayoutRes
    override
    val layoutId = R.layout.fragment_walk_with_route

    private lateinit var lockActionViewModel: PedestrianNaviLockActionViewModel

    override
    val routePlannerLayout: LayoutBottomsheetRoutePlannerBinding
        get() = binding.bottomSheetRoutePlanner

    override fun getNotificationCenterViewModel(): NotificationCenterViewModel =
        viewModelFactory?.let {
            ViewModelProvider(this, it).get(NotificationCenterViewModel::class.java)
        } ?: ViewModelProvider(this).get(NotificationCenterViewModel::class.java)

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the lateinit factories are set before any later
        // lifecycle step reads the view model getters.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lockActionViewModel = viewModelFactory?.let {
            ViewModelProvider(this, it).get(PedestrianNaviLockActionViewModel::class.java)
        } ?: ViewModelProvider(this).get(PedestrianNaviLockActionViewModel::class.java)

        // Registered here and removed in onDestroy, so the lock-action view model follows
        // lifecycle events only for this fragment's lifetime.
        lifecycle.addObserver(lockActionViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lockActionViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placed after super.onViewCreated so the binding already exists when both view models are
        // attached to the layout.
        binding.walkWithRouteViewModel = navigationFragmentViewModel
        binding.lockActionViewModel = lockActionViewModel
    }

    /**
     * The || chain stops at the first handler that returns true, checking the base first, then the
     * quick menu, then the walk view model.
     */
    override fun onBackPressed() =
        super.onBackPressed() || navigationQuickMenuViewModel.onBackPressed() || navigationFragmentViewModel.onBackPressed()
}
