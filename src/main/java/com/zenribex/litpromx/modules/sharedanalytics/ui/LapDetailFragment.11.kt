/*
 * Base screen for analysing one lap, with optional compare laps and hot laps drawn over it and
 * panels that the user drags and flings. Setup in onSafeViewCreated restores or loads the lap,
 * waits until the compare container has a measured size, then subscribes observers, requests
 * compare laps and configures the draggables. Touch callbacks work as a pair: onDownTouch records
 * the compare panel's starting x, and onDragCompareLap offsets that start by the scaled drag.
 * onStop drops compare laps and zoom, onStart rebuilds compare views from the cached LiveData, and
 * onDestroyView releases image loading, animation and toolbar listeners.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailToolbar
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import timber.log.Timber

/**
 * Subclasses must supply navigateBackToSessions; the class itself is the touch, rider, compare-lap
 * and hot-lap listener for its child views.
 */
@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
abstract class LapDetailFragment :
    BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener,
    LPKoinComponent,
    RiderListener,
    LapCompareView.CompareLapInteraction,
    HotLapPanelInteraction {

    companion object

    /**
     * lateinit, so code that may run before the toolbar is created should go through safeToolbar
     * or check isInitialized, as onDestroyView does.
     */
    lateinit var toolbar: LapDetailToolbar
    lateinit var primarySpeedPanel: DraggableSpeedView

    /**
     * Set in onSafeViewCreated to twice draggableMinWidth.
     */
    private var fullDraggableWidth = 0
    private var draggableMinWidth = 0

    /**
     * Every drag and fling delta is divided by this value, so it must be nonzero before any panel
     * is moved.
     */
    private var zoomScaleFactor = 0f

    /**
     * Compare panel x captured on touch down; onDragCompareLap adds the scaled delta to this
     * value, not to the current x, so drag positions do not build up.
     */
    private var panelXOnDown = 0f

    private var currentAnimator: Animator? = null

    /**
     * True when the view is rebuilt from a saved bundle; it decides whether compare laps are
     * fetched again.
     */
    private var isRelaunch = false

    /**
     * Owned by this fragment between setupGlide and onDestroyView, where it is destroyed and
     * nulled.
     */
    private var athleteRequestManager: RequestManager? = null

    val safeToolbar get() = if (::toolbar.isInitialized) toolbar else null

    /**
     * Scoped to this fragment; sessionsViewModel below is scoped to the activity, so the filter
     * and account values it holds are shared with the sessions screens.
     */
    protected val viewModel: LapDetailViewModel by viewModels()

    protected val sessionsViewModel: SessionsViewModel by activityViewModels()

    /**
     * Writes the lap, session, drift-correction and segment state under fixed string keys; a
     * restored bundle only carries what is written here, so a new view model field that must
     * survive recreation needs its own key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("isKTM", viewModel.isKTM)
        outState.putParcelable("selectedLap", viewModel.selectedLap)
        outState.putString(
            "metadataFile",
            viewModel.sessionMetadata
        )
        outState.putLong("sessionStartTime", viewModel.sessionStartTime)
        outState.putParcelable("driftCorrection", viewModel.driftCorrection)
        outState.putInt("optionsNavID", viewModel.optionsNavID)
        outState.putString("detailSessionDeviceUDID", viewModel.detailSessionDeviceUDID)
        outState.putString("viewingAccountEmail", viewModel.viewingAccountEmail)
        outState.putString("selectedDeviceUDID", viewModel.selectedDeviceUDID)
        outState.putInt("selectedSegmentIndex", viewModel.selectedSegmentIndex)
        outState.putFloat("selectedSegmentDuration", viewModel.selectedSegmentDuration)
        outState.putInt("selectedSegmentStartOffset", viewModel.selectedSegmentStartOffset)
        outState.putInt("selectedSegmentEndOffset", viewModel.selectedSegmentEndOffset)
        super.onSaveInstanceState(outState)
    }

    /**
     * Ignores both bundles: state is lost whenever the process is not alive or no device UDID is
     * selected, even if a saved bundle exists.
     */
    override fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?): Boolean {
        return !LPSessionManager.isProcessAlive ||
                LPSessionManager.safeSelectedDeviceUDID == null
    }

    /**
     * Closes at most one overlay per press, checking the custom segment UI first. It returns false
     * after closing an overlay and true only when neither overlay is showing.
     */
    override fun handleBackPress(): Boolean = when {
        viewModel.isShowingCustomSegmentUI -> {
            hideOrShowCustomSegmentUI(false)
            false
        }
        viewModel.isShowingDriftCorrectionUI -> {
            hideOrShowDriftCorrectionUI(false)
            false
        }
        else -> true
    }


    protected abstract fun navigateBackToSessions()


    /**
     * Builds a new Bundle on every read from the current sessionsViewModel values; null filter
     * values are stored as null.
     */
    protected val navigateToSessionBundle: Bundle
        get() {
            val navigateToSessionBundle = Bundle()
            navigateToSessionBundle.putString("trackName", sessionsViewModel.trackFilterQuery.value)
            navigateToSessionBundle.putString("dateFilter", sessionsViewModel.dateFilterQuery.value)
            navigateToSessionBundle.putString("email", sessionsViewModel.viewingAccountEmail)
            navigateToSessionBundle.putString("firstName", sessionsViewModel.firstName)
            navigateToSessionBundle.putString("lastName", sessionsViewModel.lastName)
            return navigateToSessionBundle
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        // Must be set before the layout branch below, which reads it.
        isRelaunch = savedInstanceState != null
        createThemedWidgets()
        toolbar.zoomIcon.isSelected = true
        toolbar.settingsIcon.isSelected = true
        toolbar.customSegmentIcon.isSelected = true
        initRequiredData(savedInstanceState)
        lpInterface?.postEventNotification(EventNotification.LAP_ANALYSIS_VIEWED)
        // LAP_99_VIEWED is posted only when lapNum equals 98.
        if (viewModel.selectedLap.lapNum == 98) {
            lpInterface?.postEventNotification(EventNotification.LAP_99_VIEWED)
        }
        postLapDetailOptionsConfigEvents()
        // With a dimension of 120 px, draggableMinWidth is 120 and fullDraggableWidth is 240.
        draggableMinWidth = resources.getDimensionPixelSize(R.dimen.drag_panel_text_width)
        fullDraggableWidth = 2 * draggableMinWidth

        LapCompareView.clearOpenLap(viewModel.isKTM)

        initTopToolbar()

        setupGlide()

        hotLapPanelView.configure(
            viewLifecycleOwner,
            athleteRequestManager,
            viewModel,
            sessionsViewModel,
            hotLapViewModel,
            this
        )

        // The subscription panel is set up only for non-KTM sessions without the debug bypass;
        // otherwise it is hidden.
        if (!viewModel.isKTM && !viewModel.debugSubscriptionBypassed) {
            initSubPanel()
        } else {
            binding.subscriptionPanelView.visibility = View.GONE
        }
        lapDetailOptionsViewModel.isKTM = viewModel.isKTM
        lapDetailOptionsViewModel.resetToPrepareForNewLapDetail()
        viewModel.initSelectedLapAnalysis(viewModel.selectedLap.litFilePath)
        binding.spinner.visibility = View.VISIBLE

        toolbar.playPauseButton.isSelected = false

        // Container size is only trusted once it is laid out with no pending layout; otherwise
        // width and height could still be 0 and are read in the listener below.
        if (binding.compareLapContainer.isLaidOut && !binding.compareLapContainer.isLayoutRequested) {
            viewModel.compareLapContainerWidth = binding.compareLapContainer.width
            viewModel.compareLapContainerHeight = binding.compareLapContainer.height
            lapDetailOptionsViewModel.lastSessionMetadataRequested = viewModel.sessionMetadata

            // Places the hot lap panel's left edge at the container's width.
            hotLapPanelView.x = viewModel.compareLapContainerWidth.toFloat()
            if (isRelaunch) {
                Timber.d("NZN_COMPARE_LAP: onViewCreated() isRelaunch - compareLapsLD ct: ${viewModel.compareLapsLD.value?.size}")
                subscribeObservers()
                // On relaunch, compare laps are requested only if none survived in the LiveData; a
                // new launch always requests them.
                if (viewModel.compareLapsLD.value.isNullOrEmpty()) {
                    viewModel.getCompareLaps()
                }
                configureDraggables()
            } else {
                Timber.d("NZN_COMPARE_LAP: onViewCreated() is new launch")
                subscribeObservers()
                viewModel.getCompareLaps()
                configureDraggables()
            }
        } else {
            // Runs the same setup as the branch above, once, after the first layout change.
            binding.compareLapContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so that later layout passes do not subscribe observers or
                    // fetch compare laps again.
                    v.removeOnLayoutChangeListener(this)
                    viewModel.compareLapContainerWidth = binding.compareLapContainer.width
                    viewModel.compareLapContainerHeight = binding.compareLapContainer.height
                    lapDetailOptionsViewModel.lastSessionMetadataRequested =
                        viewModel.sessionMetadata

                    hotLapPanelView.x = viewModel.compareLapContainerWidth.toFloat()

                    if (isRelaunch) {
                        Timber.d("NZN_COMPARE_LAP: onViewCreated() isRelaunch - compareLapsLD ct: ${viewModel.compareLapsLD.value?.size}")
                        subscribeObservers()
                        if (viewModel.compareLapsLD.value.isNullOrEmpty()) {
                            viewModel.getCompareLaps()
                        }
                        configureDraggables()
                    } else {
                        Timber.d("NZN_COMPARE_LAP: onViewCreated() is new launch")
                        subscribeObservers()
                        viewModel.getCompareLaps()
                        configureDraggables()
                    }
                }
            })
        }

        doUITheming()
        // Runs after both branches, so when layout is deferred it runs before the observers are
        // subscribed.
        compareToggled(hasCompareLap)
    }

    /**
     * Returns two animators. One moves the compare panel's X left by deltaX / zoomScaleFactor, and
     * the other counts that offset back to 0 through animateXPos; for example, deltaX 60 at factor
     * 1.5 gives a 40 px move.
     */
    override fun onCompareLapFlingAnim(deltaX: Float): List<Animator> {
        return listOf(
            ObjectAnimator.ofFloat(
                compareSpeedPanel,
                View.X,
                compareSpeedPanel.x,
                compareSpeedPanel.x - deltaX/zoomScaleFactor
            ),
            ValueAnimator.ofFloat(
                deltaX/zoomScaleFactor,
                0f
            ).apply {
                addUpdateListener {
                    compareSpeedPanel.animateXPos(it.animatedValue as Float)
                }
            }
        )
    }

    override fun onDownTouch(
        view: LapCompareView
    ) {
        panelXOnDown = compareSpeedPanel.x
        // Identity of the touched view decides the stacking order below.
        val isTouchingHotLap = view == hotLap
        Timber.d("NZN_HOTLAP: onDownTouch() isTouchingHotLap = $isTouchingHotLap")

        // A private hot lap lifts the compare container; any other touch lifts the draggable speed
        // views.
        when {
            isTouchingHotLap && hotLapViewModel.isPrivateHotLap -> {
                binding.compareLapContainer.bringToFront()
            }
            else -> {
                binding.draggableSpeedViewContainer.bringToFront()
            }
        }
        // Runs last in both cases, so the hot lap panel always ends up above whichever container
        // was lifted.
        binding.hotLapPanelView.bringToFront()
    }

    override fun onDragCompareLap(deltaX: Float) {
        with(binding) {
            // For example, with panelXOnDown 300, deltaX 50 and factor 2, the panel sits at 325
            // and the rider layers are offset by 25.
            compareSpeedPanel.x = panelXOnDown + (deltaX / zoomScaleFactor)
            compareSpeedPanel.animateXPos(deltaX / zoomScaleFactor)
            lapRiderLayers.compareRider.animateXPos(deltaX / zoomScaleFactor)
        }
        invalidateLapRiderLayers("onDragCompareLap(deltaX = $deltaX)")
    }

    override fun onHotLapRiderTapped(
        hotLapRider: HotLapRider,
        hotLapInfo: HotLapInfo
    ) {
        Timber.d("NZN_HOTLAP: onHotLapRiderTapped() ${hotLapRider.alias}")
        // The flag is set before openNewCompareLapSet so the new set is known to come from a
        // hot-lap choice; onDateRangeChanged below does the same.
        hotLapViewModel.waitingToShowNewHotlapPanel = true
        openNewCompareLapSet(null, hotLapRider.metadataFile)
    }

    override fun onDateRangeChanged(hotLapInfo: HotLapInfo) {
        Timber.d("NZN_HOTLAP: onDateRangeChanged() ${hotLapInfo.dateRange}")
        hotLapViewModel.waitingToShowNewHotlapPanel = true
        openNewCompareLapSet(null)
    }

    /**
     * Single animator moving the hot lap panel left by deltaX / zoomScaleFactor from its current
     * X.
     */
    override fun onHotlapFlingAnim(deltaX: Float): List<Animator> {
        return listOf(
            ObjectAnimator.ofFloat(
                hotLapPanelView,
                View.X,
                hotLapPanelView.x,
                hotLapPanelView.x - deltaX / zoomScaleFactor
            )
        )
    }

    override fun onStart() {
        super.onStart()
        Timber.d("NZN_COMPARE_LAP: onStart()")
        // Either LiveData value may be null here, for example before the first compare-lap fetch
        // has returned.
        setupCompareLapViews(viewModel.compareLapsLD.value, viewModel.mapSnapshotLD.value)
    }

    override fun onStop() {
        super.onStop()
        Timber.d("NZN_COMPARE_LAP: onStop()")
        // Compare laps and zoom are undone on stop so that onStart rebuilds the views from the
        // LiveData into an unzoomed layout.
        if (hasCompareLap) {
            Timber.d("NZN_COMPARE_LAP: onStop() clearing compare lap")
            clearCompareLaps()
        }

        if (viewModel.isZoomed) {
            Timber.d("NZN_COMPARE_LAP: onStop() clearing zoom")
            toggleZoomWithCallback()
        }

    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Logs the session start time and device UDID so low-memory events can be matched to a
        // session.
        lpInterface?.loggingForLITPro(
            "LapDetailFragment", "onLowMemory()",
            JsonObject(
                mapOf(
                    "sessionStartTime" to JsonPrimitive(viewModel.sessionStartTime),
                    "deviceUDID" to JsonPrimitive(viewModel.detailSessionDeviceUDID)
                )
            )
        )
    }

    override fun onDestroyView() {
        // Image requests are cleared while the binding is still valid, before super.onDestroyView.
        Glide.with(this).clear(binding.satelliteView)
        athleteRequestManager?.onDestroy()
        athleteRequestManager = null

        // Listeners are removed before cancel so that no end or cancel callback runs against the
        // destroyed view.
        currentAnimator?.removeAllListeners()
        currentAnimator?.cancel()
        currentAnimator = null

        // The toolbar may never have been assigned if setup ended early, so its listeners are
        // cleared only when it is initialized.
        if (::toolbar.isInitialized) {
            with(toolbar) {
                zoomIcon.setOnClickListener(null)
                settingsIcon.setOnClickListener(null)
                customSegmentIcon.setOnClickListener(null)
                distanceMeasurementPanelIcon.setOnClickListener(null)
                compareExtensionPanelIcon.setOnClickListener(null)
                primaryExtensionPanelIcon.setOnClickListener(null)
                playPauseButton.setOnClickListener(null)
            }
        }

        athleteRequestManager = null

        // Called with the same isKTM value that clearLapOpen used in onSafeViewCreated, before the
        // view is torn down.
        LapCompareView.cleanup(viewModel.isKTM)
        super.onDestroyView()
    }
}
