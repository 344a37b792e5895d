/*
 * Drives the garage screen: a horizontal pager of bikes with two synced page indicators, and below
 * it a carousel of plugins whose taps route to navigation, RCM, riding coach, manuals, service
 * booklet, suspension and roadside screens. Paging to a bike stores its id, tells the shared view
 * model and loads its entry asynchronously into _garageEntryWithModel, which most plugin handlers
 * then read through a validity-checking getter. View setup and all observers are wired in
 * onViewCreated through setupViews. onResume refreshes data and consumes one-shot arguments and
 * GPX intent data, and onDestroyView unhooks pagers and callbacks before dropping binding.
 * Navigation preparation runs as a chain of pending actions: VIN input, license check, then
 * navigation start.
 */
package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.OnboardingStateMachine.OnboardingScreen
import com.veldanix.bikeapp.services.RcmManager
import com.veldanix.bikeapp.services.RideService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.services.ridingcoach.SyncManager
import com.veldanix.bikeapp.tbt.TbtMode
import com.veldanix.bikeapp.tbt.TbtNavigationViewModel
import com.veldanix.bikeapp.ui.CarouselPageTransformer
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.PagePeekTransformer
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.adapter.GaragePagerAdapter
import com.veldanix.bikeapp.ui.adapter.PluginsRecyclerAdapter
import com.veldanix.bikeapp.ui.pageindicator.PageIndicatorAdapter
import com.veldanix.bikeapp.util.BrilabexEventHandlerImpl
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.isReviewActive
import com.veldanix.bikeapp.util.hasCcu3Unit
import com.veldanix.bikeapp.util.canSupportETbt
import com.veldanix.bikeapp.util.tbt.TbtUtils
import com.veldanix.bikeapp.util.manuals.ManualService
import com.veldanix.bikeapp.viewmodel.GarageViewModel
import com.veldanix.bikeapp.viewmodel.ScreenEvents
import com.veldanix.bikeapp.viewmodel.MainViewModel
import com.veldanix.bikeapp.viewmodel.PluginViewModel
import com.veldanix.bikeapp.viewmodel.dialog.DialogViewModel
import com.veldanix.bikeapp.viewmodel.dialog.RsaViewModel
import com.veldanix.databinding.FragmentGarageBinding
import com.veldanix.bikeapp.util.filterEnabledUnit
import com.veldanix.mob.type.ConnectivityUnit
import com.pelverix.bikeapp.navigation.launchNavigation
import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Date

class GarageFragment : Fragment() {

    /**
     * Launcher for the fine-location request, assigned at the end of onViewCreated. Its result
     * starts the ride service if fine or coarse location was granted, and otherwise opens location
     * settings. It is read only inside a LiveData observer, which fires no earlier than the view's
     * STARTED state, so the assignment has already happened by then.
     */
    internal lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>

    /**
     * Non-null only between onCreateView and onDestroyView. Most methods dereference it with !!
     * and so must only run inside that window, while updateIndicatorVisibility returns early when
     * it is null.
     */
    private var binding: FragmentGarageBinding? = null
    /**
     * Created in setupGarageViewPager; its articleIds list maps a pager position to an article id
     * or to the add-bike card.
     */
    private var pagerAdapter: GaragePagerAdapter? = null
    /**
     * Written by the load callbacks of loadBikeModel, startMapboxNavigation and
     * loadGarageEntryForGpxImport. The first stores only valid entries; the other two store any
     * entry with a non-null model and leave the validity filter to the getter.
     */
    private lateinit var _garageEntryWithModel: GarageEntryWithModel

    // The loaded entry, or null while none is loaded or it is no longer valid
    private val garageEntryWithModel: GarageEntryWithModel?
        get() = if (::_garageEntryWithModel.isInitialized && _garageEntryWithModel.garageEntry.isValid) {
            // Every read re-checks isInitialized and isValid, so handlers copy the value into a
            // local before using it several times.
            _garageEntryWithModel
        } else {
            null
        }

    /**
     * Empty until onPageChanged selects the first page that is not the add-bike card. After that
     * it holds that page's article id and is passed to loadGarageEntry and to the suspension,
     * roadside and plugin view model calls.
     */
    private var selectedBikeId: String = ""
    internal var isPaused: Boolean = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    internal lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Held so the service booklet handler can cancel a fetch that is still running; each
     * startServiceHistoryFetch call replaces it with the job returned by
     * actions.fetchServiceHistory.
     */
    private var serviceHistoryJob: Job? = null
    private fun startServiceHistoryFetch() {
        // Called from onResume, from swipe refresh and from networkRefresh, so a pull-to-refresh
        // or a regained network both refetch the history.
        serviceHistoryJob = actions.fetchServiceHistory()
    }

    /**
     * viewModel is scoped to this fragment. The sharedViewModel and activityViewModel instances
     * are scoped to the hosting activity and are shared with other fragments of that activity.
     */
    private val garageViewModel: GarageViewModel by viewModel()
    private val garageEntryViewModel: MainViewModel by sharedViewModel()
    private val pluginViewModel: PluginViewModel by sharedViewModel()
    private val rsaViewModel: RsaViewModel by sharedViewModel()
    private val dialogViewModel: DialogViewModel by activityViewModel()


    private val pluginsAdapter: PluginsRecyclerAdapter by inject()

    private val manualsHelper: ManualService by inject()
    private val analytics: FirebaseEventLogger by inject()
    private val bikeService: RideService by inject()
    private val navigationService: RcmManager by inject()
    private val ridingCoachHelper: SyncManager by inject()
    private val actions: BikeActions by inject()
    private val garageSyncAction: GarageSyncAction by inject()
    private val setAnyBikeConnectedAction: SetAnyBikeConnectedAction by inject()
    private val ridingCoachService: RidingCoachService by inject()

    private val routeTransferProvider: RouteTransferProvider by inject()
    private val tbtManager: TbtNavigationViewModel by inject()
    private val brilabexEventHandler: BrilabexEventHandlerImpl by inject()

    init {
        Timber.tag(TAG).v("init")
    }

    /**
     * Garage pager height in pixels, captured once from measuredHeight after an entry first loads.
     * 0 means not yet measured, and the pager-height observer restores a fixed height only when
     * the value is non-zero.
     */
    private var pagerHeight: Int = 0

    /**
     * Called from onDestroyView while binding is still set; drops the adapter and the page
     * transformer from the bike pager.
     */
    private fun clearGarageViewPager() {
        with(binding!!.garageViewPager) {
            adapter = null
            setPageTransformer(null)
        }
    }

    /**
     * Unhooks each indicator's page adapter from the garage pager and from its selection callback,
     * then removes the adapters; the ?. skips the inner block when no adapter was set.
     */
    private fun clearPageIndicators() {
        binding!!.fixedPageIndicator.pageAdapter?.apply {
            viewPager = null
            wrappedAdapter = null
            pageSelectedListener = null
        }
        binding!!.fixedPageIndicator.adapter = null
        binding!!.movingPageIndicator.pageAdapter?.apply {
            viewPager = null
            wrappedAdapter = null
            pageSelectedListener = null
        }
        binding!!.movingPageIndicator.adapter = null
    }

    private fun clearPluginsPager() {
        with(binding!!.pluginsCarouselPager) {
            adapter = null
            setPageTransformer(null)
        }
    }

    /**
     * True when the moving indicator's top edge lies lower on screen than the fixed indicator's
     * top edge.
     */
    private var movingIndicatorBelowFixed = false
    private var movingIndicatorVisible = false
    private val movingIndicatorRect = Rect()
    private val fixedIndicatorRect = Rect()

    /**
     * The last decision that was posted. It starts as true, equal to the initial
     * movingIndicatorHidden, so the first call posts only if the moving indicator turns out visible
     * and not below the fixed one.
     */
    private var previousIndicatorState = true
    private var movingIndicatorHidden = true

    private val outerScrollRect = Rect()

    /**
     * Chooses which of the two page indicators is shown. Example: moving top 300 and fixed top 120
     * make movingIndicatorBelowFixed true, so movingIndicatorHidden becomes true: the fixed
     * indicator is posted VISIBLE and the moving one INVISIBLE. With moving top 80 and the moving
     * indicator on screen, movingIndicatorHidden is false: fixed goes GONE and moving goes VISIBLE.
     * Values are posted only when the decision differs from the previous one.
     */
    private fun updateIndicatorVisibility() {
        val b = binding ?: return
        b.movingPageIndicator.getGlobalVisibleRect(movingIndicatorRect)
        b.fixedPageIndicator.getGlobalVisibleRect(fixedIndicatorRect)
        movingIndicatorBelowFixed = movingIndicatorRect.top > fixedIndicatorRect.top

        b.outerScroll.getHitRect(outerScrollRect)
        // getLocalVisibleRect returns true when any part of the moving indicator is currently
        // visible.
        movingIndicatorVisible = b.movingPageIndicator.getLocalVisibleRect(outerScrollRect)

        // Hidden unless the moving indicator is both visible and not below the fixed one.
        movingIndicatorHidden = !(movingIndicatorVisible and !movingIndicatorBelowFixed)

        if (movingIndicatorHidden != previousIndicatorState) {
            previousIndicatorState = movingIndicatorHidden

            if (movingIndicatorHidden) {
                // postValue delivers on the main thread, so the visibility change lands on a later
                // frame whichever thread called this.
                garageViewModel.fixedIndicatorVisibility.postValue(View.VISIBLE)
                garageViewModel.movingIndicatorVisibility.postValue(View.INVISIBLE)
            } else {
                garageViewModel.fixedIndicatorVisibility.postValue(View.GONE)
                garageViewModel.movingIndicatorVisibility.postValue(View.VISIBLE)
            }
        }
    }

    /**
     * The two TBT streams fill opposite slots of showTbtMessage. The route description goes in the
     * second text argument with an empty first one, and the route detail goes in the first with an
     * empty second one.
     */
    private fun observeTbtMessages() {
        garageViewModel.routeDescription().observe(viewLifecycleOwner) { text ->
            TbtUtils.showTbtMessage(requireContext(), "", text)
        }

        garageViewModel.routeDetail().observe(viewLifecycleOwner) { text ->
            TbtUtils.showTbtMessage(requireContext(), text, "")
        }

        // The favorite and default bike that the navigation module's autoconnect prefers.
        garageViewModel.getFavoriteBikeName().observe(viewLifecycleOwner) { brilabexEventHandler.favoriteBikeAddress = it }
        garageViewModel.getDefaultBikeName().observe(viewLifecycleOwner) { brilabexEventHandler.defaultBikeAddress = it }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs this block each time the view lifecycle reaches RESUMED; the
            // block returns at once, so this gives one indicator recomputation per resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateIndicatorVisibility()
            }
        }
    }

    /**
     * Registers both the view model's listener and this fragment's pageChangeCallback;
     * onDestroyView unregisters these same two instances.
     */
    private fun observePagerState() {
        binding!!.garageViewPager.registerOnPageChangeCallback(garageViewModel.pageChangeListener)
        binding!!.garageViewPager.registerOnPageChangeCallback(pageChangeCallback)

        garageViewModel.targetPage().observe(viewLifecycleOwner) { position: Int? ->
            Timber.tag(TAG).v("targetPageSelection (position: Int) = ($position)")
            // Animated jump to a page requested by the view model; null positions are ignored.
            position?.let { binding!!.garageViewPager.setCurrentItem(it, true) }
        }

        garageViewModel.articleIds().observe(viewLifecycleOwner) { ids: List<String>? ->
            Timber.tag(TAG).v("currentArticleDataIds (ids: List<Long>) = ($ids)")
            ids?.let {
                pagerAdapter?.items = it

                // After the id list is replaced, the stored pageIndex, if any, is selected again
                // without animation, and its page's entry loaded: the pager stays put (no page
                // selection) when a bike comes in at the index of the add-bike card shown.
                garageViewModel.pageIndex?.let { position ->
                    binding!!.garageViewPager.setCurrentItem(position, false)
                    onPageChanged(position)
                }

            }
        }

        garageViewModel.syncRequested().observe(viewLifecycleOwner) {
            arguments?.let { args ->
                val syncId = args.getString("syncId", null)
                // The syncId argument is consumed here. It is cleared right after being read, so a
                // later syncRequested event does not open the riding coach again for the same id.
                args.putString("syncId", null)
                if (syncId != null) {
                    // Re-posting the action goes through the riding-coach observer in
                    // observePluginActions, which does nothing but log when no valid entry is
                    // loaded.
                    ScreenEvents.retryEvent.postCall()
                }
                // A roadside push's caseId: the roadside card's action, for the bike shown.
                if (args.getString("caseId", null) != null) ScreenEvents.errorEvent.postCall()
                args.remove("caseId")
            }
        }
    }

    private fun observePluginActions() {
        val pluginActions = ScreenEvents

        // Starts the ride service only when both fine location and the foreground-service-location
        // permission are granted. Otherwise it asks for fine location alone, and the launcher's
        // result callback in onViewCreated decides what follows.
        pluginActions.permissionEvent.observe(viewLifecycleOwner) {
            val hasForeground = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            if (

                hasForeground &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED

            ) {
                viewLifecycleOwner.lifecycleScope.launch {
                    bikeService.start()
                }
            } else {
                locationPermissionRequest.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }

        pluginActions.saveEvent.observe(viewLifecycleOwner) {
        }

        // Opens RCM for the loaded entry without reconnecting, sets the TBT mode to TBT_PLUS and
        // dispatches true to the any-bike-connected action; without a valid entry it only logs.
        // A bike without the handlebar remote (RCM needs a bCCU) starts the navigation's
        // preparation instead (VIN, licence, welcome, terms and plan, then the navigation).
        pluginActions.loadEvent.observe(viewLifecycleOwner) {
            val model = garageEntryWithModel
            if (model != null && filterEnabledUnit(
                    model.garageEntry.connectivityUnitType,
                    AppComponent.instance.featureFlags().enabledFeatures.value
                ) != ConnectivityUnit.BCCU
            ) {
                garageViewModel.startPluginNavigation(model.garageEntry)
            } else if (model != null) {
                navigationService.launchRcm(model.garageEntry)
                tbtManager.connect(TbtMode.TBT_PLUS)
                setAnyBikeConnectedAction.dispatch(true)
            } else {
                Timber.tag(TAG).w("Tried to open RCM but garageEntry was inactive")
            }
        }

        pluginActions.refreshEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginEngineSettingsSelected")

            val model = garageEntryWithModel
            if (model != null) {
                // An unclaimed bike gets the no-VIN error dialog unless the feature flag allowing
                // engine settings for unclaimed bikes is enabled.
                if (!model.garageEntry.isClaimed
                    && !AppComponent.instance.featureFlags().isEnabled(FeatureFlag.AllowEngineSettingsForUnclaimedBike)
                ) {
                    Timber.tag(TAG).i("GaragePluginActions.pluginEngineSettingsSelected -> no bike claimed -> error Dialog")

                    Navigator.navigate(
                        controller = findNavController(),
                        directions = NavRoutes.actions.errorDialog(R.string.ust_no_vin_entered)
                    )
                } else {
                    // When bikeId is null, nothing further happens: no dialog and no navigation.
                    val bikeId = garageEntryWithModel!!.garageEntry.bikeId

                    if (bikeId != null) {
                        // Sets the app-wide current bike to the one of this garage entry;
                        // firstOrNull passes null when no bike matches.
                        AppComponent.instance.currentBike =
                            AppComponent.instance.bikes().firstOrNull {
                                it.garageEntryId == garageEntryWithModel!!.garageEntry._id
                            }

                        Timber.tag(TAG)
                            .i("GaragePluginActions.pluginEngineSettingsSelected -> bike claimed")

                        Navigator.navigate(
                            controller = findNavController(),
                            directions = NavRoutes.actions.bikeDetail(bikeId)
                        )
                    }
                }

            } else {
                Timber.tag(TAG).w("Tried to open Engine Settings but garageEntry was inactive")
            }
        }

        // Suspension receives selectedBikeId, the pager's article id, together with the loaded
        // entry's title.
        pluginActions.deleteEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginSuspensionSelected")
            val model = garageEntryWithModel
            if (model != null) {
                Navigator.navigate(
                    findNavController(),
                    NavRoutes.actions.pluginSuspension(selectedBikeId, model.title)
                )
            } else {
                Timber.tag(TAG)
                    .w("Tried to open Suspension Settings but garageEntry was inactive")
            }
        }

        // Does not navigate by itself. It sets the garage entry id on the plugin view model and
        // clears any pending case; that view model's roadside streams are observed further down.
        pluginActions.errorEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginRsaSelected")
            pluginViewModel.setGarageEntryId(selectedBikeId)
            pluginViewModel.setPendingCase(null)
        }

        // Moves the plugin carousel with animation; setupViews posts 0 to this action once at
        // start.
        pluginActions.progressEvent.observe(viewLifecycleOwner) { nextPluginPosition ->
            binding!!.pluginsCarouselPager.setCurrentItem(nextPluginPosition, true)
        }

        pluginActions.retryEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginRidingCoachSelected")
            if (garageEntryWithModel != null) {
                AppComponent.instance.currentBike =
                    AppComponent.instance.bikes().firstOrNull {
                        it.garageEntryId == garageEntryWithModel!!.garageEntry._id
                    }

                // Starts the coach for the entry's article id with "rc_opened" as the base event,
                // then opens the riding coach screen.
                ridingCoachService.launchCoach(
                    articleId = garageEntryWithModel!!.garageEntry.articleId,
                    baseEvent = "rc_opened",
                )

                Navigator.navigate(findNavController(), NavRoutes.actions.ridingCoach())
            } else {
                Timber.tag(TAG).w("Tried to open Riding Coach but garageEntry was inactive")
            }
        }

        pluginActions.closeEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginManualSelected")

            val model = garageEntryWithModel
            if (model != null) {
                val garageEntry = model.garageEntry
                // Manuals open with the entry's article id and its hasCuo flag.
                Navigator.navigate(
                    findNavController(),
                    NavRoutes.actions.manuals(garageEntry.articleId, garageEntry.hasCuo)
                )
            } else {
                Timber.tag(TAG).w("Tried to open Manuals but garageEntry was inactive")
            }
        }

        pluginActions.resetEvent.observe(viewLifecycleOwner) {
            Timber.tag(TAG).i("GaragePluginActions.pluginServiceBookletSelected")

            if (garageEntryWithModel != null) {
                // Any running service-history fetch is cancelled and the swipe spinner stopped
                // before the sync service starts. Navigation follows only when the entry has a
                // bikeId, and the analytics event sends an empty article id when the model is
                // null.
                serviceHistoryJob?.cancel("ServiceHistory fetch started")
                swipeRefreshLayout.isRefreshing = false
                startServiceHistoryFetch()
                garageEntryWithModel!!.garageEntry.bikeId?.let {
                    analytics.log(
                        "service_booklet_icon_tapped",
                        hashMapOf("articleId" to (garageEntryWithModel!!.model?.articleId ?: ""))
                    )
                    Navigator.navigate(findNavController(), NavRoutes.actions.serviceBooklet(it))
                }

            } else {
                Timber.tag(TAG)
                    .w("Tried to open Service Booklet but garageEntry was inactive")
            }
        }

        // Routing order: a stored case review comes first, then an expired service end date. After
        // that, an active and eligible service goes to the request screen, an active but not
        // eligible one to the options screen, and an inactive service to the roadside assistance
        // screen with the bike and article ids.
        pluginViewModel.roadsideAssistance().observe(viewLifecycleOwner) {
            if (isReviewActive()) {
                RoadsideFlags.instance.setPending(true)

                // The case review id comes from the default shared preferences under
                // RSA_CASE_REVIEW_ID, defaulting to an empty string. The roadside pending flag is
                // set first; onResume clears it again.
                Navigator.navigate(
                    findNavController(),
                    NavRoutes.actions.roadsideCaseReview(
                        5,
                        PreferenceManager.getDefaultSharedPreferences(requireContext())
                            .getString("RSA_CASE_REVIEW_ID", "")!!
                    )
                )
            } else {
                // Expired means the end date, parsed with the given pattern, is earlier than now.
                // For example, an end date one day in the past gives a smaller epoch millisecond
                // value than Date().time, so the expired screen opens.
                if (garageEntryWithModel != null &&
                    garageEntryWithModel?.garageEntry?.roadsideAssistanceServiceEndDate != null &&
                    garageEntryWithModel?.garageEntry?.roadsideAssistanceServiceEndDate!!.let {
                        DateUtils2.parseDate(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        )!!.time < Date().time
                    }
                ) {
                    analytics.log(
                        "roadside_assistance_opened",
                        hashMapOf(
                            "articleId" to garageEntryWithModel!!.garageEntry.articleId,
                            "state" to "expired"
                        )
                    )

                    Navigator.navigate(
                        findNavController(),
                        NavRoutes.actions.roadsideExpired()
                    )
                } else {
                    if (garageEntryWithModel != null) {
                        if (garageViewModel.isRoadsideActive()) {
                            if (garageViewModel.isRoadsideEligible()) {
                                analytics.log(
                                    "roadside_assistance_opened",
                                    hashMapOf(
                                        "articelId" to garageEntryWithModel!!.garageEntry.articleId,
                                        "state" to "eligible"
                                    )
                                )

                                RoadsideFlags.instance.setPending(true)

                                Navigator.navigate(
                                    findNavController(),
                                    NavRoutes.actions.roadsideRequest()
                                )
                            } else {
                                Navigator.navigate(
                                    findNavController(),
                                    NavRoutes.actions.roadsideOptions(selectedBikeId)
                                )
                            }

                        } else {
                            Navigator.navigate(
                                findNavController(),
                                NavRoutes.actions.roadsideAssistance(
                                    selectedBikeId,
                                    garageEntryWithModel!!.garageEntry.articleId,
                                )
                            )
                        }
                    } else {
                        Timber.tag(TAG).w("Tried to open Assistance but garageEntry was inactive")
                    }
                }
            }
        }

        // Both case streams set the roadside pending flag before opening the case screen; the
        // in-progress stream also logs an analytics event.
        pluginViewModel.roadsideCaseReview().observe(viewLifecycleOwner) { caseId: String? ->
            RoadsideFlags.instance.setPending(true)

            Navigator.navigate(
                findNavController(),
                NavRoutes.actions.roadsideCase(caseId)
            )
        }

        pluginViewModel.roadsideInProgress().observe(viewLifecycleOwner) { caseId ->
            RoadsideFlags.instance.setPending(true)

            analytics.log("roadside_assistance_request_in_progress", null)

            Navigator.navigate(
                findNavController(),
                NavRoutes.actions.roadsideCaseDetail(caseId)
            )
        }
    }

    /**
     * Pops the license-check progress screen pushed by navigateToRcmProgress, at most once. The
     * flag is cleared after popping, so a second outcome does not pop another screen.
     */
    private fun popBackIfPending() {
        if (popBackPending) {
            findNavController().popBackStack()
            popBackPending = false
        }
    }

    /**
     * Set only by navigateToRcmProgress and consumed by popBackIfPending in the license-check
     * error, failed, welcome, NAND attention, terms, choose-plan and open-nav branches.
     */
    private var popBackPending = false

    private fun observeNavigationEvents() {
        // Opens the not-connected screen on every emission from the shared view model.
        garageEntryViewModel.bikeNotConnected.observe(viewLifecycleOwner) {
            Navigator.navigate(
                controller = findNavController(),
                directions = NavRoutes.actions.bikeNotConnected()
            )
        }

        // Opens the entry screen only for a valid entry, passing its _id and title; null emissions
        // are ignored.
        garageEntryViewModel.garageEntry().observe(viewLifecycleOwner) { garageEntryWithModel: GarageEntryWithModel? ->
            garageEntryWithModel?.let { model ->
                if (model.garageEntry.isValid) {
                    Navigator.navigate(
                        controller = findNavController(),
                        directions = NavRoutes.actions.garageEntry(model.garageEntry._id, model.title)
                    )
                }
            }
        }

        // Switches the pager to WRAP_CONTENT when the reported value is VISIBLE, and to the saved
        // pagerHeight when it is GONE; other values leave the height alone. The indicator choice
        // is then re-evaluated 67 ms later on a Handler bound to the current thread's looper.
        garageEntryViewModel.setPagerHeightObserver(object : Observer<Int> {
            override fun onChanged(visibility: Int) {
                when (visibility) {
                    View.VISIBLE -> {
                        binding!!.garageViewPager.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    View.GONE -> {
                        if (pagerHeight != 0) {
                            binding!!.garageViewPager.layoutParams.height = pagerHeight
                        }
                    }
                }
                Handler().postDelayed(
                    {
                        updateIndicatorVisibility()
                    },
                    67L,
                )
            }
        })

        // Reloads the entry for the locally stored selectedBikeId, not for an id carried by the
        // event.
        garageEntryViewModel.selectedBikeChanged().observe(viewLifecycleOwner) {
            loadBikeModel(selectedBikeId)
        }

        // Info and warning dialogs open only when both the title and the body keys are present.
        garageEntryViewModel.infoDialog().observe(viewLifecycleOwner) { map: HashMap<String, String> ->
            if (map["title"] != null && map["body"] != null) {
                Navigator.navigate(
                    controller = findNavController(),
                    directions = NavRoutes.actions.infoDialog(title = map["title"]!!, body = map["body"]!!)
                )
            }
        }

        garageEntryViewModel.warningDialog().observe(viewLifecycleOwner) { map: HashMap<String, String> ->
            if (map["title"] != null && map["body"] != null) {
                Navigator.navigate(
                    controller = findNavController(),
                    directions = NavRoutes.actions.warningDialog(title = map["title"]!!, body = map["body"]!!)
                )
            }
        }
    }

    /**
     * Builds the bike pager on the child fragment manager and the view lifecycle. Turning clipping
     * off and keeping one offscreen page let PeekPageTransformer show the neighbouring card,
     * offset by garage_peek_offset pixels.
     */
    private fun setupGarageViewPager() {
        pagerAdapter = GaragePagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )

        with(binding!!.garageViewPager) {
            adapter = pagerAdapter
            setClipToPadding(false)       // Tell the container NOT to clip children
            setClipChildren(false)        // Tell the pages NOT to clip to host container
            offscreenPageLimit = 1        // We need one side item to be created
            val nextItemVisibleOffset =
                resources.getDimensionPixelOffset(R.dimen.garage_peek_offset)
            setPageTransformer(PagePeekTransformer(nextItemVisibleOffset))
        }
    }

    /**
     * Maps the selected position to an article id. The add-bike card clears the plugin data and
     * posts GONE; any other id posts VISIBLE, becomes selectedBikeId, is pushed to the shared view
     * model and is loaded. For ids ["a1","a2","ADD_BIKE_CARD"], position 1 loads "a2" and position
     * 2 only clears the plugins.
     */
    private fun onPageChanged(pagePosition: Int) {

        // Skips everything while the adapter or its id list is missing or empty.
        if (!pagerAdapter?.items.isNullOrEmpty()) {
            val articleId = pagerAdapter?.items?.get(pagePosition)

            if (articleId != null) {
                if (articleId == "ADD_BIKE_CARD") {
                    pluginsAdapter.updateButtons(null, null)
                    garageViewModel.addBikeCardVisibility.postValue(View.GONE)
                } else {
                    garageViewModel.addBikeCardVisibility.postValue(View.VISIBLE)

                    selectedBikeId = articleId
                    garageEntryViewModel.setSelectedBike(articleId)

                    loadBikeModel(articleId)
                }
            }
        }
    }

    /**
     * Each call creates a fresh LiveData, observes it with the view lifecycle and hands it to
     * loadGarageEntry to fill. Only valid entries are stored. A null model is logged and leaves
     * the plugin data unchanged; otherwise the plugins adapter gets the bike data plus the entry
     * read through the getter.
     */
    private fun loadBikeModel(selectedBike: String) {
        val garageEntryData = MutableLiveData<GarageEntryWithModel>()

        garageEntryData.observe(viewLifecycleOwner) { model: GarageEntryWithModel? ->
            if (model != null && model.garageEntry.isValid) {
                _garageEntryWithModel = model
                val vin = _garageEntryWithModel.garageEntry.vin
                Timber.tag(TAG).i("VIN for current selected bike: " + (vin.takeUnless { it == "" } ?: " has no VIN"))

                if (model.model == null) {
                    MainApplication.log("GarageFragment")
                } else {
                    pluginsAdapter.updateButtons(AppBikeData(model.model!!), garageEntryWithModel)
                }

                // pagerHeight is taken from the first loaded entry, and only while it is still 0.
                if (pagerHeight == 0) {
                    pagerHeight = binding!!.garageViewPager.measuredHeight
                }
                // The page's entry is there: what a push's arguments ask waits for it.
                garageViewModel.getSyncSignal().postCall()
            }
        }

        Timber.tag(TAG).i("getBikeModel() called with: selectedBike = $selectedBike.")
        garageViewModel.loadGarageEntry(selectedBike, garageEntryData)
    }

    /**
     * Kept as a field because onDestroyView must unregister this same instance. On every bike
     * change, the outer scroll returns to the top and the plugin carousel jumps to its first page
     * before the new bike loads.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            scrollOuterToTop()

            binding!!.pluginsCarouselPager.setCurrentItem(0)

            onPageChanged(position)
        }
    }

    private fun requestRefresh() {
        garageViewModel.refreshRequest().postCall()
    }

    internal fun triggerRefresh() = requestRefresh()

    internal suspend fun startNavigation() = bikeService.start()

    /**
     * Forwards the carousel's scroll offsets and page selections to pluginsAdapter. This runs from
     * setupViews and again on every pluginsCarouselRequest.
     */
    private fun setupPluginsCarousel() {
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                pluginsAdapter.updateShadowAlpha(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pluginsAdapter.selectPosition(position)
            }
        }

        with(binding!!.pluginsCarouselPager) {
            adapter = pluginsAdapter
            setClipToPadding(false)
            setClipChildren(false)
            offscreenPageLimit = 1
            setPageTransformer(CarouselPageTransformer(requireActivity()))
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun scrollOuterToTop() {
        binding!!.outerScroll.scrollTo(/* x = */ 0, /* y = */ 0)
    }

    /**
     * Each indicator gets its own PageIndicatorAdapter bound to the garage pager. Whichever one
     * reports a selection scrolls both lists, smoothly or instantly as reported, so the fixed and
     * moving indicators show the same position. The outer scroll listener recomputes which
     * indicator shows on every scroll.
     */
    private fun setupIndicators() {
        binding!!.fixedPageIndicator.adapter = PageIndicatorAdapter()
        binding!!.fixedPageIndicator.pageAdapter?.apply {
            viewPager = binding!!.garageViewPager
            wrappedAdapter = binding!!.garageViewPager.adapter
            pageSelectedListener = { position, smooth ->
                if (smooth) {
                    binding!!.fixedPageIndicator.smoothScrollToPosition(position)
                    binding!!.movingPageIndicator.smoothScrollToPosition(position)
                } else {
                    binding!!.fixedPageIndicator.scrollToPosition(position)
                    binding!!.movingPageIndicator.scrollToPosition(position)
                }
            }
        }

        binding!!.movingPageIndicator.adapter = PageIndicatorAdapter()
        binding!!.movingPageIndicator.pageAdapter?.apply {
            viewPager = binding!!.garageViewPager
            wrappedAdapter = binding!!.garageViewPager.adapter
            pageSelectedListener = { position, smooth ->
                if (smooth) {
                    binding!!.fixedPageIndicator.smoothScrollToPosition(position)
                    binding!!.movingPageIndicator.smoothScrollToPosition(position)
                } else {
                    binding!!.fixedPageIndicator.scrollToPosition(position)
                    binding!!.movingPageIndicator.scrollToPosition(position)
                }
            }
        }

        binding!!.outerScroll.setOnScrollChangeListener { _, _, _, _, _ ->
            updateIndicatorVisibility()
        }
    }

    /**
     * Order matters: setupIndicators reads garageViewPager.adapter, so the pager is built first,
     * and the observers come after the pagers because their handlers use them. The final
     * postValue(0) starts the plugin carousel at its first page.
     */
    private fun setupViews() {
        setupGarageViewPager()

        setupIndicators()

        setupPluginsCarousel()

        observeNavigationEvents()

        observePluginActions()

        observePagerState()

        ScreenEvents.progressEvent.postValue(0)

    }

    private fun showSomethingWentWrong() {
        Toast.makeText(
            context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows the license-check progress screen and marks it to be popped once a result arrives.
     */
    private fun navigateToRcmProgress() {
        Navigator.navigate(
            controller = findNavController(),
            directions = NavRoutes.actions.licenseCheckProgress()
        )

        popBackPending = true
    }

    /**
     * Navigates to the rcm once if [rcmOpened] equals false
     */
    private var rcmOpened = false
    /**
     * rcmOpened goes back to false when the garage's view is made again (the chooser left) and
     * when the dialog view model reports a dismissal, both in onViewCreated.
     */
    private fun navigateOnceToRcm() {
        if (!rcmOpened) {
            rcmOpened = true

            Navigator.navigate(
                controller = findNavController(),
                directions = NavRoutes.actions.rcmNaviSetup()
            )
        }
    }

    /**
     * Activates the Mapbox navigation service from the Koin scope, then loads the selected bike's
     * entry. For bikes that support eTBT or TBT, are not on a BCCU unit and have no CCU3 unit, a
     * known deviceId is connected, and eTBT bikes are also attached. Navigation then launches with
     * the entry id, the model segment and three feature flags.
     */
    private fun startMapboxNavigation() {
        val mapboxNavi = getKoinScope().get<MapboxNavigationService>()
        mapboxNavi.activate()

        val garageEntryData = MutableLiveData<GarageEntryWithModel>()

        garageEntryData.observe(viewLifecycleOwner) { mutableGarageEntryWithModel ->
            if (pagerHeight == 0) {
                pagerHeight = binding!!.garageViewPager.measuredHeight
            }
            val bikeModel = mutableGarageEntryWithModel.model

            if (bikeModel == null) {
                MainApplication.log("GarageFragment")
            } else {
                _garageEntryWithModel = mutableGarageEntryWithModel
                val model = garageEntryWithModel
                if (model != null) {
                    if ((AppBikeData(bikeModel).supportsEtbt || AppBikeData(bikeModel).supportsTbt)
                        && model.garageEntry.connectivityUnitType != ConnectivityUnit.BCCU
                        && !bikeModel.hasCcu3Unit()
                    ) {
                        model.title.startsWith("\"tcp:")

                        if (model.garageEntry.deviceId != null) {
                            TbtUtils.connectToDevice(
                                requireContext(),
                                model.garageEntry.deviceId!!,
                            )
                            if (bikeModel.canSupportETbt) {
                                garageViewModel.attachDevice(model.garageEntry)
                            }
                        }
                    }

                    val featureSet = AppComponent.instance.featureFlags()
                    // garageEntryData.value is the same entry this observer has just received.
                    launchNavigation(
                        requireContext(),
                        model.garageEntry._id,
                        garageEntryData.value?.model?.segment,
                        routeTransferProvider,
                        featureSet.isEnabled(FeatureFlag.KurvigerRouting),
                        featureSet.isEnabled(FeatureFlag.GpxImport),
                        featureSet.isEnabled(FeatureFlag.Ccu3AppBikeSync),
                    )
                } else {
                    Timber.tag(TAG)
                        .w("Tried to start Brilabex for Navigation Plugin but garage entry was null")
                }
            }
        }

        garageViewModel.loadGarageEntry(selectedBikeId, garageEntryData)
    }

    /**
     * Follows the same load-and-connect flow as startMapboxNavigation, without the CCU3 check and
     * ending in startPluginNavigation. The default empty id falls back to selectedBikeId: onResume
     * passing "e7" loads entry "e7", while a call with no argument loads the bike currently in the
     * pager.
     */
    private fun loadGarageEntryForGpxImport(garageEntryIdForGpxImport: String = "") {
        val garageEntryData = MutableLiveData<GarageEntryWithModel>()

        garageEntryData.observe(viewLifecycleOwner) { mutableGarageEntryWithModel ->
            if (pagerHeight == 0) {
                pagerHeight = binding!!.garageViewPager.measuredHeight
            }
            val bikeModel = mutableGarageEntryWithModel.model

            if (bikeModel == null) {
                MainApplication.log("GarageFragment")
            } else {
                _garageEntryWithModel = mutableGarageEntryWithModel
                val model = garageEntryWithModel
                if (model != null) {
                    if ((AppBikeData(bikeModel).supportsEtbt || AppBikeData(bikeModel).supportsTbt)
                        && model.garageEntry.connectivityUnitType != ConnectivityUnit.BCCU
                    ) {
                        model.title.startsWith("\"tcp:")

                        if (model.garageEntry.deviceId != null) {
                            TbtUtils.connectToDevice(
                                requireContext(),
                                model.garageEntry.deviceId!!,
                            )
                            if (bikeModel.canSupportETbt) {
                                garageViewModel.attachDevice(model.garageEntry)
                            }
                        }
                    }
                    garageViewModel.startPluginNavigation(model.garageEntry)
                } else {
                    Timber.tag(TAG)
                        .w("Tried to start Brilabex for Navigation Plugin but garage entry was null")
                }
            }
        }

        garageViewModel.loadGarageEntry(
            if (garageEntryIdForGpxImport.isEmpty()) {
                selectedBikeId
            } else {
                garageEntryIdForGpxImport
            },
            garageEntryData,
        )
    }

    companion object {
        /**
         * Tag prefix for every Timber line in this file.
         */
        const val TAG = "[GarageFragment]"
    }

    /**
     * Inflates the binding, appends a ComposeView that renders garageContent() to the root, and
     * binds the garage view model with the view lifecycle as owner, so the layout's LiveData
     * bindings stop with the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        //setting up ViewBinding
        binding = FragmentGarageBinding.inflate(inflater, container, false)

        (binding!!.root as ViewGroup).addView(
            ComposeView(requireContext()).apply {
                setContent(garageContent())
            }
        )

        //setting up databinding
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = garageViewModel

        return binding!!.root
    }

    /**
     * Unregisters the same two pager callbacks registered in observePagerState and detaches
     * indicators and pagers while binding is still set. After binding becomes null, delayed
     * indicator updates return early through the guard in updateIndicatorVisibility.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.garageViewPager.unregisterOnPageChangeCallback(garageViewModel.pageChangeListener)
        binding!!.garageViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        networkCallback?.let {
            (requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        networkCallback = null

        clearPageIndicators()

        clearGarageViewPager()

        clearPluginsPager()

        binding = null
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * Hides the toolbar and clears the roadside pending flag before super.onResume. The outer
     * scroll then resets to the top, and the indicator choice is re-evaluated 67 ms later.
     */
    override fun onResume() {
        (requireActivity() as MainActivity).setToolbarVisible(false)
        RoadsideFlags.instance.setPending(false)

        isPaused = false

        super.onResume()

        scrollOuterToTop()

        Handler().postDelayed({
            updateIndicatorVisibility()
        }, 67L)

        // Every resume requests a data refresh and starts a service-history fetch.
        requestRefresh()

        startServiceHistoryFetch()

        // Arguments are one-shot: they are read, then cleared so the next resume does not repeat
        // them. A launchSource wins over a bare garageEntryId. For instance, launchSource
        // RCM_NAVI_SETUP with garageEntryId "e7" loads "e7" for navigation, while an unknown
        // source is only logged. A push's syncId and caseId wait for the page's entry (syncRequested).
        arguments?.let { args ->
            val garageEntryId = args.getString("garageEntryId", "")
            val launchSource = args.getString("launchSource", null)
            args.remove("garageEntryId")
            args.remove("launchSource")

            if (launchSource != null) {
                when (launchSource) {
                    "CUO_FIRMWARE_NOTIFICATION" -> analytics.log("ota_cuo_opens_notification", null)
                    "RCM_NAVI_SETUP" -> loadGarageEntryForGpxImport(garageEntryIdForGpxImport = garageEntryId)
                    else -> Timber.tag(TAG).e("$launchSource is not a valid launch source")
                }
            } else if (garageEntryId.isNotEmpty()) {
                loadGarageEntryForGpxImport(garageEntryIdForGpxImport = garageEntryId)
            }
        }

        // GPX import from the activity intent runs once, guarded by a flag in the shared view
        // model. For premium users, exactly one entry, or several with a favourite, start the
        // load. Several entries with no favourite open the multiple-bikes screen, zero entries
        // open the no-bikes screen, and non-premium users get nothing. Example: three entries,
        // none a favourite, leads to gpxMultipleBikes.
        if (requireActivity().intent.data != null) {
            if (garageEntryViewModel.isGpxImportHandled()) {
                Timber.tag(TAG).i("gpx no new intent data")
                return
            }
            garageEntryViewModel.setGpxImportHandled(true) //only start once
            garageViewModel.premiumStatus().observe(viewLifecycleOwner) { isPremium: Boolean? ->
                isPremium?.let {
                    if (!it) {
                        Timber.tag(TAG).i("no premium, starting nothing")
                    } else {
                        val size = garageViewModel.garageRepository().garageEntries()?.size ?: 0
                        if (size == 1) {
                            val id = garageViewModel.garageRepository().garageEntries()?.first()?._id ?: ""
                            Timber.tag(TAG)
                                .i("only one bike for gpx import starting navigation $id id")

                            viewLifecycleOwner.lifecycleScope.launch {
                                loadGarageEntryForGpxImport()
                            }
                        } else if (size > 1 &&
                            garageViewModel.garageRepository().garageEntries()?.any { entry -> entry.isFavorite } == true
                        ) {
                            val id = garageViewModel.garageRepository().garageEntries()
                                ?.first { entry -> entry.isFavorite }?._id ?: ""

                            Timber.tag(TAG)
                                .i("using favorite bike for gpx import starting navigation $id id")

                            viewLifecycleOwner.lifecycleScope.launch {
                                loadGarageEntryForGpxImport(garageEntryIdForGpxImport = id)
                            }
                        } else {
                            if (size > 1) {
                                Timber.tag(TAG).i("more than two bikes for gpx import ")
                                Navigator.navigate(
                                    findNavController(),
                                    NavRoutes.actions.gpxMultipleBikes()
                                )
                            } else {
                                Timber.tag(TAG)
                                    .i("no bike with navigation and VIN for gpx import")
                                Navigator.navigate(
                                    findNavController(),
                                    NavRoutes.actions.gpxNoBikes()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A garage shown again (the chooser left) allows navigateOnceToRcm to navigate again, and so
        // does a dismissed dialog, which navigates up.
        rcmOpened = false
        dialogViewModel.dismissEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
            rcmOpened = false
        }

        // Tracks connectivity in the view model. Losing the default network marks it offline, and
        // the next onAvailable after that posts networkRefresh once and clears the flag, so
        // repeated onAvailable calls while already online trigger nothing.
        with(activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    if (garageViewModel.wasOffline()) {
                        garageViewModel.networkRefresh().postCall()
                        garageViewModel.setOffline(false)
                    }
                }

                override fun onLost(network: Network) {
                    garageViewModel.setOffline(true)
                }
            }
            networkCallback = callback
            registerDefaultNetworkCallback(callback)
        }

        setupViews()

        // Assigned after setupViews. The service booklet handler and the refresh listener use it,
        // and because it is lateinit it must be set before any such event arrives.
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!

        ridingCoachHelper.attach(requireActivity())

        // Requests the notification permission when it is not granted; the result callback is
        // empty.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { }.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        observeTbtMessages()

        // Every TBT event requests a garage refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            tbtManager.active.collect {
                requestRefresh()
            }
        }

        // snapshotFlow emits the current value on first collection and again whenever the snapshot
        // state it reads changes, so each of these collectors also runs once right after launch
        // (but the online one, which drops that first value).
        viewLifecycleOwner.lifecycleScope.launch {
            snapshotFlow { AppComponent.instance.bikes().size }.collect {
                requestRefresh()
            }
        }

        // Any change to the trip data reloads the entry for selectedBikeId. Both collectors load into
        // this view, so they end with it (a garage on the back stack has no view to load into).
        viewLifecycleOwner.lifecycleScope.launch {
            snapshotFlow { AppComponent.instance.currentBike }
                .collect {
                    loadBikeModel(selectedBikeId)
                }
        }

        // Auto-refresh changes rerun the GPX-import load with its default id, which means
        // selectedBikeId; the value found when the view is (re)built is no change, so a garage
        // shown again does not start the navigation of its selected bike.
        viewLifecycleOwner.lifecycleScope.launch {
            snapshotFlow { AppComponent.instance.isOnline }
                .drop(1)
                .collect {
                    loadGarageEntryForGpxImport()
                }
        }

        // Pull-to-refresh loads the garage from the backend and refetches the service history.
        swipeRefreshLayout.setOnRefreshListener { refreshFromSwipe() }

        garageViewModel.networkRefresh().observe(viewLifecycleOwner) {
            startServiceHistoryFetch()
        }

        // A VIN is submitted to navigation preparation only when the event's entry id equals the
        // loaded entry's _id and that entry has a VIN; otherwise a toast and a warning follow.
        rsaViewModel.vinEntered().observe(viewLifecycleOwner) { garageEntryId ->
            val vin = garageEntryWithModel?.garageEntry?.vin
            if (garageEntryId == garageEntryWithModel?.garageEntry?._id && vin != null) {
                garageViewModel.naviPreparation().submitVin(vin)
            } else {
                Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT)
                    .show()
                Timber.tag(TAG).w(
                    "Tried to add vin to garage entry " + "${garageEntryWithModel?.garageEntry?._id} but it was null"
                )
            }
        }

        // Navigation preparation moves through pending actions: VIN prompt, license-check
        // progress, then one of error, failed, welcome, NAND attention, terms, choose-plan or
        // open-nav. Each outcome first pops the progress screen if one was pushed, and unlisted
        // actions are ignored.
        garageViewModel.naviPreparation().pendingAction().observe(viewLifecycleOwner) { action ->
            when (action) {
                OnboardingScreen.PromptForVinInput -> {
                    Timber.tag(TAG).i("naviPreparation.pendingAction -> PromptForVinInput")
                    // A null prompt means no screen opens.
                    garageViewModel.naviPreparation().prompt()?.let { prompt ->
                        Navigator.navigate(
                            controller = findNavController(),
                            directions = NavRoutes.actions.vinInput(
                                prompt.garageEntryId, prompt.articleId
                            )
                        )
                    }
                }

                OnboardingScreen.ShowLicenseCheckProgressIndicator -> {
                    Timber.tag(TAG)
                        .i("naviPreparation.pendingAction -> ShowLicenseCheckProgressIndicator")
                    navigateToRcmProgress()
                }

                OnboardingScreen.ShowLicenseCheckResultedWithError -> {
                    Timber.tag(TAG)
                        .i("naviPreparation.pendingAction -> ShowLicenseCheckResultedWithError")
                    popBackIfPending()
                    Navigator.navigate(
                        controller = findNavController(),
                        directions = NavRoutes.actions.naviLicenseResultError()
                    )
                }

                OnboardingScreen.ShowLicenseCheckFailed -> {
                    Timber.tag(TAG)
                        .i("naviPreparation.pendingAction -> ShowLicenseCheckFailed")
                    popBackIfPending()
                    Navigator.navigate(
                        controller = findNavController(),
                        directions = NavRoutes.actions.naviLicenseCheckFailed(),
                    )
                }

                // Logs the tap, pops the progress screen, starts Mapbox navigation for the
                // selected bike and notifies navigation preparation. With no valid entry, a toast
                // is shown on the UI thread instead.
                OnboardingScreen.OpenBrilabexNav -> {
                    Timber.tag(TAG).i("naviPreparation.pendingAction -> OpenNav")
                    if (garageEntryWithModel != null) {
                        analytics.log(
                            "navigation_icon_tapped",
                            hashMapOf("article_id" to garageEntryWithModel!!.garageEntry.articleId)
                        )

                        popBackIfPending()
                        startMapboxNavigation()
                        garageViewModel.naviPreparation().openNav()
                    } else {
                        Timber.tag(TAG).e("GarageEntryWithModel is not initialized")
                        requireActivity().runOnUiThread { showSomethingWentWrong() }
                    }
                }

                // Only the plan is missing: the plan chooser, which opens the navigation once a
                // plan is bought (navigateOnceToRcm).
                OnboardingScreen.ShowChoosePlan -> {
                    popBackIfPending()
                    garageViewModel.openPurchaseNav()
                    navigateOnceToRcm()
                }

                // The steps before the plan, for the session's entry: the welcome (which routes the
                // later steps), the NAND attention (models with supportsNand) and the terms.
                OnboardingScreen.ShowWelcome, OnboardingScreen.ShowNandAttention,
                OnboardingScreen.PromptForTermsAndConditionsConfirmation -> {
                    Timber.tag(TAG).i("naviPreparation.pendingAction -> $action")
                    popBackIfPending()
                    garageViewModel.naviPreparation().prompt()?.let { prompt ->
                        Navigator.navigate(
                            controller = findNavController(),
                            directions = when (action) {
                                OnboardingScreen.ShowWelcome -> GarageFragmentDirections.actionToNavWelcome(prompt.garageEntryId)
                                OnboardingScreen.ShowNandAttention -> GarageFragmentDirections.actionToNavNandAttention(prompt.garageEntryId)
                                else -> GarageFragmentDirections.actionToNavTermsAndConditions(prompt.garageEntryId)
                            }
                        )
                    }
                }

                else -> {
                }
            }
        }

        // Rebuilds the plugin carousel on request (a manual downloaded or opened), with the cards of
        // the selected bike loaded again; the two once-signals that follow both funnel into
        // navigateOnceToRcm.
        garageViewModel.pluginsCarouselRequest().observe(viewLifecycleOwner) { setupPluginsCarousel(); loadBikeModel(selectedBikeId) }

        garageViewModel.navigateOnceRequest().observe(viewLifecycleOwner) { navigateOnceToRcm() }

        pluginViewModel.navigateOnceSignal().observe(viewLifecycleOwner) { navigateOnceToRcm() }

        // Fine location is checked first, then coarse. Either one starts the ride service in the
        // view lifecycle scope, and denial of both opens the location settings screen.
        locationPermissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                when {
                    permissions.getOrDefault(
                        Manifest.permission.ACCESS_FINE_LOCATION, false
                    ) -> viewLifecycleOwner.lifecycleScope.launch {
                        bikeService.start()
                    }

                    permissions.getOrDefault(
                        Manifest.permission.ACCESS_COARSE_LOCATION, false
                    ) -> viewLifecycleOwner.lifecycleScope.launch {
                        bikeService.start()
                    }

                    else -> {
                        Navigator.navigate(
                            findNavController(),
                            NavRoutes.actions.locationSettings()
                        )
                    }
                }
            }
    }

    /**
     * Swipe refresh runs the garage sync (the spinner stops when it ends) and the service-history
     * fetch, which replaces serviceHistoryJob.
     */
    private fun refreshFromSwipe() {
        garageSyncAction.launchSync().invokeOnCompletion { swipeRefreshLayout.isRefreshing = false }
        startServiceHistoryFetch()
    }
}
