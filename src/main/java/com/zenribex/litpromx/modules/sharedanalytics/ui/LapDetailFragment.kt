/*
 * Base screen for lap details that holds the fragment's view models, the drag, zoom and
 * compare-lap state, and the helpers that build the track map and manage overlay panels.
 * beginDrawingTrackConfig turns a lap, or its selected segment, into a map snapshot, starts
 * loading its image and draws the overlay. It then stores the snapshot on the lap view model.
 * clearCompareLaps resets the compare state in the view model, the local list and the container
 * together. The subscription panel and a partly visible hot lap panel are each handled with a
 * short coroutine delay before the next step runs.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import com.google.gson.Gson
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.CompareLapBundle
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.models.TrackAssets
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.dpToPixels
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.CustomSegSelectionPoint
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.HeatmapOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SecondaryMetricsOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import com.zenribex.litpromx.modules.lpmain.views.AbstractDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelView
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView.CompareLapInteraction
import com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.util.setPosition
import com.zenribex.litpromx.modules.sharedanalytics.views.CustomSegmentUIOverlay
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.views.DriftCorrectionOverlayView
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailRider
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailToolbar
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/*
 * Builds the lap-detail screen that lays a recorded lap's route over a map snapshot and plays
 * riders along it with floating speed panels. drawTrackConfigOverlay turns the lap analysis into
 * route points through TrackAssets and stores them on viewModel. It then feeds those points to
 * lapView and the primary rider layer, and places the primary speed panel at the lap's first
 * sample. configureDraggables needs athleteRequestManager to be set beforehand, because it
 * force-unwraps it. The toolbar listeners switch panels and zoom through viewModel, and restart
 * playback. findNearestComparePointTo matches a primary sample to an index in the compare lap by
 * searching outward from a hint index.
 */
/*
 * Keeps at most one compare lap open over the primary lap on a lap detail screen, selected by
 * index from comparisonLaps, and keeps the compare rider, speed panel, toolbar and dashboard in
 * step with that choice. handleCompareLapOpened is the entry point: it either closes the current
 * compare lap or opens a new one, then refreshes the screen in a fixed order. Opening fills in the
 * compare panel's name and picture and finds the compare rider's starting offset from the primary
 * lap. Other helpers clamp a zoomed view around a route point, check whether the two laps are
 * close enough in length to sync by position, and draw a view into a bitmap.
 */
/*
 * Drives the lap detail screen for a primary lap and an optional compare lap. It switches the
 * distance, primary and compare extension panels, averages speed and accelMag over a window of
 * samples, swaps the main views for a custom segment selection overlay, and sizes the toolbar
 * slider to the longer lap. When a compare lap opens, updateToolbarOnCompareLapOpened sets the
 * compare toggle, the slider, the compare panel and the toolbar icons, then calls
 * handleExtensionPanelLogic. That method brings icon selection, panel visibility, diff texts and
 * the viewModel's sync-by-position flag into line. Every step reads and writes shared state in
 * binding, viewModel and lapDetailOptionsViewModel.
 */
/*
 * Runs a lap detail screen's drift correction overlay, playback slider and subscription bottom
 * sheet, keeping their state in viewModel. initRequiredData copies arguments, or restored state,
 * into the view model, and initSlider reads the lap or segment duration stored there, so the data
 * has to be loaded first. Showing drift correction saves the current correction and snapshots the
 * satellite view as the overlay background. After that, the overlay's listener either previews an
 * accumulated correction (nonzero offsets) or saves it (zero offsets). The subscription panel is a
 * bottom sheet collapsed to zero height, and any subscription level update hides it.
 */
/*
 * Runs a lap-detail playback screen: a satellite track image sits under a shared layer view that
 * draws a primary rider and, optionally, a compare rider, each with a speed panel. Slider changes
 * and timer ticks move the riders' indices and reposition the panels. Touch drags move a panel
 * relative to its rider. Each of these paths ends by redrawing the rider layers. The shared state
 * is the touch-down positions, the zoom center and the zoom scale factor, which drag handling
 * reads. The class also builds the toolbar text, starts subscription purchases and requests a new
 * compare-lap set only when the request differs from the last one.
 */
/*
 * Drives a lap detail screen that places a stat dashboard, reports the active playback, heatmap,
 * secondary metric and data view options as event notifications, and redraws the track when drift
 * correction changes. Settings and layout values are read from viewModel and
 * lapDetailOptionsViewModel, and the results go to views, key-value storage or navigation. Drift
 * redraws report back through a callback that sets a flag on viewModel and then signals
 * trackImageReadyLD. The custom segment flow packs viewModel state into a Bundle, pops this screen
 * and then navigates. Playback timing runs in a single cancellable coroutine loop.
 */
/*
 * Builds the comparison-lap overlays of a lap detail screen and fills the speed panel's difference
 * readouts. setupCompareLapViews rebuilds one LapCompareView per compare bundle and tags each as a
 * normal, hot or private hot lap from its "goldLapInfo" metadata. It writes the parsed lap into
 * viewModel and hotLapViewModel, which the views and panels read. The difference helpers turn
 * distances and sync point offsets into localized labels on primarySpeedPanel. setupGlide must run
 * before a private hot lap panel is configured, and bottomSheetBehavior must be assigned before
 * showSubscriptionPanel is called.
 */
/*
 * Connects the lap detail screen's view models to its UI by observing their LiveData and sending
 * each emission to a UI handler. Every observer is bound to viewLifecycleOwner, so
 * subscribeObservers can only run once the fragment's view exists, and the observers stop with
 * that view. Some one-shot flags live in the view models, such as the drift correction and pending
 * hot lap panel flags. Each is read here and cleared before the action it gates, so it fires once.
 */
/*
 * Drives a lap detail screen that shows a primary rider, an optional compare rider and any opened
 * comparison laps over a lap view, and keeps a stat dashboard matched to the riders' positions.
 * Zooming runs as one AnimatorSet that scales and moves the map container, the rider layers and
 * the speed panels together. The zoom scale, the zoom centre and the running animator are kept in
 * fields, so option changes made while zoomed can zoom out first and then redraw. The compare
 * rider's index comes from the primary rider's index, either by a fixed offset or by a position
 * sync point, and the dashboard then reads both points. Each option is compared with its previous
 * value, and config events are posted once if any of them changed.
 */
/*
 * Base screen for analysing one lap, with optional compare laps and hot laps drawn over it and
 * panels that the user drags and flings. Setup in onSafeViewCreated restores or loads the lap,
 * waits until the compare container has a measured size, then subscribes observers, requests
 * compare laps and configures the draggables. Touch callbacks work as a pair: onDownTouch records
 * the compare panel's starting x, and onDragCompareLap offsets that start by the scaled drag.
 * onStop drops compare laps and zoom, onStart rebuilds compare views from the cached LiveData, and
 * onDestroyView releases image loading, animation and toolbar listeners.
 */
/*
 * Abstract base fragment for lap detail screens that lets subclasses drag views around, keeps the
 * toolbar slider in step with rider positions and shows or hides the hot lap panel. On
 * ACTION_DOWN, onTouch stores the pointer's raw position and the view's position, and on
 * ACTION_MOVE it moves the view by the pointer's delta. Draggable speed panels instead go to
 * onDraggableViewTouch, and they ignore touches while isAnimating() is true. Subclasses must
 * assign the lateinit views, toolbar first of all, before any touch or rider callback arrives.
 */
/**
 * Subclasses supply viewModel, lapDetailOptionsViewModel, hasCompareLap and the toolbar this class
 * reads; the fragment registers itself as touch listener and rider listener for the views it
 * configures.
 */
// Compare lap handling of LapDetailFragment: opening and closing compare laps,
// the ghost sync dialog, zoom centring and capturing a view as a bitmap.
// Members used here and declared elsewhere in the class:
//   private fun findNearestComparePointTo(point: LapDataPoint, searchIndexHint: Int): Int
//   private fun handleCompareLapOpenedUpdateToolbar(fragment: LapDetailFragment)
//   fun invalidateLapRiderLayers(usage: String)
//   private fun isComparePanelEnabled(): Boolean
//   private fun isDistancePanelEnabled(): Boolean
//   private fun isPrimaryPanelEnabled(): Boolean
//   fun updateCompareRiderIndex(flag: Boolean, usage: String?): Int  (both parameters have defaults)
//   private fun updateDashboardData(usage: String)
//   private fun updateDistanceTrack()
//   fun updateRiderPositionSyncPointIndex(index: Int, option: GhostLapSyncOption?)  (both parameters have defaults)
//   protected val viewModel: LapDetailViewModel
//   class ZoomViewResult
/**
 * Abstract base that pulls together touch, rider, lap compare and hot lap panel interaction
 * callbacks over a FragmentLapDetailBinding.
 */
/**
 * One fragment serves as the touch listener, the rider listener and the compare-lap and hot-lap
 * callback target, so every view's events land here and share the private fields below.
 */
/**
 * Abstract base for lap detail screens that also takes touch, rider, lap compare and hot lap panel
 * callbacks. The private helpers below share viewModel state, so the values they read must be set
 * before they are called.
 */
/**
 * Passes itself as the interaction callback to every LapCompareView and to the private hot lap
 * panel, so both report back through this fragment.
 */
/**
 * Takes touch, rider, compare-lap and hot-lap panel callbacks; subclasses supply widget creation,
 * theming and the reaction to compare toggling.
 */
/**
 * Subclasses must supply navigateBackToSessions; the class itself is the touch, rider, compare-lap
 * and hot-lap listener for its child views.
 */
@Suppress("PropertyName", "MemberVisibilityCanBePrivate")
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(), View.OnTouchListener,
     LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction  {

    /**
     * Koin's viewModel() scopes these two instances to this fragment, while sharedViewModel()
     * below returns the instances owned by the host activity, so that state is seen by sibling
     * fragments.
     *
     * Scoped to this fragment; sessionsViewModel below is scoped to the activity, so the filter
     * and account values it holds are shared with the sessions screens.
     */
    protected val viewModel: LapDetailViewModel by viewModel()

    protected val hotLapViewModel: HotLapViewModel by viewModel()

    val sessionsViewModel: SessionsViewModel by sharedViewModel()

    private val lapDetailOptionsViewModel: LapDetailOptionsViewModel by sharedViewModel()

    private val athleteManagerViewModel: AthleteManagerViewModel by sharedViewModel()

    /**
     * lateinit, so code that may run before the toolbar is created should go through safeToolbar
     * or check isInitialized, as onDestroyView does.
     *
     * Toolbar controls UI
     */
    lateinit var toolbar: LapDetailToolbar

    /**
     * Custom UI view for segment
     */
    lateinit var customSegmentUIOverlay: CustomSegmentUIOverlay

    /**
     * Draggable Speed view for primary lap
     */
    lateinit var primarySpeedPanel: DraggableSpeedView

    /**
     * Must be assigned before a compare lap is opened, because opening reads it without a check.
     *
     * Must be assigned before a zoom toggle runs while the compare rider's lastRouteIndex is not -1,
     * or Kotlin throws UninitializedPropertyAccessException.
     *
     * Draggable Speed view for comparison lap
     */
    lateinit var compareSpeedPanel: DraggableSpeedCompareView

    /**
     * Assigned only in initSubPanel. hideSubscriptionPanel and the panelBG click handler read it,
     * so neither may run before initSubPanel has assigned it.
     *
     * Is lateinit, so showSubscriptionPanel throws if it runs before this is assigned.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<SubscriptionPanelView>

    /**
     * for draggable items
     */
    private var downEventX: Float = 0f

    private var downEventY: Float = 0f

    /**
     * These hold the view position and the raw touch position at touch-down; on ACTION_MOVE the
     * raw delta from downEventX/Y is scaled and added to viewXonDown/viewYonDown.
     *
     * The view's position at ACTION_DOWN, paired with the raw pointer position above, so every
     * move is measured from the same starting point and the view follows the finger without drift.
     */
    private var viewXonDown: Float = 0f

    private var viewYonDown: Float = 0f

    /**
     * Compare panel x captured on touch down; onDragCompareLap adds the scaled delta to this
     * value, not to the current x, so drag positions do not build up.
     */
    private var panelXOnDown: Float = 0f

    private var draggableMinWidth: Int = 0

    /**
     * Set in onSafeViewCreated to twice draggableMinWidth.
     */
    private var fullDraggableWidth: Int = 0

    /**
     * Both titles are lateinit and are read when settings is tapped, so they must be assigned
     * before that click or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarTitle: String

    /**
     * Both strings are set only by initTopToolbar; reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarSubtitle: String

    /**
     * True when the view is rebuilt from a saved bundle; it decides whether compare laps are
     * fetched again.
     */
    private var isRelaunch: Boolean = false

    /**
     * Null means no compare lap is open. It is set by handleOpenCompareLap and cleared by
     * handleClosedCurrentCompareLap.
     *
     * When this is non-null, onSliderChanged moves it to the new zoom center together with the
     * containers.
     *
     * The only comparison lap whose views zoom with the map; the others only show or hide their
     * labels.
     */
    private var openedCompareLap: LapCompareView? = null

    private var frameRateJob: Job? = null

    /**
     * Force-unwrapped when both speed panels are configured, so it must be non-null before
     * configureDraggables runs.
     *
     * Stays null until setupGlide runs, and is handed to the private hot lap panel exactly as it
     * is.
     *
     * Owned by this fragment between setupGlide and onDestroyView, where it is destroyed and
     * nulled.
     */
    private var athleteRequestManager: RequestManager? = null

    /**
     * Holds the running zoom set; it is cleared on both end and cancel.
     */
    private var currentAnimator: Animator? = null

    /**
     * Held so that the sync warning is not opened a second time while it is still on screen.
     */
    private var lapGhostDialog: AlertDialog? = null

    /**
     * Null until a zoom centre has been computed, and passed as it stands when the speed panel is
     * positioned.
     *
     * This is the last value from getZoomViewCenter, stored by onSliderChanged and passed to every
     * panel position call.
     *
     * Set on every zoom toggle from the primary rider's current index; its coord is where the
     * container and rider layers move to.
     */
    private var zoomContainerCenter: ZoomViewResult? = null

    /**
     * Passed with zoomContainerCenter to primarySpeedPanel.position so the panel lines up with the
     * zoomed map.
     *
     * Drag deltas are divided by this so that finger movement maps to unscaled layout units: a 30
     * px drag at scale 2 moves the panel 15.
     *
     * Scale that the last toggle animated to (1f or 2f); the next toggle starts its animation from
     * this value.
     *
     * Every drag and fling delta is divided by this value, so it must be nonzero before any panel
     * is moved.
     */
    private var zoomScaleFactor: Float = 1.0f

    /**
     * Kept in step with binding.compareLapContainer: clearCompareLaps empties both together.
     *
     * Looked up by the index handed to handleCompareLapOpened, so its order must match the indexes
     * callers use.
     *
     * Holds the views built by the last setupCompareLapViews call, in the same order as the
     * bundles.
     *
     * All opened comparison laps; heatmap and secondary-metric redraws, label toggles and the
     * hot-lap lookup go through this list.
     */
    private val comparisonLaps: MutableList<LapCompareView> = ArrayList()

    /**
     * Sent once to the options screen, then cleared right after it is put in the bundle.
     *
     * Set true whenever initRequiredData applies a non-null arguments bundle.
     */
    private var refreshAthletePicker = false

    /**
     * Delegates.notNull throws IllegalStateException if this is read before its first assignment.
     *
     * The Delegates.notNull backing throws IllegalStateException if this is read before its first
     * assignment.
     */
    private var absoluteRiderIndex: Int by Delegates.notNull()

    /**
     * Set to true when the slider's upper bound comes from the primary lap's duration, and to
     * false when the longer compare lap sets it; only the companion's slider code writes it.
     *
     * To determine which rider (compare/control) for metric slider range
     */
    private var sliderRangeDeterminedByPrimary: Boolean = true

    override fun bind(): FragmentLapDetailBinding {
        // Inflated without a parent view, so layout params come from the binding's own root.
        return FragmentLapDetailBinding.inflate(layoutInflater)
    }



    /**
     * computes if both riders are complete (one's lap can be complete and one may not)
     */
    private fun areBothRidersComplete(allowZeroIndex: Boolean): Boolean {
        // With no compare lap the compare index is pinned to its first route index, which always
        // counts as complete, so the result then depends only on the primary rider.
        val primaryIndex = binding.lapRiderLayers.primaryRider.currentIndex
        val compareIndex = if (hasCompareLap) binding.lapRiderLayers.compareRider.currentIndex else binding.lapRiderLayers.compareRider.firstRouteIndex

        // allowZeroIndex also treats a rider parked at its start as complete. With route indices
        // 0..120 and the primary at 0, this returns true only when allowZeroIndex is true; at 120
        // it is true either way.
        val primaryIsComplete = if (allowZeroIndex) {
            primaryIndex == binding.lapRiderLayers.primaryRider.firstRouteIndex || primaryIndex == binding.lapRiderLayers.primaryRider.lastRouteIndex
        } else {
            primaryIndex == binding.lapRiderLayers.primaryRider.lastRouteIndex
        }
        val compareIsComplete = compareIndex == binding.lapRiderLayers.compareRider.firstRouteIndex || compareIndex == binding.lapRiderLayers.compareRider.lastRouteIndex

        return (primaryIsComplete && compareIsComplete)
    }

    private fun beginDrawingTrackConfig(lapAnalysis: LapAnalysis, startTime: Long, viewMeasuredWidth: Float, viewMeasuredHeight: Float, tmpDriftCorrection: LatLonCoord? = null, onTrackImageResourceReadyCallback: ((Boolean) -> Unit)? = null) {
        // In segment view only the selected segment's offsets bound the track; otherwise the whole
        // lap, from 0 to data.size, is used.
        val startIndex = if (viewModel.isSegmentView) viewModel.selectedSegmentStartOffset else 0
        val endIndex = if (viewModel.isSegmentView) viewModel.selectedSegmentEndOffset else lapAnalysis.data.size
        // A temporary drift correction is added to the stored one, with a missing stored value
        // counted as 0.0. For example, (0.001, -0.002) plus (0.0005, 0.0) gives (0.0015, -0.002).
        // Without a temporary value, the stored correction is passed as is, which may be null.
        val trackBounds = TrackAssets.getTrackBoundsGivenLapAnalysis(lapAnalysis, (if (tmpDriftCorrection != null) LatLonCoord(tmpDriftCorrection.lat + (viewModel.driftCorrection?.lat ?:0.0), tmpDriftCorrection.lon + (viewModel.driftCorrection?.lon ?:0.0)) else viewModel.driftCorrection), startIndex, endIndex)
        val trackConfig = lapAnalysis.trackConfiguration
        val hdAvailableTrackMap = trackConfig.hdTrackMap
        // The HD track map is preferred when present; the track name is used only as the fallback
        // image key.
        val trackImage = if (hdAvailableTrackMap != null) hdAvailableTrackMap else trackConfig.trackName

        val bgColorInHex = "255,255,255"
        val mapSnapshot = MapSnapshotter.getMapSnapshotData(trackBounds, viewMeasuredWidth.toDouble(), viewMeasuredHeight.toDouble(), trackImage, startTime, bgColorInHex)
        loadTrackImage(mapSnapshot.mapUrl, onTrackImageResourceReadyCallback)
        drawTrackConfigOverlay(mapSnapshot, lapAnalysis, tmpDriftCorrection)
        // The snapshot is saved after the image load and overlay drawing are started, so those
        // calls get it as an argument and do not read it from the view model.
        viewModel.setMapSnapshot(mapSnapshot)
    }

    private fun clearCompareLaps() {
        Timber.d("NZN_COMPARE_LAP: clearCompareLaps()")
        // ensure hotlap closed
        showHotLap(false)

        LapCompareView.clearOpenLap(viewModel.isKTM)
        // The -1 values reset the view model's open compare lap, whether or not any compare views
        // exist.
        viewModel.compareLapOpened(-1, -1L, -1)
        // Views are removed and handleCompareLapOpened(-1) is called only when there were compare
        // laps; compareToggled(false) and the redraws below always run.
        if (comparisonLaps.isNotEmpty()) {
            comparisonLaps.clear()
            binding.compareLapContainer.removeAllViews()
            handleCompareLapOpened(-1)
        }
        compareToggled(false)
        binding.compareLapContainer.invalidate()
        binding.root.invalidate()
    }

    internal fun checkToShowSubPanel() {

        // Any of these conditions hides the panel and skips the delayed expand.
        if (viewModel.debugSubscriptionBypassed || BillingHelper.isIAPWhitelisted || BillingHelper.subLevelLD.value == BillingHelper.SubLevel.UNLIMITED || isDemoAccountMode) {
            hideSubscriptionPanel()
            return
        }
        // A null subscription level is shown as NONE.
        binding.subscriptionPanelView.updateViewWithSubLevel(BillingHelper.subLevelLD.value ?: BillingHelper.SubLevel.NONE)

        bottomSheetBehavior.isHideable = false  // Not hideable by dragging
        // lifecycleScope cancels this delayed expand if the fragment's lifecycle is destroyed
        // within the 1250 ms wait.
        lifecycleScope.launch {
            delay(1250)
            withContext(Dispatchers.Main) {
                // The bottom sheet state is changed on the main thread.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * if the HOT LAP is partially visible, we first handle that, then trigger the callback
     *  @return true if already closed and the complete callback has been executed
     */
    internal fun closePartiallyOpenedHotlap(onCompleteCallback: () -> Unit): Boolean {
        // if hotlap is partially open
        if  (viewModel.hotLapPanelIsPartiallyVisible) {
            // The release animation is started first, and the callback is deferred until it ends.
            hotLap?.performReleaseAnim()
            // need to add the wait here.
            lifecycleScope.launch {
                // The wait is the animation duration plus 10 ms. If hotLap is null, only 10 ms is
                // waited.
                delay((hotLap?.releaseAnimDuration ?: 0L) + 10)
                //then on completion run the onComplete callback
                withContext(Dispatchers.Main) {
                    onCompleteCallback()
                }
            }
            // false tells the caller that onCompleteCallback will run later from the coroutine.
            return false
        }
        // This path does not call onCompleteCallback itself.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun configureDraggables() {

        binding.apply {

            val detailSessionId = viewModel.detailSessionDeviceUDID
            // lapNum is zero-based, so lap 0 is titled with 1 through R.string.lap_spec.
            val primarySpeedPanelTitle = getString(R.string.lap_spec, viewModel.selectedLap.lapNum + 1)
            primarySpeedPanel.configure(
                requestManager = athleteRequestManager!!,
                riderName = primarySpeedPanelTitle,
                deviceUDID = detailSessionId,
                lapDetailViewModel = viewModel
            )
            primarySpeedPanel.setOnTouchListener(this@LapDetailFragment)
            // Starts hidden; drawTrackConfigOverlay shows it only after it has been positioned on
            // the first data point.
            primarySpeedPanel.showOrHide("configureDraggables()", false)

            // Links the primary rider to its panel so rider movement can drive the panel.
            lapRiderLayers.primaryRider.speedPanel = primarySpeedPanel


            compareSpeedPanel.configure(
                requestManager = athleteRequestManager!!,
                riderName = "",
                deviceUDID = detailSessionId,
                lapDetailViewModel = viewModel
            )
            compareSpeedPanel.setOnTouchListener(this@LapDetailFragment)
            // The compare panel keeps an empty title and is visible only when a compare lap
            // exists.
            compareSpeedPanel.showOrHide("configureDraggables() respecting hasCompareLap", hasCompareLap)

                statDashboard.setOnTouchListener(this@LapDetailFragment)
                statDashboard.setViewModels(viewModel, lapDetailOptionsViewModel)
        }
    }

    private fun configureListeners(){
        toolbar.apply {
            zoomIcon.setOnClickListener {
                lpInterface?.postEventNotification(EventNotification.ZOOM_USED)
                toggleZoomWithCallback({ setZoomIcon(viewModel.isZoomed) })
            }

            settingsIcon.setOnClickListener {
                val optionsArgs = bundleOf()
                optionsArgs.putString("sessionMetadata", viewModel.sessionMetadata)
                // The !! on lapAnalysisLD.value means this tap throws if no lap analysis has been
                // loaded yet.
                optionsArgs.putString("trackName", viewModel.lapAnalysisLD.value!!.trackConfiguration.trackName)
                optionsArgs.putBoolean("refreshAthletePicker", refreshAthletePicker)
                optionsArgs.putString("toolbarTitle", toolbarTitle)
                optionsArgs.putString("toolbarSubtitle", toolbarSubtitle)
                // Clearing the flag here means a later visit asks for a picker refresh only if the
                // flag is set again.
                refreshAthletePicker = false
                findNavController().safeNavigateWithBundle(viewModel.optionsNavID, optionsArgs)
            }

            customSegmentIcon.setOnClickListener {
                viewModel.requestCustomSegment()
            }

            distanceMeasurementPanelIcon.setOnClickListener {
                lpInterface?.postEventNotification(EventNotification.LAP_LONGER_BY_TOGGLED)
                viewModel.toggleDistanceMeasurementPanel()
            }

            compareExtensionPanelIcon.setOnClickListener {
                lpInterface?.postEventNotification(EventNotification.LAP_SYNC_POS_TOGGLED)
                viewModel.toggleCompareExtensionPanel()
            }

            primaryExtensionPanelIcon.setOnClickListener {
                lpInterface?.postEventNotification(EventNotification.LAP_FASTER_BY_TOGGLED)
                viewModel.togglePrimaryExtensionPanel()
            }


            playPauseButton.setOnClickListener {
                Timber.d("NZN_LAP_DEBUG: playPause click listener")
                lpInterface?.postEventNotification(EventNotification.LAP_PLAYBACK_VIEWED)
                // The selection is flipped before the check below, so the button state reflects
                // the new play/pause choice.
                playPauseButton.isSelected = !playPauseButton.isSelected
                // When playback has already carried both riders to the end, pressing play rewinds
                // the absolute index and the riders to the primary's first route index, then
                // redraws.
                if(isAnimating && areBothRidersComplete(true)) {
                    absoluteRiderIndex = binding.lapRiderLayers.primaryRider.firstRouteIndex
                    binding.lapRiderLayers.primaryRider.resetRider()
                    if (hasCompareLap) {
                        binding.lapRiderLayers.compareRider.resetRider()
                    }
                    invalidateLapRiderLayers("playPauseButton onClick()")
                }
            }
        }

        // Syncs the icon with the zoom state already held by viewModel.
        setZoomIcon(viewModel.isZoomed)
    }

    private fun displaySubErrorDialog() {
        MaterialDialog(requireActivity()).show {
            title(text = getString(R.string.something_went_wrong))
            message(text = getString(R.string.lap_detail_load_error))
            positiveButton(R.string.ok)
            // Not cancelable, so the user can close it only with the OK button.
            cancelable(false)
        }
    }


    /**
     * tmpDriftCorrection, when given, is added to viewModel.driftCorrection for both the route
     * points and the segment midpoints, so the two stay aligned.
     */
    private fun drawTrackConfigOverlay(
        mapSnapshot: MapSnapshot,
        lapAnalysis: LapAnalysis,
        tmpDriftCorrection: LatLonCoord? = null
    ) {
        val effectiveDriftCorrection = if (tmpDriftCorrection != null) LatLonCoord(tmpDriftCorrection.lat + (viewModel.driftCorrection?.lat ?: 0.0), tmpDriftCorrection.lon + (viewModel.driftCorrection?.lon ?: 0.0)) else viewModel.driftCorrection
        // Compute and set route points
        viewModel.routePoints = TrackAssets.getRoutePoints(
            mapSnapshot = mapSnapshot,
            lapData = lapAnalysis.data,
            driftCorrection = effectiveDriftCorrection
        )


        // Compute and set segment info
        var segmentMidpointList = listOf<XYCoord>()

        // This stays null when the track has no segment list, and getTrackGates then receives
        // null; segmentMidpointList stays empty in that case.
        var trackConfiguration: TrackConfiguration? = null
        lapAnalysis.trackConfiguration.segments?.let { segmentList ->

            val segments = TrackAssets.getSegmentList(
                segmentList,
                lapAnalysis.data
            )
            segmentMidpointList = TrackAssets.getSegmentMidpointList(
                segments,
                viewModel.routePoints,
                mapSnapshot,
                lapAnalysis.data,
                driftCorrection = effectiveDriftCorrection
            )

            trackConfiguration = lapAnalysis.trackConfiguration
        } ?: run {
                Timber.e("sharedViewModel trackconfig would be used, but JZ took it out")
            }

        val trackGates = TrackAssets.getTrackGates(
            trackConfiguration,
            mapSnapshot
        )

        binding.apply {

            lapView.setViewModels(viewModel, lapDetailOptionsViewModel)

            // Collects integer entries from the "shiftPoints" JSON array of the CCU analysis and
            // skips primitives that are not integers; for example, [120, "x", 340] becomes [120,
            // 340].
            val ccuShiftPoints = mutableListOf<Int>()
            (viewModel.selectedLap.ccuDataAnalysis?.get("shiftPoints")?.jsonArray)?.let {
                for (ccuShiftPoint in it){
                   ccuShiftPoint.jsonPrimitive.intOrNull?.let {
                       ccuShiftPoints.add(it)
                   }
                }
            }

            lapView.initView(
                viewModel.selectedLap.lapNum,
                viewModel.routePoints,
                ccuShiftPoints,
                lapAnalysis,
                segmentMidpointList,
                trackGates,
                false
            )
            // Restores the segment selection held in viewModel, using the same offsets given to
            // the primary rider below.
            lapView.setSegmentInfo(
                index = viewModel.selectedSegmentIndex,
                startOffset = viewModel.selectedSegmentStartOffset,
                endOffset = viewModel.selectedSegmentEndOffset
            )

            val trackLayerPrimary = lapRiderLayers.primaryRider
            trackLayerPrimary.initRider(
                isPrimary = true,
                routePoints = viewModel.routePoints,
                riderListener = this@LapDetailFragment,
                segmentStartOffset = viewModel.selectedSegmentStartOffset,
                segmentEndOffset = viewModel.selectedSegmentEndOffset
            )
            trackLayerPrimary.setLapDetailLapView(lapView)

            // Index 0 is read only when the lap has data, which avoids indexing an empty list.
            if (lapAnalysis.data.isNotEmpty()) {

                val primaryDataPoint = viewModel.getLapDataAtIndex(0)

                viewModel.focusedPrimaryIndex = 0
                viewModel.lastPrimaryDataPoint = primaryDataPoint
                // A fresh overlay starts with no compare sample focused.
                viewModel.lastCompareDataPoint = null
                val primaryRoutePoint = viewModel.getRoutePointAtIndex(0)
                primarySpeedPanel.position(primaryRoutePoint, zoomScaleFactor, zoomContainerCenter)
                primarySpeedPanel.updateData(primaryDataPoint)

                primarySpeedPanel.showOrHide("onSliderChanged() is positioned", true)
            }

            invalidateLapRiderLayers("drawTrackConfigOverlay()")

            // Called after the rider layers are redrawn, so the absolute index restarts for the
            // newly drawn route.
            resetAbsoluteRiderIndex()

            setFrameRate(lapDetailOptionsViewModel.frameDelay)

            // Leaves the play button unselected after every redraw.
            toolbar.playPauseButton.isSelected = false

        }

    }


    /**
     * Returns the compare-lap index nearest to the given primary point, -2 when there is no
     * compare data, and -1 when nothing lies within 150 feet.
     */
    private fun findNearestComparePointTo(point : LapDataPoint, searchIndexHint : Int): Int {

        var searchIndex : Int
        // An out-of-range hint is clamped to the second-to-last primary index; for example, with
        // 100 samples a hint of 120 becomes 98.
        if (searchIndexHint >= viewModel.lapDataSize){
            searchIndex = viewModel.lapDataSize - 2
        } else {
            searchIndex = searchIndexHint
        }

        // Uses the previous primary sample, or the next one at index 0, as a neighbour whose dist
        // sets the match tolerance.
        val gatePrimaryDistance = if (searchIndex > 0){
            viewModel.getLapDataAtIndex(searchIndex-1).dist
        } else {
            viewModel.getLapDataAtIndex(searchIndex +1).dist
        }

        val searchPointDistance = point.dist

        // The tolerance is the gap in dist between the neighbour and the point; for example, 50.0
        // and 53.2 give 3.2, and that value is compared directly with distances in feet.
        val lowDistanceLimit = abs(gatePrimaryDistance - searchPointDistance)

        val locA = Location("")
        locA.latitude = point.lat
        locA.longitude = point.lon

        val compareDataMaxIndex = viewModel.compareLapDataSize -1

        // no compare data available
        if (compareDataMaxIndex == -1){
            return -2
        }


        var distanceLocalMin = Double.POSITIVE_INFINITY
        var indexForLocalMin = -1
        // Checks up to 600 steps in each direction around searchIndex, upward before downward at
        // each step, and returns the first point within tolerance; the upward side starts at
        // searchIndex itself.
        for (step in 0 until GHOST_LAP_SYNC_FUNC_SEARCH_DIST){
            val upSearchIndex = searchIndex + step
            if (upSearchIndex <= compareDataMaxIndex){
                val upSearchPoint = viewModel.getCompareLapDataAtIndex(upSearchIndex)!!
                val upSearchLoc = Location("")
                upSearchLoc.latitude = upSearchPoint.lat
                upSearchLoc.longitude = upSearchPoint.lon

                // Location.distanceTo gives metres, and multiplying by 3.28084 converts them to
                // feet.
                val distance = locA.distanceTo(upSearchLoc)*3.28084

                if (distance <= lowDistanceLimit){
                    return upSearchIndex
                } else if (distance < distanceLocalMin){
                    indexForLocalMin = upSearchIndex
                    distanceLocalMin = distance
                }
            }

            val downSearchIndex = searchIndex - (step+1)
            // The downward index is also checked against the compare upper bound, since
            // searchIndex comes from the primary lap and can exceed the compare lap's length.
            if (downSearchIndex >= 0 && downSearchIndex <= compareDataMaxIndex){
                val downSearchPoint = viewModel.getCompareLapDataAtIndex(downSearchIndex)!!
                val downSearchLoc = Location("")
                downSearchLoc.latitude = downSearchPoint.lat
                downSearchLoc.longitude = downSearchPoint.lon

                val distance = locA.distanceTo(downSearchLoc)*3.28084

                if (distance <= lowDistanceLimit){
                    return downSearchIndex
                } else if (distance < distanceLocalMin ){
                    indexForLocalMin = downSearchIndex
                    distanceLocalMin = distance
                }
            }

        }

        // With no point inside the tolerance, the closest candidate found is still accepted if it
        // lies within 150 feet.
        if (distanceLocalMin < 150.0){
            return indexForLocalMin
        }

        return -1

    }

    /**
     * Derived only from openedCompareLap, so closing a lap turns off every extension flag below
     * and lets position sync through.
     */
    private val hasCompareLap: Boolean
        get() = openedCompareLap != null

    /**
     * Each extension flag needs both an open compare lap and its panel to be enabled.
     */
    private val showPrimaryExtension: Boolean
        get() = hasCompareLap && isPrimaryPanelEnabled

    private val showDistanceExtension: Boolean
        get() = hasCompareLap && isDistancePanelEnabled

    private val showCompareExtension: Boolean
        get() = hasCompareLap && isComparePanelEnabled

    /**
     * 200 scaled pixels, truncated to whole pixels; a scaledDensity of 2.0 gives 400.
     */
    private val subPanelPeekHeight: Int
        get() = (200 * resources.displayMetrics.scaledDensity).toInt()

    /**
     * Returns null for a view with no size, such as one not yet laid out; otherwise draws the view
     * into a new ARGB_8888 bitmap of its own size.
     */
    fun getCapturedBitmap(view: View): Bitmap? {
        return if (view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Lays the view out again at its current bounds just before drawing, so it draws at
            // the size the bitmap was made for.
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)
            bitmap
        } else {
            null
        }
    }

    /**
     * Works out how far to shift the zoomed container so that the route point at center sits in
     * the middle, clamped so the zoomed content never pulls away from the edges. For example,
     * width 1000 gives cameraX 500; at zoom 2 with point.x 100, centerX is (500-100)*2 = 800,
     * which clamps to maxX 500, and translateX is 500-800 = -300.
     */
    private fun getZoomViewCenter(center: Int): ZoomViewResult {
        val cameraX = (viewModel.compareLapContainerWidth / 2).toFloat()
        val cameraY = (viewModel.compareLapContainerHeight / 2).toFloat()

        val point = viewModel.getRoutePointAtIndex(center)

        var centerX = (cameraX - point.x) * zoomScaleFactor
        var centerY = (cameraY - point.y) * zoomScaleFactor

        // The bounds are symmetric, plus or minus cameraX*(zoom-1); at zoom 1 both are 0, so the
        // centre is pinned.
        val maxX = cameraX * zoomScaleFactor - cameraX
        val minX = cameraX - cameraX * zoomScaleFactor

        val maxY = cameraY * zoomScaleFactor - cameraY
        val minY = cameraY - cameraY * zoomScaleFactor

        if (centerX >= maxX) {
            centerX = maxX
        } else if (centerX <= minX) {
            centerX = minX
        }

        if (centerY >= maxY) {
            centerY = maxY
        } else if (centerY <= minY) {
            centerY = minY
        }

        // The part of the ideal offset that clamping removed; it is 0 whenever the point could be
        // centred fully.
        val translateX = centerX - ((cameraX - point.x) * zoomScaleFactor)
        val translateY = centerY - ((cameraY - point.y) * zoomScaleFactor)

        return ZoomViewResult(
            XYCoord(centerX, centerY),
            translateX,
            translateY
        )
    }

    /**
     * @return *true* if laps are within a close enough range for accurate positional sync
     */
    private fun ghostLapSyncOnPositionIsAllowed(): Boolean {
        // With no compare lap there is nothing to sync against, so position sync is allowed.
        if (!hasCompareLap) return true
        // Compares how many data points each lap has, not how long each lap is in time or
        // distance.
        val posDiff = Math.abs(viewModel.compareLapDataSize - viewModel.lapDataSize)

        // When the point counts differ by more than 600, the user is warned and position sync is
        // refused.
        if (posDiff > 600) {
            // Confirming the dialog switches the sync option to Time. Cancelling leaves the option
            // unchanged, and this check returns false again the next time it runs.
            if (lapGhostDialog == null || !lapGhostDialog!!.isShowing) {
                val primary = viewModel.isKTM
                lapGhostDialog = DialogHelper.displayDialog(requireActivity(), title = getString(R.string.lap_ghosting_error_title), message = getString(R.string.lap_ghosting_sync_error_message), negativeText = getString(android.R.string.cancel), positiveCallback = { lapDetailOptionsViewModel.ghostLapSyncFuncOption = GhostLapSyncOption.Time }, isKTM = primary)
            }
            return false
        }
        return true
    }

    /**
     * An index of -1 closes the current lap. An index past the end of comparisonLaps returns early
     * and skips every refresh. Any other index opens that lap, and then the toolbar, distance
     * track, rider layers and dashboard are refreshed in that order.
     */
    private fun handleCompareLapOpened(selectedIndex: Int) {
        // closing lap
        val closedLap = selectedIndex == -1
        Timber.d("NZN_COMPARE_LAP: handleCompareLapOpened($selectedIndex)")
        if (closedLap) {
            // first we need to close currently opened comparison lap
            handleClosedCurrentCompareLap()
        } else {
            if (isInvalidCompareLapIndex(selectedIndex)) return
            handleOpenCompareLap(selectedIndex)
        }

        updateToolbarOnCompareLapOpened(this)

        updateDistanceTrack()
        invalidateLapRiderLayers("handleCompareLapOpened()")
        updateDashboardData("handleCompareLapOpened()")
    }

    private fun handleClosedCurrentCompareLap() {
        binding.apply {
            // The view is told it is closed before the reference is dropped; otherwise it would be
            // left showing as open.
            openedCompareLap?.updateForOpenState(isOpen = false)
            openedCompareLap = null
            // Clears the compare data in the view model as well, so that later reads see no
            // compare lap.
            viewModel.compareLapMetaData = null
            viewModel.compareLapAnalysis = null
            lapRiderLayers.compareRiderVisible = false
        }
    }

    /**
     * Checks only the upper end of the range.
     */
    private fun isInvalidCompareLapIndex(selectedIndex: Int): Boolean {
        return selectedIndex > comparisonLaps.lastIndex
    }

    private fun handleOpenCompareLap(selectedIndex: Int) {
        // The reference is set first because every later step, and hasCompareLap, reads it.
        openedCompareLap = comparisonLaps[selectedIndex]
        openedCompareLap ?: return

        updateRiderPositionSyncPointIndex()

        // A hot lap posts its own event as well as the general lap overlay event.
        if (openedCompareLap?.isHotLap == true) {
            lpInterface?.postEventNotification(EventNotification.HOTLAP_OVERLAY_VIEWED)
        }
        lpInterface?.postEventNotification(EventNotification.LAP_OVERLAY_VIEWED)

        binding.let { binding ->
            binding.lapRiderLayers.compareRiderVisible = true
            openedCompareLap!!.updateForOpenState(isOpen = true)
            // Connects the compare rider to the speed panel and lap view before anything is
            // positioned.
            binding.lapRiderLayers.compareRider.speedPanel = compareSpeedPanel

            binding.lapRiderLayers.compareRider.setLapDetailLapView(openedCompareLap!!.lapView)

            // The name and picture change only when compare metadata is present. The default label
            // uses the 1-based lap number, so lapNumber 0 shows as lap 1.
            if (viewModel.compareLapMetaData != null) {
                compareSpeedPanel.riderName.text = getString(R.string.vs_lap_spec, openedCompareLap!!.lapNumber + 1)
                when {
                    // A gold lap is one whose status contains "ok" in any case and whose type is
                    // "GoldLap". It shows the alias, plus the leaderboard picture for the device
                    // hash, or a generated picture URL when there is none.
                    openedCompareLap?.isHotLap == true && viewModel.goldLapInfo?.status?.lowercase()?.contains("ok") == true && viewModel.goldLapInfo?.type == "GoldLap" -> {
                        val goldLapInfo = viewModel.goldLapInfo!!
                        compareSpeedPanel.riderName.text = getString(R.string.vs_spec, goldLapInfo.alias)
                        val deviceUdhash = LPConstants.getEmailHashFromDeviceUDID(goldLapInfo.deviceUDID)
                        val athlete = goldLapInfo.miniLeaderboard.find { r -> r.uhash == deviceUdhash }
                        val url = athlete?.partnerProfilePic ?: LPConstants.getProfilePicUrlOptimized(
                            LPConstants.getEmailHashFromDeviceUDID(goldLapInfo.deviceUDID), true)
                        compareSpeedPanel.setProfileImage(url)
                    }
                    // A learning lap that passes the same status check keeps the name set just
                    // above.
                    openedCompareLap?.isHotLap == true && viewModel.goldLapInfo?.status?.lowercase()
                        ?.contains("ok") == true && viewModel.goldLapInfo?.type == "LearningLap" -> {
                        // a learning lap keeps the lap name and gets no profile image
                    }
                    // This branch is taken only for a selected athlete who is not the session's
                    // own device.
                    lapDetailOptionsViewModel.compareAthleteSelected != null && lapDetailOptionsViewModel.compareAthleteSelected!!.pk != LPConstants.getEmailHashFromDeviceUDID(viewModel.detailSessionDeviceUDID) -> {
                        val goldLapInfo = viewModel.goldLapInfo
                        val athlete = lapDetailOptionsViewModel.compareAthleteSelected!!
                        compareSpeedPanel.riderName.text = getString(R.string.vs_spec, athlete.firstNameWithLastNameInitial)
                        val url = goldLapInfo?.miniLeaderboard?.find { r -> r.uhash == athlete.pk }?.partnerProfilePic ?: LPConstants.getProfilePicUrlOptimized(athlete.pk, true)
                        compareSpeedPanel.setProfileImage(url)
                    }
                    else -> {
                        // Otherwise the session owner's picture is shown: the stored bitmap for
                        // KTM, or a URL built from the device hash.
                        val deviceUDID = viewModel.detailSessionDeviceUDID
                        if (viewModel.isKTM) compareSpeedPanel.setProfileImage(
                            bitmap = LPSessionManager.ktmAuthUserProfileBitmap) else
                            compareSpeedPanel.setProfileImage(LPConstants.getProfilePicUrlOptimized(LPConstants.getEmailHashFromDeviceUDID(deviceUDID), true))
                    }
                }
            }

            //set imu data availability for lap
            viewModel.compareLapAnalysis?.let {
                // This works out to existing OR compare lap, so once it is true it stays true. For
                // example, false and a compare lap with hasImu true gives true.
                lapDetailOptionsViewModel.hasIMUDataForAirtime =
                    !(!lapDetailOptionsViewModel.hasIMUDataForAirtime && !it.hasImu)
            }

            // Hot laps without permission skip all rider setup. For the rest, the offset is the
            // nearest compare index to the primary point at the segment start, minus that start:
            // start 120 with nearest 135 gives 15.
            if (!viewModel.isLapANoPermissionHotLap(viewModel.compareLapMetaData)) {
                //find offset between primary and compare lap
                viewModel.segmentCompareRiderStartOffset =
                    findNearestComparePointTo(viewModel.getLapDataAtIndex(viewModel.selectedSegmentStartOffset), viewModel.selectedSegmentStartOffset) - viewModel.selectedSegmentStartOffset
                openedCompareLap!!.initRider(binding.lapRiderLayers.compareRider, this)
                // A result of -1 means there is no compare position, so the panel is left where it
                // is.
                val compareRiderIndex = updateCompareRiderIndex()
                if (compareRiderIndex != -1) {
                    val comparePoint = viewModel.getRoutePointAtIndex(compareRiderIndex)
                    // Uses the current zoom scale and centre, so the panel lines up with the
                    // zoomed route.
                    compareSpeedPanel.position(
                        primaryRiderXY = comparePoint,
                        riderXY = binding.lapRiderLayers.compareRider.currentRiderCoord(),
                        zoomScaleFactor = zoomScaleFactor,
                        zoomContainerCenter = zoomContainerCenter
                    )
                    compareSpeedPanel.updateTagLineXY()
                }
            }

            // A lap is revealed only once; opening it again does not reveal it again.
            if (!openedCompareLap!!.isRevealed()) {
                openedCompareLap!!.revealLap()
            }
        }
    }

    private fun handleExtensionPanelLogic() {

        with(binding) {
            if (hasCompareLap) {
                updateRiderPositionSyncPointIndex()
            }
            // The ghost sync option follows the compare panel: Position when the panel is enabled,
            // Time otherwise. It is set before the check below runs.
            lapDetailOptionsViewModel.ghostLapSyncFuncOption = if (isComparePanelEnabled) GhostLapSyncOption.Position else GhostLapSyncOption.Time

            // If position sync is active but not allowed, the compare panel is toggled in the
            // viewModel and the method returns before any toolbar or panel view is touched.
            if (isSyncdByPosition && !ghostLapSyncOnPositionIsAllowed()) {
                viewModel.toggleCompareExtensionPanel()
                return
            }

            // update toolbar - anything that could change
            toolbar.distanceMeasurementPanelIcon.apply {
                isSelected = isDistancePanelEnabled
            }
            toolbar.primaryExtensionPanelIcon.apply {
                isSelected = isPrimaryPanelEnabled
            }
            toolbar.compareExtensionPanelIcon.apply {
                isSelected = isComparePanelEnabled
            }

            // primary hide or show
            primarySpeedPanel.extensionSecondPanel.setVisibility(if (showDistanceExtension) View.VISIBLE else View.GONE)
            primarySpeedPanel.extensionSecondTitle.setVisibility(if (showDistanceExtension) View.VISIBLE else View.GONE)
            primarySpeedPanel.extensionSecondValue.setVisibility(if (showDistanceExtension) View.VISIBLE else View.GONE)
            primarySpeedPanel.extensionPanel.setVisibility(if (showPrimaryExtension) View.VISIBLE else View.GONE)
            primarySpeedPanel.extensionTitle.setVisibility(if (showPrimaryExtension) View.VISIBLE else View.GONE)
            primarySpeedPanel.extensionValue.setVisibility(if (showPrimaryExtension) View.VISIBLE else View.GONE)
            // compare hide or show
            compareSpeedPanel.extensionPanel.setVisibility(if (showCompareExtension) View.VISIBLE else View.GONE)
            compareSpeedPanel.extensionCircle.setVisibility(if (showCompareExtension) View.VISIBLE else View.GONE)
            compareSpeedPanel.extensionTitle.setVisibility(if (showCompareExtension) View.VISIBLE else View.GONE)


            // With a compare lap of one point or fewer, the early return also skips the distance
            // text, the track update, the sync mode switch and the compare index update.
            if (showPrimaryExtension) {
                val primaryIndex = lapRiderLayers.primaryRider.currentIndex
                if ((viewModel.compareLapDataSize - 1) <= 0) {
                    return
                }
                // The speed diff is shown when the sync point index is null or any value other
                // than -1; only -1 suppresses it.
                if (viewModel.positionSyncPointIndex == null || viewModel.positionSyncPointIndex != -1) {
                    showSpeedDiffText(primaryIndex, viewModel.positionSyncPointIndex)
                }
            }

            if (showDistanceExtension) {
                showDistanceDiffText()
            }

            updateDistanceTrack()
            // lap compare switching
            if (showCompareExtension != viewModel.isSyncByPosition) {
                viewModel.isSyncByPosition = showCompareExtension
                statDashboard.toggleSyncByPosition()
            }

            // The compare rider index is refreshed last, once the sync mode is settled.
            updateCompareRiderIndex(origin = "handleExtensionPanelLogic()")
        }
    }

    /**
     * Stores windowed averages in computedDataBundle rather than returning them; primaryTriggered
     * set to true skips the compare half.
     */
    private fun handleLapUIForComputedMetrics(
        index: Int,
        maxNumComparePoints: Int,
        primaryTriggered: Boolean? = null,
    ) {
        var primaryIndexFrom = 0
        var primaryIndexTo = 0
        if (lapDetailOptionsViewModel.isShowingComputedMetric) {
            // average over up to 30 points on either side of the index
            val from = max(0, index - 30)
            val to = min(viewModel.lapDataSize - 1, index + 30)

            var speedSum = 0f
            var intensitySum = 0f
            for (i in from..to) {
                speedSum += viewModel.getLapDataAtIndex(i).speed
                intensitySum += viewModel.getLapDataAtIndex(i).accelMag
            }
            // The sums cover to - from + 1 samples and are divided by that count. For example,
            // index 10 with 100 samples gives from 0 and to 40, so 41 samples are summed and
            // divided by 41.
            val count = (to - from + 1)
            val speedAvg = speedSum / count
            val intensityAvg = intensitySum / count
            // These ends anchor the compare window below; when the computed metric is off they
            // stay 0.
            primaryIndexFrom = from
            primaryIndexTo = to
            viewModel.computedDataBundle.avgRangeSpeed = speedAvg
            viewModel.computedDataBundle.avgRangeIntensity = intensityAvg
        }

        // The compare half runs only with a compare lap and when primaryTriggered is null or
        // false.
        if (hasCompareLap && primaryTriggered != true) {
            // Each end of the compare window is the compare point nearest to the matching end of
            // the primary window; an end that is not found, or lies before the start, becomes the
            // start, so at least one sample is averaged.
            val from = max(0, findNearestComparePointTo(viewModel.getLapDataAtIndex(primaryIndexFrom), primaryIndexFrom))
            val to = min(maxNumComparePoints, max(from, findNearestComparePointTo(viewModel.getLapDataAtIndex(primaryIndexTo), primaryIndexTo)))
            var compareSpeedSum = 0f
            var compareIntensitySum = 0f
            for (i in from..to) {
                // The !! throws if the compare lap has no data at an index in the range.
                compareSpeedSum += viewModel.getCompareLapDataAtIndex(i)!!.speed
                compareIntensitySum += viewModel.getCompareLapDataAtIndex(i)!!.accelMag
            }
            val compareCount = (to - from + 1)
            val compareSpeedAvg = compareSpeedSum / compareCount
            val compareIntensityAvg = compareIntensitySum / compareCount
            viewModel.computedDataBundle.compareAvgRangeSpeed = compareSpeedAvg
            viewModel.computedDataBundle.compareAvgRangeIntensity = compareIntensityAvg
        }
    }

    private fun hideOrShowCustomSegmentUI(showCustomSegmentUI: Boolean) {
        with(binding) {
            // Each main view hides while the custom segment overlay shows, and shows again when it
            // hides.
            lapView.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)
            lapRiderLayers.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)
            draggableSpeedViewContainer.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)
            compareLapContainer.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)
            statDashboard.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)
            toolbarContainer.setVisibility(if (showCustomSegmentUI) View.GONE else View.VISIBLE)

            // The viewModel's showing flag is updated together with the views, so the two stay in
            // step.
            viewModel.isShowingCustomSegmentUI = showCustomSegmentUI

            // custom segment ui
            customSegmentUIOverlayContainer.setVisibility(if (showCustomSegmentUI) View.VISIBLE else View.GONE)
            // The overlay is set up, and its listeners attached, each time it is shown.
            if (showCustomSegmentUI) {
                customSegmentUIOverlay.init(viewModel)
                with(customSegmentUIOverlay) {
                    cancelButton.setOnClickListener {
                        // Cancel goes through the activity's back dispatcher, so it follows the
                        // same path as a back press.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    acceptButton.setOnClickListener {
                        renavigateForCustomSegment()
                    }
                    segmentSelectionLapView.apply {
                        setThemedStuff(startFinishBitmap)
                        // initView throws if lapAnalysisLD has no value, if that value is not a
                        // LapAnalysis, or if trackGates is null.
                        setViewModels(viewModel, lapDetailOptionsViewModel)
                    }.initView(
                        viewModel.selectedLap.lapNum,
                        viewModel.routePoints,
                        viewModel.lapAnalysisLD.value!! as LapAnalysis,
                        viewModel.segmentMidpointList,
                        viewModel.trackGates!!
                    )
                    segmentSelectionLapView.invalidate()
                }
            }
        }
    }

    // region drift correction

    internal fun hideOrShowDriftCorrectionUI(showDriftCorrectionUI: Boolean) {
        // Leaving the overlay after a preview restores the correction that was in effect when the
        // overlay opened, so an unsaved preview is discarded from the track.
        if (viewModel.didRenderTrackWithCorrection && !showDriftCorrectionUI) {
            viewModel.driftCorrection = viewModel.savedDriftCorrection
            redrawTrackConfigForDriftOverlay(null)
        }
        // The flag is set before the early return, so it stays correct on both the show and the
        // hide path.
        viewModel.isShowingDriftCorrectionUI = showDriftCorrectionUI
        binding.driftCorrectionOverlayView.visibility =
            if (showDriftCorrectionUI) View.VISIBLE else View.GONE
        if (!showDriftCorrectionUI) {
            // About to hide the UI, so no need to anything but return
            return
        }
        // Reset the deltas to 0 for new rendering
        viewModel.savedDriftCorrection = viewModel.driftCorrection ?: LatLonCoord(0.0, 0.0)
        // The lat/long deltas collect only the changes made in this overlay session. They are
        // added to the view model's correction when previewing or saving.
        viewModel.driftLatCorrection = 0.0
        viewModel.driftLongCorrection = 0.0

        // Take a snapshot of the satellite view to use as a background for drift correction
        // overlay.
        binding.satelliteView.let {
            // First snapshot of the satellite view. If capture returns null, the overlay keeps
            // whatever bitmap it had.
            getCapturedBitmap(it)?.let { bitmap ->
                binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
            }
        }
        binding.driftCorrectionOverlayView.trackConfig.initTrack(
            routePoints = viewModel.routePoints
        )
        // Reacts to track image updates only while waitingForDriftTrackImageUpdate is set, and
        // clears the flag so one request causes one recapture.
        viewModel.trackImageReadyLD.observe(viewLifecycleOwner) {
            if (!viewModel.waitingForDriftTrackImageUpdate) return@observe
            viewModel.waitingForDriftTrackImageUpdate = false
            binding.satelliteView.let {
                // A view that is not yet laid out, or has a layout pending, cannot give a current
                // snapshot. In that case capture is deferred to the next layout pass.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    getCapturedBitmap(it)?.let { bitmap ->
                        binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
                    }
                } else {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed at once so the capture happens only once per deferred
                            // request.
                            view.removeOnLayoutChangeListener(this)
                            getCapturedBitmap(view)?.let { bitmap ->
                                binding.driftCorrectionOverlayView.setSatelliteBitmap(bitmap)
                            }
                        }
                    })
                }
                // Re-initialises the overlay's track from routePoints after each accepted image
                // update.
                binding.driftCorrectionOverlayView.trackConfig.initTrack(
                    routePoints = viewModel.routePoints
                )
            }
        }
        // The listener receives the view model plus callbacks for preview/accept and for reset.
        binding.driftCorrectionOverlayView.setListener(
            viewModel,
            object : DriftCorrectionOverlayView.DriftCorrectionListener {
                override fun onReviewOrAccept(xDpOffset: Double, yDpOffset: Double) {
                    // Any nonzero dp offset means the user moved the track and wants a preview.
                    // Zero in both axes means accept.
                    val isTrackChanged = xDpOffset != 0.0 || yDpOffset != 0.0
                    // The dp offsets become pixels, and the view model converts those pixels to
                    // longitude (x) and latitude (y). The results are added to the running deltas,
                    // so repeated previews accumulate.
                    val deltaXPx = requireContext().dpToPixels(xDpOffset.toFloat()).toDouble()
                    val deltaYPx = requireContext().dpToPixels(yDpOffset.toFloat()).toDouble()
                    viewModel.driftLongCorrection += viewModel.toOffsetLongFromPixels(deltaXPx)
                    viewModel.driftLatCorrection += viewModel.toOffsetLatFromPixels(deltaYPx)
                    if (isTrackChanged) {
                        // In review of drift correction mode
                        viewModel.didRenderTrackWithCorrection = true
                        // The preview is drawn with only this session's accumulated deltas, passed
                        // as lat then lon.
                        redrawTrackConfigForDriftOverlay(
                            LatLonCoord(
                                viewModel.driftLatCorrection,
                                viewModel.driftLongCorrection
                            )
                        )
                    } else {
                        // Accept the new drift correction.
                        if ((viewModel.driftLongCorrection == 0.0 &&
                            viewModel.driftLatCorrection == 0.0) &&
                            viewModel.driftCorrection == viewModel.savedDriftCorrection
                        ) {
                            // Should not be here
                            Timber.e("Should not be here. No change in drift correction when " +
                                "saving.")
                            hideOrShowDriftCorrectionUI(false)
                            return
                        }
                        binding.driftCorrectionOverlayView.setLoading(true)
                        // bindingNullable is used in the completion callback because the view may
                        // be destroyed before the save finishes.
                        viewModel.saveDriftCorrection {
                            bindingNullable()?.driftCorrectionOverlayView?.setLoading(false)
                        }
                    }
                }

                // Clears this session's deltas. A redraw with null is needed only if a preview was
                // drawn, or if resetExistingDrift clears a nonzero saved correction.
                override fun reset(resetExistingDrift: Boolean) {
                    viewModel.driftLongCorrection = 0.0
                    viewModel.driftLatCorrection = 0.0
                    var needTrackRedraw = viewModel.didRenderTrackWithCorrection
                    if (resetExistingDrift) {
                        viewModel.driftCorrection = LatLonCoord(0.0, 0.0)
                        needTrackRedraw = needTrackRedraw ||
                            viewModel.savedDriftCorrection.lat != 0.0 ||
                            viewModel.savedDriftCorrection.lon != 0.0
                    }
                    if (needTrackRedraw) {
                        redrawTrackConfigForDriftOverlay(null)
                    }
                }
            }
        )
        // A different hints dialog is shown depending on viewModel.isKTM, each time the overlay
        // opens.
        if (viewModel.isKTM) {
            DriftHintsKTMDialog(requireContext()).show()
        } else {
            DriftHintsDialog(requireContext()).show()
        }
    }

    // endregion

    private fun hideSubscriptionPanel() {
        // The sheet becomes hideable and collapses with zero peek height, and its dimming
        // background is removed.
        bottomSheetBehavior.setHideable(true)
        binding.panelBG.visibility = View.GONE
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun incrementAbsoluteRiderIndex() {
        absoluteRiderIndex++
    }

    /**
     * On recreation the saved state bundle replaces arguments, so the same keys are read either
     * way.
     */
    private fun initRequiredData(savedInstanceState: Bundle?) {
        // if fragment is created with saved instance state
        // we assign passed bundle as fragment's arguments
        if (savedInstanceState != null) {
            arguments = savedInstanceState
        }

        // if there are arguments passed, retrieve all of them together
        // and assign them to viewModel
        arguments?.let {
            // Whether this is a KTM view.
            viewModel.isKTM = it.getBoolean("isKTM")

            // The selected Lap, if one was passed.
            it.getParcelable<Lap>("selectedLap")?.let { l ->
                viewModel.selectedLap = l
            }

            // metadata string of the session
            it.getString("metadataFile")?.let { m ->
                viewModel.sessionMetadata = m
            }

            // start time of the session
            viewModel.sessionStartTime = it.getLong("sessionStartTime")

            // Absent keys leave the existing view model value. Missing primitives fall back to
            // Bundle defaults (false, 0).
            it.getParcelable<LatLonCoord>("driftCorrection")?.let { latLonCoord ->
                viewModel.driftCorrection = latLonCoord
            }

            // ID of navigation
            viewModel.optionsNavID = it.getInt("optionsNavID")

            it.getString("detailSessionDeviceUDID")?.let { id ->
                viewModel.detailSessionDeviceUDID = id
            }
            it.getString("viewingAccountEmail")?.let { email ->
                viewModel.viewingAccountEmail = email
            }

            it.getString("selectedDeviceUDID")?.let { selectedDeviceUDID ->
                viewModel.selectedDeviceUDID = selectedDeviceUDID
            }

            // Runs even when the selectedDeviceUDID key is absent, and then passes the view
            // model's previous value.
            LPSessionManager.selectedDeviceUDID = viewModel.selectedDeviceUDID

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentIndex"))
                viewModel.selectedSegmentIndex = it.getInt("selectedSegmentIndex")
            else
                viewModel.selectedSegmentIndex = -1

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentDuration"))
                viewModel.selectedSegmentDuration = it.getFloat("selectedSegmentDuration")
            else
                viewModel.selectedSegmentDuration = 0f

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentStartOffset"))
                viewModel.selectedSegmentStartOffset = it.getInt("selectedSegmentStartOffset")
            else
                viewModel.selectedSegmentStartOffset = 0

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentEndOffset"))
                viewModel.selectedSegmentEndOffset = it.getInt("selectedSegmentEndOffset")
            else
                viewModel.selectedSegmentEndOffset = 0

            // Use the provided value, else the default
            if (it.containsKey("selectedSegmentRangeType"))
                // A present selectedSegmentRangeType key holding null throws here, because of the
                // !! operator.
                viewModel.selectedSegmentRangeType =
                    it.getParcelable("selectedSegmentRangeType")!!
            else
                viewModel.selectedSegmentRangeType = LapDetailViewModel.SegmentRangeType()

            refreshAthletePicker = true

            // Only reset arguments to null when arguments exist
            arguments = null
        }
        // Runs even when there were no arguments, so the options view model always mirrors the
        // current email.
        lapDetailOptionsViewModel.viewingAccountEmail = viewModel.viewingAccountEmail
    }

    private fun initSlider() {
        val slider = toolbar.slider
        // Only user drags move the riders, because programmatic value changes are ignored.
        slider.addOnChangeListener { changedSlider, v, fromUser ->
            onLapSliderValueChange(this, changedSlider, v, fromUser)
        }
        slider.valueFrom = 0F
        // The slider's range runs from 0 to the selected segment's duration in segment view, and
        // to the lap's duration otherwise.
        slider.valueTo = if (viewModel.isSegmentView) {
            viewModel.selectedSegmentDuration
        } else {
            viewModel.selectedLap.duration
        }
        slider.value = 0f
    }

    private fun initSubPanel() {
        // Check if root panel is laidout before adding observeable
        binding.subscriptionPanelView.let {
            // The subscription observer is attached only after the panel is laid out. If it is
            // not, the observer is attached on the first layout change and the listener removes
            // itself.
            if (it.isLaidOut && !it.isLayoutRequested) {
                BillingHelper.subLevelLD.observe(viewLifecycleOwner) { hideSubscriptionPanel() }
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        // Every emission of subLevelLD hides the panel, whatever its value.
                        BillingHelper.subLevelLD.observe(viewLifecycleOwner) {
                            hideSubscriptionPanel()
                        }
                    }
                })
            }
        }
        binding.panelBG.setOnClickListener {
            // Tapping the background toggles between collapsed and expanded. Any state other than
            // collapsed counts as expanded and collapses.
            bottomSheetBehavior.state = if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
                BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        bottomSheetBehavior = BottomSheetBehavior.from(binding.subscriptionPanelView)
        // Not hideable with zero peek height, so the collapsed sheet is out of sight until
        // expanded.
        bottomSheetBehavior.isDraggable = true
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) { }
            // The background alpha follows the slide offset, which runs from 0 when collapsed to 1
            // when expanded. bindingNullable guards callbacks that arrive after the view is
            // destroyed.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bindingNullable()?.panelBG?.alpha = slideOffset
            }
        })

        // Each plan button passes this fragment and the clicked view to its own handler.
        binding.subscriptionPanelView.limitedButton.setOnClickListener {
            onLimitedButtonClick(this, it)
        }
        binding.subscriptionPanelView.unlimitedButton.setOnClickListener {
            onUnlimitedButtonClick(this, it)
        }
        binding.subscriptionPanelView.bypassButton.setOnClickListener {
            onBypassButtonClick(this, it)
        }
    }

    /**
     * The lap number shown is lapNum + 1 in every branch, so a stored lapNum of 0 is shown as lap
     * 1; a segment index is likewise shown one higher.
     */
    fun initTopToolbar() {
        val shortSpeed =
            getString(R.string.string_plus_s, DateUtils.convertSecondsToLapTimeString(viewModel.selectedLap.duration)).lowercase()
        val segmentIndex = viewModel.selectedSegmentIndex
        toolbarSubtitle = "/${DateUtils.ddMMMyyyy(viewModel.sessionStartTime)}"
        var lapNum: Int = viewModel.selectedLap.lapNum
        // The custom-segment case is tested first, so it wins even when isSegmentView() would also
        // be true.
        toolbarTitle = when {
            // 999 marks a custom segment
            segmentIndex == 999 -> {
                lapNum += 1
                requireContext().getString(R.string.lap_detail_title_with_custom_segment_spec, lapNum, shortSpeed)
            }
            viewModel.isSegmentView -> {
                lapNum += 1
                requireContext().getString(R.string.lap_detail_title_with_segment_spec, segmentIndex + 1, lapNum, shortSpeed)
            }
            else -> {
                lapNum += 1
                requireContext().getString(R.string.lap_detail_title_with_lap_spec, lapNum, shortSpeed)
            }
        }
        this.setToolbarTitle(toolbarTitle, false)
        this.setToolbarSubtitle(toolbarSubtitle, true)
    }

    /**
     * The usage names why the lap and rider layers are invalidated; it is not used here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun invalidateLapRiderLayers(usage: String) {
        binding.lapRiderLayers.invalidate()
    }

    // Click actions of the subscription panel
    private fun purchaseLimitedMonthly() {
        // A user with no subscription level gets a new purchase flow, and anyone else gets an
        // update flow for the same product. If either launch returns false, the billing client is
        // re-initialized and an error dialog is shown.
        val launchPurchaseFlow = if (BillingHelper.subLevelLD.value == BillingHelper.SubLevel.NONE) {
            BillingHelper.launchPurchaseFlow(BillingHelper.ProductIDs.LIMITED_MONTHLY.productID, requireActivity())
        } else {
            BillingHelper.launchSubUpdateFlow(BillingHelper.ProductIDs.LIMITED_MONTHLY.productID, requireActivity())
        }
        if (!launchPurchaseFlow) {
            BillingHelper.initSubscriptionBillingClient(lifecycleScope)
            displaySubErrorDialog()
        }
        Timber.d("NZN_BILLING: unlimitedButtonClicked. Success: $launchPurchaseFlow")
    }

    /**
     * This follows the same flow as purchaseLimitedMonthly, for the unlimited product.
     */
    private fun purchaseUnlimitedMonthly() {
        val launchPurchaseFlow = if (BillingHelper.subLevelLD.value == BillingHelper.SubLevel.NONE) {
            BillingHelper.launchPurchaseFlow(BillingHelper.ProductIDs.UNLIMITED_MONTHLY.productID, requireActivity())
        } else {
            BillingHelper.launchSubUpdateFlow(BillingHelper.ProductIDs.UNLIMITED_MONTHLY.productID, requireActivity())
        }
        if (!launchPurchaseFlow) {
            BillingHelper.initSubscriptionBillingClient(lifecycleScope)
            displaySubErrorDialog()
        }
        Timber.d("NZN_BILLING: unlimitedButtonClicked. Success: $launchPurchaseFlow")
    }

    /**
     * The flag is set before the panel is hidden, so view-model checks made after hiding already
     * see the bypass.
     */
    private fun bypassSubscription() {
        viewModel.debugSubscriptionBypassed = true
        hideSubscriptionPanel()
    }

    /**
     * Playback state is read from the play/pause button's selected state, so onTimerUpdate
     * advances only while that button is selected.
     */
    private val isAnimating: Boolean
        get() = toolbar.playPauseButton.isSelected

    private val isSyncdByTime: Boolean
        get() = lapDetailOptionsViewModel.ghostLapSyncFuncOption == GhostLapSyncOption.Time

    private val isSyncdByPosition: Boolean
        get() = !isSyncdByTime

    private val isDemoAccountMode: Boolean
        get() = LPAccessory.isDeviceDemoDataType(LPSessionManager.selectedDeviceUDID)

    /**
     * Comparing with true treats a LiveData that has no value yet (null) as disabled.
     */
    private val isDistancePanelEnabled: Boolean
        get() = viewModel.distanceMeasurementPanelEnabledLD.value == true

    private val isComparePanelEnabled: Boolean
        get() = viewModel.compareExtensionPanelEnabledLD.value == true

    private val isPrimaryPanelEnabled: Boolean
        get() = viewModel.primaryExtensionPanelEnabledLD.value == true

    /**
     * Glide loads mapUrl into satelliteView. Success and failure both hide the spinner, but only
     * while the binding is available, because a callback can arrive after that. The optional
     * callback receives true or false. Returning false leaves Glide's own handling of the target
     * in place.
     */
    private fun loadTrackImage(mapUrl: String, onTrackImageResourceReadyCallback: ((Boolean) -> Unit)? = null) {
        Glide.with(requireContext()).load(mapUrl).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                Timber.d("NZN_LAPDETAIL: Glide mapUrl OnResourceReady")
                if (isBindingAvailable()) {
                    binding.spinner.visibility = View.GONE
                }
                onTrackImageResourceReadyCallback?.invoke(true)
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                Timber.e("NZN_LAPDETAIL: Glide mapUrl onLoadFailed()")
                if (isBindingAvailable()) {
                    binding.spinner.visibility = View.GONE
                }
                onTrackImageResourceReadyCallback?.invoke(false)
                return false
            }
        }).into(binding.satelliteView)
    }

    /**
     * Only ACTION_MOVE is handled. Example: viewXonDown 100, downEventX 200, rawX 260, scale 2
     * gives newX 130. The primary panel's offset is measured rightward from the primary rider. The
     * compare panel's offset is measured leftward from the compare rider, minus the compare panel
     * width. Both use riderY - newY vertically, then the panel is repositioned and the layers
     * redrawn.
     */
    private fun onDraggableViewTouch(view: AbstractDraggableSpeedView, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_MOVE) {
            val deltaX = event.rawX - downEventX
            val deltaY = event.rawY - downEventY
            val newX = viewXonDown + deltaX / zoomScaleFactor
            val newY = viewYonDown + deltaY / zoomScaleFactor
            val primaryCoord = binding.lapRiderLayers.primaryRider.currentRiderCoord()
            val offsetX: Float
            val riderY: Float
            if (view is DraggableSpeedView) {
                offsetX = newX - primaryCoord.x
                riderY = primaryCoord.y
            } else {
                val compareCoord = binding.lapRiderLayers.compareRider.currentRiderCoord()
                viewModel.compareSpeedPanelWidth
                view.panelWidth
                // Example: compare rider x 400, newX 130 and a panel width of 100 give an offset
                // of 170.
                offsetX = compareCoord.x - newX - viewModel.compareSpeedPanelWidth
                riderY = compareCoord.y
            }
            view.updatePrimaryOffset(offsetX, riderY - newY)
            if (view is DraggableSpeedView) {
                view.position(primaryCoord, zoomScaleFactor, zoomContainerCenter)
            } else if (view is DraggableSpeedCompareView) {
                val compareCoord = binding.lapRiderLayers.compareRider.currentRiderCoord()
                view.position(primaryCoord, compareCoord, zoomScaleFactor, zoomContainerCenter)
            }
            view.updateTagLineXY()
            invalidateLapRiderLayers("ACTION_MOVE")
        }
    }

    /**
     * primaryTriggered selects the work: null updates both riders' panels, true only the primary
     * and false only the compare. The zoom center is fetched with !!, so a null from
     * getZoomViewCenter throws. The primary panel is positioned at the primary rider's current
     * index, while its data comes from the slider index.
     */
    private fun onSliderChanged(primaryTriggered: Boolean? = null, index: Int) {
        val zoomViewCenter = getZoomViewCenter(index)
        zoomContainerCenter = zoomViewCenter
        val coordPoint = zoomViewCenter!!.coord
        val primaryLapPoint = viewModel.getRoutePointAtIndex(binding.lapRiderLayers.primaryRider.currentIndex)

        // While zoomed, all three containers and any open compare lap are moved to the same center
        // point, so the layers stay aligned.
        if (primaryTriggered != false && viewModel.isZoomed) {
            binding.viewContainer.x = coordPoint.x
            binding.viewContainer.y = coordPoint.y
            binding.lapRiderLayers.x = coordPoint.x
            binding.lapRiderLayers.y = coordPoint.y
            binding.draggableSpeedViewContainer.x = coordPoint.x
            binding.draggableSpeedViewContainer.y = coordPoint.y
            openedCompareLap?.updatePosition(coordPoint)
        }

        if (primaryTriggered != false) {
            val selectedPrimaryData = viewModel.getLapDataAtIndex(index)
            viewModel.focusedPrimaryIndex = index
            viewModel.lastPrimaryDataPoint = selectedPrimaryData
            primarySpeedPanel.position(primaryLapPoint, zoomScaleFactor, zoomContainerCenter)
            primarySpeedPanel.updateData(selectedPrimaryData)
        }

        if (lapDetailOptionsViewModel.isShowingComputedMetric) {
            // The compare end index is the size minus 1, so empty compare data passes -1.
            handleLapUIForComputedMetrics(index, viewModel.compareLapDataSize - 1, primaryTriggered)
        }

        if (hasCompareLap && primaryTriggered != true) {
            val compRiderPos = binding.lapRiderLayers.compareRider.currentRiderCoord()
            compareSpeedPanel.position(primaryLapPoint, compRiderPos, zoomScaleFactor, zoomContainerCenter)
            val compareData = viewModel.getCompareLapDataAtIndex(index)
            // If the compare index has no data, the panel is still repositioned but keeps its
            // previous data and last compare point.
            if (compareData != null) {
                viewModel.lastCompareDataPoint = compareData
                compareSpeedPanel.updateData(compareData)
            }
            if (showPrimaryExtension) {
                // The speed-diff text is shown only once a position sync index exists.
                viewModel.positionSyncPointIndex?.let { positionSyncPointIndex ->
                    showSpeedDiffText(absoluteRiderIndex, positionSyncPointIndex)
                }
            }

            if (showDistanceExtension) {
                showDistanceDiffText()
            }
        }

        // The dashboard index is updated on every path, whichever rider triggered the change.
        updateDashboardIndex()
    }

    /**
     * On each tick while playing, the absolute index, the primary rider, the compare rider (if
     * any) and the distance track advance in that order, followed by one redraw.
     */
    fun onTimerUpdate() {
        if (isAnimating) {
            incrementAbsoluteRiderIndex()
            binding.lapRiderLayers.primaryRider.incrementRider()
            if (hasCompareLap) {
                updateCompareRiderIndex(false)
            }
            updateDistanceTrack()
            invalidateLapRiderLayers("onTimerUpdate()")
        }
    }

    private fun openNewCompareLapSet(
        metadataFile: String? = null,
        goldLapSelectedMetadataFile: String? = null,
        forceRefreshCompareLaps: Boolean = false,
    ) {
        // A request counts as new when none was made before, or when the metadata file, the
        // gold-lap selection or the persisted date range differs from the last one. A missing date
        // range counts as "alltime", so changing only the date range triggers a reload.
        fun isNewCompareLapRequest(metadataFile: String?, goldLapSelected: String?): Boolean {
            val lastCompareLapRequest = viewModel.lastCompareLapRequest ?: return true
            val dateRange = LPKeyValueData.getPersistedString(
                LPSessionManager.appContext,
                LPKeys.GOLD_LAP_DATE_RANGE_KEY
            ) ?: "alltime"
            return !(metadataFile == lastCompareLapRequest.metadataFile &&
                goldLapSelected == lastCompareLapRequest.goldLapSelected &&
                lastCompareLapRequest.dateRange == dateRange)
        }

        // Teardown runs before the fetch: any partly opened hot lap is closed, zoom is cleared,
        // the open compare lap is reset and the compare list is emptied, so observers see no stale
        // laps while the new ones load.
        if (forceRefreshCompareLaps || isNewCompareLapRequest(metadataFile, goldLapSelectedMetadataFile)) {
            closePartiallyOpenedHotlap {}
            if (viewModel.isZoomed) {
                Timber.d("NZN_COMPARE_LAP: updateForOptions() clearing zoom")
                toggleZoomWithCallback()
            }
            LapCompareView.clearOpenLap(viewModel.isKTM)
            viewModel.compareLapOpened(-1, -1L, -1)
            // A null metadata file leaves the last requested session metadata unchanged.
            metadataFile?.let { lapDetailOptionsViewModel.lastSessionMetadataRequested = it }
            viewModel.setCompareLapsLD(emptyList())
            viewModel.getCompareLaps(metadataFile, goldLapSelectedMetadataFile)
        }
    }


    /*
     ------------------------------------------------------------
     Utility Functions
     ------------------------------------------------------------
     */

    private fun persistSelectedDataModes(
        dataViewMode1: DraggableDataMode,
        dataViewMode2: DraggableDataMode
    ) {
        // Stores the enum constant names as strings, so restoring them by name depends on the
        // DraggableDataMode constants keeping their current names.
        LPKeyValueData.putLPValue(
            LPSessionManager.appContext,
            LPKeys.DATA_VIEW_MODE_1,
            dataViewMode1.name
        )
        // The second slot is written separately under its own key, so the two modes can be read
        // back independently.
        LPKeyValueData.putLPValue(
            LPSessionManager.appContext,
            LPKeys.DATA_VIEW_MODE_2,
            dataViewMode2.name
        )
    }

    /*
     ------------------------------------------------------------
     Data Presentation
     ------------------------------------------------------------
     */

    private fun positionDraggables() {
        // A local copy so the rest of the method reads the binding once instead of calling the
        // property getter each time.
        val binding = binding

        Timber.d("APP_DASHBOARD: positionDraggables()")

        // Pixel size is taken from a dimension resource, so the value already follows the device
        // density.
        val dashboardHeight =
            resources.getDimensionPixelSize(R.dimen.stat_dashboard_height)
        val marginPx = resources.getDimensionPixelSize(R.dimen.dashboard_margin)

        val statDashboard = binding.statDashboard
        val sdLayoutParams = statDashboard.layoutParams
        // The dashboard spans the compare lap container minus a margin on each side, e.g. a 1080
        // px container with a 16 px margin gives 1048 px.
        sdLayoutParams.width = viewModel.compareLapContainerWidth - (marginPx * 2)
        sdLayoutParams.height = dashboardHeight
        statDashboard.layoutParams = sdLayoutParams
        // The y position puts the dashboard's bottom edge on the toolbar's top edge, e.g. toolbar
        // y 1800 and height 200 give y 1600. It reads toolbarContainer.y, so the toolbar must
        // already be laid out or the result is off.
        statDashboard.updatePosition(
            marginPx.toFloat(),
            (binding.toolbarContainer.y - dashboardHeight)
        )
    }

    /**
     * Posts events only when lpInterface is non-null; otherwise nothing is sent. Each call reports
     * the full current option set, so calling it twice sends every event twice.
     */
    private fun postLapDetailOptionsConfigEvents() {
        val lapDetailOptionsViewModel = lapDetailOptionsViewModel
        lpInterface?.apply {
            // The stored multiplier works against the label: 0.5 maps to 2X and 2.0 to HALF. It is
            // an exact float match, so any value not listed here posts no playback event.
            when (lapDetailOptionsViewModel.speedMultipliers[lapDetailOptionsViewModel.speedMultiplierOption]) {
                1.0f -> {
                    postEventNotification(EventNotification.LAP_PLAYBACK_1X)
                }
                0.5f -> {
                    postEventNotification(EventNotification.LAP_PLAYBACK_2X)
                }
                0.25f -> {
                    postEventNotification(EventNotification.LAP_PLAYBACK_4X)
                }
                0.125f -> {
                    postEventNotification(EventNotification.LAP_PLAYBACK_8X)
                }
                2.0f -> {
                    postEventNotification(EventNotification.LAP_PLAYBACK_HALF)
                }
            }
            // Options without a case fall to the empty else branch and post no heatmap event.
            when (lapDetailOptionsViewModel.heatmapOption) {
                HeatmapOption.None -> {
                    postEventNotification(EventNotification.HEATMAP_FUNCTION_NONE)
                }
                HeatmapOption.Speed -> {
                    postEventNotification(EventNotification.HEATMAP_FUNCTION_SPEED)
                }
                HeatmapOption.Accel -> {
                    postEventNotification(EventNotification.HEATMAP_FUNCTION_ACCEL)
                }
                HeatmapOption.Decel -> {
                    postEventNotification(EventNotification.HEATMAP_FUNCTION_DECEL)
                }
                HeatmapOption.Gear -> {
                    postEventNotification(EventNotification.HEATMAP_FUNCTION_GEARP)
                }
                else -> {}
            }
            // As with the heatmap, unlisted secondary metric options post nothing.
            when (lapDetailOptionsViewModel.secondaryMetricOption) {
                SecondaryMetricsOption.None -> {
                    postEventNotification(EventNotification.SECONDARY_METRIC_NONE)
                }
                SecondaryMetricsOption.Accel -> {
                    postEventNotification(EventNotification.SECONDARY_METRIC_ACCEL)
                }
                SecondaryMetricsOption.Decel -> {
                    postEventNotification(EventNotification.SECONDARY_METRIC_DECEL)
                }
                SecondaryMetricsOption.Coast -> {
                    postEventNotification(EventNotification.SECONDARY_METRIC_COAST)
                }
                else -> {}
            }
            // Each data mode check posts one event if either slot holds that mode. The same mode
            // in both slots gives one event, two different modes give two, and a mode with no
            // check below gives none.
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.HeartRate ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.HeartRate
            ) {
                postEventNotification(EventNotification.DATA_VIEW_HEART_RATE)
            }
            // The checks run in a fixed order, so the events always follow this sequence and not
            // the slot order.
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.Speed ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.Speed
            ) {
                postEventNotification(EventNotification.DATA_VIEW_SPEED)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.Acceleration ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.Acceleration
            ) {
                postEventNotification(EventNotification.DATA_VIEW_ACCELERATION)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.Deceleration ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.Deceleration
            ) {
                postEventNotification(EventNotification.DATA_VIEW_DECELERATION)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.AvgSpeed ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.AvgSpeed
            ) {
                postEventNotification(EventNotification.DATA_VIEW_AVG_SPEED)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.GForce ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.GForce
            ) {
                postEventNotification(EventNotification.DATA_VIEW_G_FORCE)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.JumpHeight ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.JumpHeight
            ) {
                postEventNotification(EventNotification.DATA_VIEW_JUMP_HEIGHT)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.JumpDistance ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.JumpDistance
            ) {
                postEventNotification(EventNotification.DATA_VIEW_JUMP_DISTANCE)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.Intensity ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.Intensity
            ) {
                postEventNotification(EventNotification.DATA_VIEW_INTENSITY)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.GearPos ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.GearPos
            ) {
                postEventNotification(EventNotification.DATA_VIEW_GEAR_POS)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.RPM ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.RPM
            ) {
                postEventNotification(EventNotification.DATA_VIEW_ENGINE_RPM)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.ThrottlePos ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.ThrottlePos
            ) {
                postEventNotification(EventNotification.DATA_VIEW_THROTTLE_POS)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.WaterTemp ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.WaterTemp
            ) {
                postEventNotification(EventNotification.DATA_VIEW_WATER_TEMP)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.TractionControl ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.TractionControl
            ) {
                postEventNotification(EventNotification.DATA_VIEW_TRACTION_CONTROL)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.MapSwitchMode ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.MapSwitchMode
            ) {
                postEventNotification(EventNotification.DATA_VIEW_MAP_SWITCH_MODE)
            }
            if (lapDetailOptionsViewModel.dataViewMode1 == DraggableDataMode.QuickShift ||
                lapDetailOptionsViewModel.dataViewMode2 == DraggableDataMode.QuickShift
            ) {
                postEventNotification(EventNotification.DATA_VIEW_QUICK_SHIFT)
            }
        }
    }

    /*
     ------------------------------------------------------------
     Actions
     ------------------------------------------------------------
     */

    private fun redrawTrackConfigForDriftOverlay(tmpDriftCorrection: LatLonCoord?) {
        // The overlay shows a loading state until the draw callback runs. The callback clears it
        // on both the success and failure paths.
        binding.driftCorrectionOverlayView.setLoading(true)
        // lapAnalysisLD must already hold a value, because the !! throws when it is null. The
        // tentative drift correction is passed directly, so the preview draws without changing
        // viewModel.driftCorrection.
        beginDrawingTrackConfig(
            viewModel.lapAnalysisLD.value!!,
            viewModel.selectedLap.startTime,
            viewModel.compareLapContainerWidth.toFloat(),
            viewModel.compareLapContainerHeight.toFloat(),
            tmpDriftCorrection
        ) { success: Boolean ->
            binding.driftCorrectionOverlayView.setLoading(false)
            // On failure the drift correction UI is hidden and the image flags are left as they
            // are.
            if (!success) {
                hideOrShowDriftCorrectionUI(false)
                return@beginDrawingTrackConfig
            }

            // The waiting flag is set before postValue, so an observer reacting to
            // trackImageReadyLD sees it as true. postValue delivers on the main thread later,
            // which lets this callback run off the main thread.
            viewModel.apply {
                waitingForDriftTrackImageUpdate = true
                trackImageReadyLD.postValue(Unit)
            }
        }
    }

    /**
     * Rebuilds the navigation arguments for a segment defined by two chosen points. The keys must
     * match what the receiving screen reads.
     */
    private fun renavigateForCustomSegment() {
        val args = Bundle()
        args.putBoolean("isKTM", viewModel.isKTM)
        args.putInt("selectedSegmentIndex", 999)
        // Both selection indexes must be in range, and the entries must be
        // CustomSegSelectionPoint, or the cast throws.
        val startTO =
            (viewModel.customSegmentSelectionPoints[viewModel.customSegmentSelectionPointStartIndex] as CustomSegSelectionPoint).trackOffset
        val endTO =
            (viewModel.customSegmentSelectionPoints[viewModel.customSegmentSelectionPointEndIndex] as CustomSegSelectionPoint).trackOffset
        // duration of the span between the two track offsets
        args.putFloat("selectedSegmentDuration", ((endTO - startTO) * 0.05f))
        // The raw offsets are passed along with the derived duration.
        args.putInt("selectedSegmentStartOffset", startTO)
        args.putInt("selectedSegmentEndOffset", endTO)
        // The selected lap and drift correction go through as Parcelables, so the target screen
        // gets the current correction rather than a default.
        args.putParcelable("selectedLap", viewModel.selectedLap)
        args.putString("metadataFile", viewModel.sessionMetadata)
        args.putLong("sessionStartTime", viewModel.sessionStartTime)
        args.putParcelable("driftCorrection", viewModel.driftCorrection)
        args.putInt("optionsNavID", viewModel.optionsNavID)
        args.putString("detailSessionDeviceUDID", viewModel.detailSessionDeviceUDID)
        args.putString("viewingAccountEmail", viewModel.viewingAccountEmail)
        args.putString("selectedDeviceUDID", viewModel.selectedDeviceUDID)

        // pop the current fragment before navigating to the custom segment screen
        findNavController().popBackStack()
        // Navigation is delegated to customSegmentUIOverlay with the prepared Bundle.
        customSegmentUIOverlay.navigate(args, true)
    }

    /*
     ------------------------------------------------------------
     Getters & Setters
     ------------------------------------------------------------
     */

    /**
     * Sets the rider index back to the segment start, which is the same value the property is
     * created with.
     */
    private fun resetAbsoluteRiderIndex() {
        absoluteRiderIndex = viewModel.selectedSegmentStartOffset
    }

    /*
     ------------------------------------------------------------
     Threading
     ------------------------------------------------------------
     */
    /**
     * The playback loop: one timer tick on the main thread every delayMS until the job is
     * cancelled.
     */
    private suspend fun frameRateLoop(delayMS: Long) {
        while (currentCoroutineContext().isActive) {
            delay(delayMS)
            withContext(Dispatchers.Main) { onTimerUpdate() }
        }
    }

    private fun setFrameRate(delayMS: Long) {
        // Cancels the previous loop first so two loops never advance playback at once.
        frameRateJob?.cancel()
        // Runs on Dispatchers.Default to keep the loop off the main thread. It is tied to
        // lifecycleScope, so the loop is cancelled when the lifecycle is destroyed.
        frameRateJob = lifecycleScope.launch(Dispatchers.Default) {
            frameRateLoop(delayMS)
        }
    }

    /**
     * clearCompareLaps runs before any check, so an empty list, a null list or a missing snapshot
     * still clears the old overlays.
     */
    private fun setupCompareLapViews(compareLaps: List<CompareLapBundle>?, mapSnapshot: MapSnapshot?) {
        clearCompareLaps()
        if (compareLaps == null) return
        // Can be empty
        if (compareLaps.isEmpty()) return

        if (mapSnapshot == null) return

        Timber.d("NZN_COMPARE_LAP: setupCompareLapViews() ct: ${compareLaps.size}")

        // Every view gets the same flag, which is true when the shown session differs from the
        // last one requested for the options.
        val isDifferentSession = viewModel.sessionMetadata != lapDetailOptionsViewModel.lastSessionMetadataRequested

        compareLaps.forEachIndexed { idx, compareLapBundle ->

            val lapCompareView = LapCompareView(requireContext())

            val metaData = compareLapBundle.lapMetaData

            lapCompareView.isCompareSession = isDifferentSession

            // The entry is turned back into JSON text and parsed into HotLapInfo. If several
            // bundles carry one, the last one sets viewModel.goldLapInfo.
            val goldLapInfoJsonElement = metaData["goldLapInfo"]
            if (goldLapInfoJsonElement != null) {
                Timber.d("NZN_HOTLAP: setupCompareLapViews() found hot/gold lap")

                val gold = Gson().fromJson(goldLapInfoJsonElement.toString(), HotLapInfo::class.java)
                viewModel.goldLapInfo = gold

                // A "no permissions" status marks a private hot lap. Its panel is configured and
                // told its info is ready, while the shared hotLapPanelView is left alone.
                if (gold.status == "no permissions") {
                    //It's a private hotlap
                    lapCompareView.isHotLap = true
                    hotLapViewModel.isPrivateHotLap = true
                    lapCompareView.showPrivateHotLapOverlay(true)
                    lapCompareView.privateHotLapPanelView.configure(
                        viewLifecycleOwner,
                        athleteRequestManager,
                        viewModel,
                        sessionsViewModel,
                        hotLapViewModel,
                        this
                    )
                    lapCompareView.privateHotLapPanelView.infoIsAvailable()
                } else {
                    //There is a goldLap
                    lapCompareView.showPrivateHotLapOverlay(false)
                    // If any of these steps throws, the view falls back to a non-hot lap, but
                    // steps that already ran stay applied.
                    try {
                        hotLapViewModel.info = gold
                        lapCompareView.isHotLap = true
                        hotLapViewModel.isPrivateHotLap = false
                        hotLapPanelView.infoIsAvailable()
                    } catch (ex: Exception) {
                        Timber.e("NZN_PARSE: ${ex.message}")
                        lapCompareView.isHotLap = false
                    }
                }
            } else {
                lapCompareView.isHotLap = false
            }

            lapCompareView.updateForOpenState(false)
            lapCompareView.setViewModels(viewModel, lapDetailOptionsViewModel, hotLapViewModel)

            // Each overlay fills the whole container, so the views stack on top of one another.
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            lapCompareView.layoutParams = layoutParams
            lapCompareView.initLapCompareView(compareLapBundle.lapAnalysis, metaData, viewModel.driftCorrection, idx, this, mapSnapshot)
            comparisonLaps.add(lapCompareView)
        }

        // The views are attached only after all of them are built, so the container order matches
        // the bundle order. hotLap is raised afterwards so it sits above them.
        comparisonLaps.forEach { binding.compareLapContainer.addView(it) }
        hotLap?.bringToFront()
        doUIThemingForLapCompareViews()
    }

    /**
     * When zoomed, the custom segment UI is shown from the callback passed to
     * toggleZoomWithCallback and not right away.
     */
    private fun setupCustomSegmentUI() {
        if (viewModel.isZoomed)
            toggleZoomWithCallback({ hideOrShowCustomSegmentUI(true) })
        else hideOrShowCustomSegmentUI(true)
    }

    /**
     * Follows the same zoom rule as setupCustomSegmentUI, but for the drift correction UI.
     */
    private fun setupDriftCorrectionUI() {
        if (viewModel.isZoomed)
            toggleZoomWithCallback({ hideOrShowDriftCorrectionUI(true) })
        else hideOrShowDriftCorrectionUI(true)
    }

    /**
     * Crops avatars to a circle and shows the blank profile icon while loading, for a null source
     * and on failure.
     */
    private fun setupGlide() {
        val requestOptions = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.blank_profile_icon)
            .fallback(R.drawable.blank_profile_icon)
            .error(R.drawable.blank_profile_icon)
        athleteRequestManager = Glide.with(this).applyDefaultRequestOptions(requestOptions)
    }

    private fun showDistanceDiffText() {
        val lap = viewModel.getLapDataAtIndex(absoluteRiderIndex)
        val comparePoint = viewModel.computedDataBundle.comparePoint
        // Without a compare point the method returns before writing, so the panel keeps its
        // previous text.
        comparePoint ?: return

        // A negative value means the current lap is shorter. For example, 1200 minus 1250 gives
        // -50, so it reads "shorter by" 50 ft, or about 15.2 m on metric, since the value is in
        // feet.
        val dist = lap.dist - comparePoint.dist

        val firstTitleStr: String
        if (dist < 0) {
            firstTitleStr = getString(if (lapDetailOptionsViewModel.isKTM) R.string.shorter_by else R.string.shorter_by_linebreak)
        } else {
            firstTitleStr = getString(if (lapDetailOptionsViewModel.isKTM) R.string.longer_by else R.string.longer_by_linebreak)
        }

        val distStr = when (LPSessionManager.unitTypeIsImperial) {
            true -> getString(R.string.ft_spec, Rounding.roundToOneDecimalReturnString(abs(dist), true))
            false -> getString(R.string.m_spec, ImperialMetricConversions.feetToMeterOneDecimal(abs(dist), true))
        }

        primarySpeedPanel.extensionSecondTitle.text = firstTitleStr
        primarySpeedPanel.extensionSecondValue.text = distStr
    }

    /**
     * Null indices count as 0. Each point of offset is 0.05 s, so 130 minus 100 gives 30 points,
     * which is 1.5 s slower.
     */
    private fun showSpeedDiffText(_pointIndex: Int?, _positionSyncPointIndex: Int?){
        val pointIndex = _pointIndex ?: 0
        val positionSyncPointIndex = _positionSyncPointIndex ?: 0
        val raw = (pointIndex - positionSyncPointIndex)
        val scaledDiffVal = abs(raw * 0.05f)
        val ktmFlg = lapDetailOptionsViewModel.isKTM

        val scaledDiffString = "${Rounding.roundToOneDecimalReturnString(scaledDiffVal, true)}"

        var firstTitleStr = ""
        var secondTitleStr = ""
        var scaledDiffItemString = ""
        // A raw value of zero falls into the faster branch.
        if (raw > 0) {
            // Slower case (pointIndex - positionSyncPointIndex > 0)
            firstTitleStr = getString(if (ktmFlg) R.string.slower_by else R.string.slower_by_linebreak)
            // An offset of 600 or more points (30 s) shows a ">" prefix and the "than 30" text
            // instead of the formatted info string.
            if (scaledDiffVal > 29.99f) {
                secondTitleStr = getString(R.string.slower_than_30)
                scaledDiffItemString = ">$scaledDiffString"
            } else {
                val scaledDiffStartString = "${Rounding.roundToTwoDecimalReturnString(scaledDiffVal, true)}"
                secondTitleStr = getString(R.string.speed_compare_format_slower_info, scaledDiffStartString)
                scaledDiffItemString = scaledDiffString
            }
        } else {
            // Faster case (pointIndex - positionSyncPointIndex <= 0)
            firstTitleStr = getString(if (ktmFlg) R.string.faster_by else R.string.faster_by_linebreak)
            if (scaledDiffVal > 29.99f) {
                secondTitleStr = getString(R.string.faster_than_30)
                scaledDiffItemString = ">$scaledDiffString"
            } else {
                // implicit < 30
                val scaledDiffStartString = "${Rounding.roundToTwoDecimalReturnString(scaledDiffVal, true)}"
                secondTitleStr = getString(R.string.speed_compare_format_faster_info, scaledDiffStartString)
                scaledDiffItemString = scaledDiffString
            }
        }

        // Stores the longer description on the shared computed bundle, while the panel gets only
        // the short title and the value with an "s" suffix.
        viewModel.computedDataBundle.syncPointInfoStr = secondTitleStr
        primarySpeedPanel.extensionTitle.text = firstTitleStr
        primarySpeedPanel.extensionValue.text = scaledDiffItemString + "s"
    }

    internal fun showSubscriptionPanel() {
        // Expands the sheet and reveals the background panel, then sets the peek height from
        // subPanelPeekHeight.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        binding.panelBG.visibility = View.VISIBLE
        bottomSheetBehavior.apply {
            peekHeight = subPanelPeekHeight
        }
    }


    /**
     * Registers every observer in one pass, so calling it again for the same view would add
     * duplicate observers.
     */
    private fun subscribeObservers() {
        viewModel.compareLapOpenedLD.observe(viewLifecycleOwner) { index ->
            Timber.d("NZN_COMPARE_LAP: compareLapOpenedLD observed $index")
            handleCompareLapOpened(index)
        }
        lapDetailOptionsViewModel.onLapDetailOptionsDismissed.observe(viewLifecycleOwner) {
            Timber.d("NZN_DEBUG: onLapDetailOptionsDismissed observed")
            lifecycleScope.launch {
                viewModel.applyLapDetailOptions()
            }
            // This call is not made to wait for the launched applyLapDetailOptions to finish.
            updateForOptions()
            //handle case where we're exiting for drift correction
            if (lapDetailOptionsViewModel.isDismissingForDriftCorrection) {
                // The flag is cleared before the request so that a later, ordinary dismissal does
                // not start drift correction again.
                lapDetailOptionsViewModel.isDismissingForDriftCorrection = false
                viewModel.requestDriftCorrection()
            }
        }
        hotLapViewModel.likeClickedLD.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "TODO: toggle like status for user", Toast.LENGTH_SHORT)
                .show()
        }
        // Each new primary lap sets up the slider, listeners and draggable positions again before
        // drawing. The compare container size stored on viewModel is passed into the drawing.
        viewModel.lapAnalysisLD.observe(viewLifecycleOwner) { lap ->

            initSlider()
            configureListeners()
            positionDraggables()

            beginDrawingTrackConfig(
                lap,
                viewModel.selectedLap.startTime,
                viewModel.compareLapContainerWidth.toFloat(),
                viewModel.compareLapContainerHeight.toFloat()
            )

            updateDashboardData("primary lap data observed")
            lapDetailOptionsViewModel.hasIMUDataForAirtime = lap.hasImu
        }

        viewModel.compareLapsLD.observe(viewLifecycleOwner) { lapList ->
            Timber.d("NZN_COMPARE_LAP NZN_HOTLAP: compareLapsLD observed, ct: ${lapList.size}")
            // Compare laps and the map snapshot arrive on separate streams. Each observer rebuilds
            // the views with the other stream's current value, which may still be null, so
            // whichever arrives last gives the full picture.
            setupCompareLapViews(lapList, viewModel.mapSnapshotLD.value)
            // An empty list leaves the flag set, so the panel waits for the first non-empty
            // emission. The flag is cleared before the launch so it opens only once.
            if (hotLapViewModel.isWaitingToShowNewHotlapPanel && lapList.isNotEmpty()) {
                Timber.d("NZN_HOTLAP: isWaitingToShowNewRider is true, forcing open hot lap panel")
                hotLapViewModel.isWaitingToShowNewHotlapPanel = false
                // The hot lap's chip is opened on the main thread, where its animators run.
                lifecycleScope.launch(Dispatchers.Main) {
                    hotLap?.forceOpenHotLapPanel()
                }
            }
        }
        sessionsViewModel.teamSettingsUpdatedLD.observe(viewLifecycleOwner) {
            // A team settings change forces a refresh of the compare lap set.
            openNewCompareLapSet(forceRefreshCompareLaps = true)
        }
        viewModel.mapSnapshotLD.observe(viewLifecycleOwner) {
            Timber.d("NZN_MAP_SNAPSHOT: mapSnapshotLD observed")
            setupCompareLapViews(viewModel.compareLapsLD.value, it)
        }
        viewModel.customSegmentRequestedLD.observe(viewLifecycleOwner) {
            setupCustomSegmentUI()
        }
        viewModel.driftCorrectionRequestedLD.observe(viewLifecycleOwner) {
            setupDriftCorrectionUI()
        }
        // All three panel toggles go to the same handler.
        viewModel.distanceMeasurementPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        viewModel.primaryExtensionPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        viewModel.compareExtensionPanelEnabledLD.observe(viewLifecycleOwner) {
            handleExtensionPanelLogic()
        }
        // The message's content is ignored: any emission shows the same error and leaves the
        // screen.
        viewModel.message.observe(viewLifecycleOwner) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_loading_analysis_data_spec),
                Toast.LENGTH_LONG
            ).show()
            findNavController().popBackStack()
        }
        sessionsViewModel.message.observe(viewLifecycleOwner) {
            // Null messages are skipped. The lambda is a retry action that repeats the last
            // sessions request.
            it?.let { onResponseReceived(it) { sessionsViewModel.refreshData(true) } }
        }
        viewModel.customSegmentIndicesChangedLD.observe(viewLifecycleOwner) {
            customSegmentUIOverlay.indicesChanged()
        }
    }

  // Animates the map, rider layers and speed panels between the normal and the 2x zoomed view.
  private fun toggleZoomWithCallback(
      callback: (() -> Unit)? = null,
      callBeforeZoom: (() -> Boolean)? = null
  ) {
    // A false result aborts before any field changes, so the zoom state and the scale stay as they
    // were.
    if (callBeforeZoom != null && !callBeforeZoom.invoke()) {
      return
    }
    val binding = this@LapDetailFragment.binding
    val startingCoord =
        XYCoord(
            binding.viewContainer.x,
            binding.viewContainer.y,
        )
    val startScale = zoomScaleFactor
    // Reads isZoomed before it is flipped below: when not zoomed, a start scale of 1f animates to
    // 2f; when zoomed, 2f animates back to 1f.
    zoomScaleFactor = if (viewModel.isZoomed) 1f else 2f
    zoomContainerCenter =
        getZoomViewCenter(binding.lapRiderLayers.primaryRider.currentIndex)
    val targetCoord = zoomContainerCenter!!.coord
    val currentCoord = binding.lapRiderLayers.primaryRider.currentRiderCoord()
    val set = AnimatorSet()
    // play(...).with(...) makes every animator added in this block start together with the
    // container's X scale animation.
    set.play(ObjectAnimator.ofFloat(binding.viewContainer, View.SCALE_X, startScale, zoomScaleFactor))
        .apply {
          with(ObjectAnimator.ofFloat(binding.viewContainer, View.SCALE_Y, startScale, zoomScaleFactor))
          with(ObjectAnimator.ofFloat(binding.lapRiderLayers, View.SCALE_X, startScale, zoomScaleFactor))
          with(ObjectAnimator.ofFloat(binding.lapRiderLayers, View.SCALE_Y, startScale, zoomScaleFactor))
          with(ObjectAnimator.ofFloat(binding.draggableSpeedViewContainer, View.SCALE_X, startScale, zoomScaleFactor))
          with(ObjectAnimator.ofFloat(binding.draggableSpeedViewContainer, View.SCALE_Y, startScale, zoomScaleFactor))
          // The opened compare lap builds its own animators from the same scales and container
          // coords, so it moves in step with the map.
          val anims = openedCompareLap?.zoomAnimation(startScale, zoomScaleFactor, startingCoord, targetCoord)
          anims?.let { animList ->
            animList.forEach {
              with(it)
            }
          }
          // Labels are toggled using the isZoomed value from before the flip.
          comparisonLaps.forEach {
            if (it != openedCompareLap) {
              it.toggleLabelVisibility(viewModel.isZoomed)
            }
          }
          primarySpeedPanel
              .zoomAnimation(startScale, zoomScaleFactor, currentCoord, zoomContainerCenter)
              .forEach {
                with(it)
              }

          // The compare speed panel is animated only when the compare rider's lastRouteIndex is
          // not -1.
          if (binding.lapRiderLayers.compareRider.lastRouteIndex != -1) {
            compareSpeedPanel
                .zoomAnimation(
                    startScale,
                    zoomScaleFactor,
                    currentCoord,
                    binding.lapRiderLayers.compareRider.currentRiderCoord(),
                    zoomContainerCenter
                )
                .forEach {
                  with(it)
                }
          }
          // The container, the rider layers and the speed container all move to the same target,
          // which keeps the riders lined up over the map.
          with(ObjectAnimator.ofFloat(binding.viewContainer, View.X, startingCoord.x, targetCoord.x))
          with(ObjectAnimator.ofFloat(binding.viewContainer, View.Y, startingCoord.y, targetCoord.y))
          with(ObjectAnimator.ofFloat(binding.lapRiderLayers, View.X, startingCoord.x, targetCoord.x))
          with(ObjectAnimator.ofFloat(binding.lapRiderLayers, View.Y, startingCoord.y, targetCoord.y))
          with(ObjectAnimator.ofFloat(binding.draggableSpeedViewContainer, View.X, startingCoord.x, targetCoord.x))
          with(ObjectAnimator.ofFloat(binding.draggableSpeedViewContainer, View.Y, startingCoord.y, targetCoord.y))
        }
    set.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    set.interpolator = DecelerateInterpolator()
    set.addListener(
        object : AnimatorListenerAdapter() {
          // Zooming out redraws the compare lap only after the animation ends; zooming in redraws
          // it right after start instead.
          override fun onAnimationEnd(animation: Animator) {
            currentAnimator = null
            if (zoomScaleFactor < startScale) {
              openedCompareLap?.lapView?.invalidate()
            }
            callback?.invoke()
          }

          // The callback runs on cancel too, so a redraw deferred by updateForOptions still
          // happens.
          override fun onAnimationCancel(animation: Animator) {
            currentAnimator = null
            callback?.invoke()
          }

          override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            invalidateLapRiderLayers("onAnimationStart()")
          }
        }
    )
    set.start()
    currentAnimator = set
    // Flipped right after start, not at the end, so during the animation isZoomed, the icon and
    // the redraws already show the target state.
    viewModel.isZoomed = !viewModel.isZoomed
    setZoomIcon(viewModel.isZoomed)
    binding.lapView.invalidate()
    if (zoomScaleFactor > startScale) {
      openedCompareLap?.lapView?.invalidate()
    }
  }

  /**
   * With no compare lap it returns -1 and changes nothing. Otherwise the index is
   * absoluteRiderIndex plus segmentCompareRiderStartOffset, for example 120 + 5 = 125. When
   * syncing by position it uses positionSyncPointIndex instead, or plain absoluteRiderIndex if no
   * sync point was found.
   */
  private fun updateCompareRiderIndex(
      invalidateRiders: Boolean = true,
      origin: String? = null
  ): Int {
    if (hasCompareLap) {
      // Runs first so that positionSyncPointIndex matches the primary rider's current index.
      updateRiderPositionSyncPointIndex()
      var compareRouteIndex = absoluteRiderIndex + viewModel.segmentCompareRiderStartOffset
      if (isSyncdByPosition) {
        viewModel.positionSyncPointIndex?.let {
          compareRouteIndex = it
        } ?: run { compareRouteIndex = absoluteRiderIndex }
      }
      binding.lapRiderLayers.compareRider.setCurrentIndex(compareRouteIndex)
      // Passing false lets a caller make several updates and redraw once.
      if (invalidateRiders) {
        invalidateLapRiderLayers(origin ?: "(default) updateCompareRiderIndex")
      }
      return compareRouteIndex
    }
    return -1
  }

  /**
   * Does nothing until a lap analysis is loaded. It stores the primary index and both data points
   * on the view model, with the compare point null when there is no compare lap, and then
   * refreshes the dashboard.
   */
  private fun updateDashboardData(usage: String) {
    if (viewModel.lapAnalysisLD.value != null) {
      val binding = this@LapDetailFragment.binding
      val primaryIndex = binding.lapRiderLayers.primaryRider.currentIndex
      val primaryLapDataPoint = viewModel.getLapDataAtIndex(primaryIndex)
      val compareLapDataPoint =
          if (hasCompareLap)
              viewModel.getCompareLapDataAtIndex(binding.lapRiderLayers.compareRider.currentIndex)
          else null
      viewModel.focusedPrimaryIndex = primaryIndex
      viewModel.lastPrimaryDataPoint = primaryLapDataPoint
      viewModel.lastCompareDataPoint = compareLapDataPoint
      binding.statDashboard.updateData(
          "LDF.updateDashboardData() from $usage",
          false,
          true
      )
    }
  }

  /**
   * Index-only refresh: passes true, false where updateDashboardData passes false, true.
   */
  private fun updateDashboardIndex() {
    if (viewModel.lapAnalysisLD.value != null) {
      binding.statDashboard.updateData("LDF.updateDashboardIndex()", true, false)
    }
  }

  private fun updateDistanceTrack() {
    // Passes absoluteRiderIndex only when the distance extension is shown and a compare lap
    // exists; otherwise it passes null.
    binding.lapView.invalidateDistanceTrackIfNecessary(
        if (showDistanceExtension && hasCompareLap) absoluteRiderIndex else null
    )
  }

  private fun updateForOptions() {
    var changed = false
    // Opening a selected compare session does not set changed on its own.
    lapDetailOptionsViewModel.compareLapSessionSelected?.let {
      openNewCompareLapSet(it.metadataFile)
    }
    if ((lapDetailOptionsViewModel.dataViewMode1 !=
        lapDetailOptionsViewModel.dataViewMode1Prev) ||
        (lapDetailOptionsViewModel.dataViewMode2 !=
            lapDetailOptionsViewModel.dataViewMode2Prev)
    ) {
      changed = true
      persistSelectedDataModes(
          lapDetailOptionsViewModel.dataViewMode1,
          lapDetailOptionsViewModel.dataViewMode2
      )
      binding.statDashboard.updateForModeChange("updateForOptions()")
      updateDashboardData("handleCompareLapOpened()")
    }
    if (lapDetailOptionsViewModel.speedMultiplierOption !=
        lapDetailOptionsViewModel.speedMultiplierOptionPrev
    ) {
      changed = true
      setFrameRate(lapDetailOptionsViewModel.frameDelay)
    }
    if (lapDetailOptionsViewModel.heatmapOption != lapDetailOptionsViewModel.heatmapOptionPrev) {
      changed = true
      // While zoomed, the redraw waits until the zoom-out animation ends or is cancelled.
      if (viewModel.isZoomed) {
        toggleZoomWithCallback({ updateHeatmap() })
      } else {
        updateHeatmap()
      }
    }

    if (lapDetailOptionsViewModel.secondaryMetricOption !=
        lapDetailOptionsViewModel.secondaryMetricOptionPrev
    ) {
      changed = true
      if (viewModel.isZoomed) {
        toggleZoomWithCallback({ updateSecondaryMetric() })
      } else {
        updateSecondaryMetric()
      }
    }
    if (lapDetailOptionsViewModel.ghostLapSyncFuncOption !=
        lapDetailOptionsViewModel.ghostLapSyncFuncOptionPrev
    ) {
      changed = true
      viewModel.toggleCompareExtensionPanel()
    }

    // Config events are posted once, however many options changed.
    if (changed) {
      postLapDetailOptionsConfigEvents()
    }
  }

  private fun updateHeatmap() {
    binding.lapView.invalidateHeatmap()
    comparisonLaps.forEach {
      it.lapView.invalidateHeatmap()
    }
  }

  /**
   * Finds the compare point nearest the primary point. A negative result clears the sync index and
   * leaves the computed bundle untouched.
   */
  private fun updateRiderPositionSyncPointIndex(
      sourceIndex: Int = binding.lapRiderLayers.primaryRider.currentIndex,
      ghostLapSyncOption: GhostLapSyncOption = lapDetailOptionsViewModel.ghostLapSyncFuncOption
  ) {
    val lapDataPoint = viewModel.getLapDataAtIndex(sourceIndex)
    val lastIndex = viewModel.compareLapDataSize - 1
    var compareSyncPointIndex = findNearestComparePointTo(lapDataPoint, sourceIndex)
    viewModel.positionSyncPointIndex = compareSyncPointIndex
    if (compareSyncPointIndex < 0) {
      viewModel.positionSyncPointIndex = null
      return
    }
    // With time sync, the nearest-point search only checks that a match exists, and the bundle is
    // filled at sourceIndex. positionSyncPointIndex still keeps the nearest-point index.
    if (ghostLapSyncOption == GhostLapSyncOption.Time) {
      compareSyncPointIndex = sourceIndex
    }
    // Clamps to the last compare point: sourceIndex 500 with 480 compare points gives 479.
    compareSyncPointIndex = if (compareSyncPointIndex <= lastIndex) compareSyncPointIndex else lastIndex
    val dataAtCompareSyncPointIndex = viewModel.getCompareLapDataAtIndex(compareSyncPointIndex)
    viewModel.computedDataBundle.comparePoint = dataAtCompareSyncPointIndex
    // The max-g and airtime points use the same index and are null when the compare analysis or
    // its series is absent.
    viewModel.computedDataBundle.compareMaxgPoint = viewModel.compareLapAnalysis?.maxg?.data?.get(compareSyncPointIndex)
    viewModel.computedDataBundle.compareAirPoint =
      viewModel.compareLapAnalysis?.airtime?.data?.get(compareSyncPointIndex)
  }

  private fun updateSecondaryMetric() {
    binding.lapView.invalidateSecondaryMetric()
    comparisonLaps.forEach {
      it.lapView.invalidateSecondaryMetric()
    }
  }

  abstract fun createThemedWidgets()

  abstract fun compareToggled(isComparing: Boolean)

  protected abstract fun doUITheming()

  protected abstract fun doUIThemingForLapCompareViews()

  /**
   * Returns the first comparison lap that reports isHotLap, or null.
   */
  val hotLap: LapCompareView?
    get() = comparisonLaps.find { it.isHotLap }

  val hotLapPanelView: HotLapPanelView get() = binding.hotLapPanelView

    val safeToolbar get() = if (::toolbar.isInitialized) toolbar else null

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
        hotLapViewModel.isWaitingToShowNewHotlapPanel = true
        openNewCompareLapSet(null, hotLapRider.metadataFile)
    }

    override fun onDateRangeChanged(hotLapInfo: HotLapInfo) {
        Timber.d("NZN_HOTLAP: onDateRangeChanged() ${hotLapInfo.dateRange}")
        hotLapViewModel.isWaitingToShowNewHotlapPanel = true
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

        frameRateJob?.cancel()
        frameRateJob = null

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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The event is consumed so the panel cannot be dragged mid-animation.
        if (v is AbstractDraggableSpeedView && isAnimating) {
            return true
        }
        // A null event or view is reported as not handled.
        event ?: return false
        v ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are relative to the screen, so they don't shift as the dragged
                // view moves under the finger.
                downEventX = event.rawX
                downEventY = event.rawY
                viewXonDown = v.x
                viewYonDown = v.y
            }

            MotionEvent.ACTION_MOVE -> {
                // Draggable speed panels skip the generic drag below and take their own handler.
                if (v is AbstractDraggableSpeedView) {
                    onDraggableViewTouch(v, event)
                    return true
                }
                val deltaX = event.rawX - downEventX
                val deltaY = event.rawY - downEventY

                v.setPosition(
                    viewXonDown + deltaX,
                    viewYonDown + deltaY
                )
            }

            else -> return false
        }
        return true
    }

    /**
     * Represents a compare lap rider index updated
     */
    override fun riderIndexUpdated(isPrimary: Boolean, index: Int, triggeredBySlider: Boolean) {
        // Runs on the main dispatcher because it changes the toolbar's views.
        lifecycleScope.launch(Dispatchers.Main) {
            with(toolbar) {
                // The play/pause button is deselected once animation is running and
                // areBothRidersComplete(false) holds.
                if (isAnimating && areBothRidersComplete(false)) {
                    playPauseButton.isSelected = false
                }
                // Only the rider that sets the slider's range moves the slider.
                if (sliderRangeDeterminedByPrimary == isPrimary) {
                    // slider is in seconds and each index represents single element
                    val mappedIndex =
                        index - viewModel.selectedSegmentStartOffset
                    // For example, index 250 with a segment start offset of 50 gives 200 / 20 =
                    // 10.0, which is then clamped into valueFrom to valueTo.
                    slider.value =
                        max(slider.valueFrom, min(slider.valueTo, mappedIndex.toFloat() / SLIDER_SCALE_FACTOR))
                }
                // A change that came from the slider is not passed back to onSliderChanged.
                if (triggeredBySlider.not()) {
                    this@LapDetailFragment.onSliderChanged(isPrimary, index)
                }
            }
        }
    }

    /**
     * Set zoom icon on zoom toggle button
     */
    abstract fun setZoomIcon(isZoomed: Boolean)

    /**
     * Show hot lap panel.
     */
    override fun showHotLap(isVisible: Boolean, xPosition: Float?) {
        with(hotLapPanelView) {
            // A private hot lap keeps the panel hidden even when isVisible is true.
            this.isVisible = isVisible && hotLapViewModel.isPrivateHotLap.not()
            // A null xPosition leaves the panel's current x unchanged.
            xPosition?.let { this.x = it }
        }
    }

    /**
     * Holds a coordinate together with its X and Y offsets.
     */
    data class ZoomViewResult(
        val coord: XYCoord,
        val offsetX: Float,
        val offsetY: Float
    )

    companion object {
        private const val showLapAsRiderNameForLitPro = true

        /** The playback slider's change handler (initSlider's listener and LapSliderListener). */
        @JvmStatic
        fun onLapSliderValueChange(fragment: LapDetailFragment, slider: Slider, v: Float, fromUser: Boolean) {
            if (fromUser) {
                // The slider value is scaled by 20 and rounded, then capped at the larger of the
                // two riders' lastRouteIndex, and finally offset by the primary rider's
                // firstRouteIndex. Example: v=3.26 gives 65. With lastRouteIndex values 500 and
                // 480 the cap is 500, so the offset stays 65, and firstRouteIndex 100 yields 165.
                val newIndex = fragment.binding.lapRiderLayers.primaryRider.firstRouteIndex +
                    min(
                        max(
                            fragment.binding.lapRiderLayers.primaryRider.lastRouteIndex,
                            fragment.binding.lapRiderLayers.compareRider.lastRouteIndex
                        ),
                        (v * SLIDER_SCALE_FACTOR).roundToInt()
                    )
                // The shared index is stored before the compare rider is synced from it. Then the
                // distance track is updated, the layers are invalidated, and subclasses are
                // notified.
                fragment.absoluteRiderIndex = newIndex
                fragment.binding.lapRiderLayers.primaryRider.setCurrentIndex(newIndex, true)
                fragment.updateCompareRiderIndex(false)
                fragment.updateDistanceTrack()
                fragment.invalidateLapRiderLayers("slider onChange()")
                fragment.onSliderChanged(index = newIndex)
            }
        }

        private fun onLimitedButtonClick(fragment: LapDetailFragment, view: View) {
            fragment.purchaseLimitedMonthly()
        }

        private fun onUnlimitedButtonClick(fragment: LapDetailFragment, view: View) {
            fragment.purchaseUnlimitedMonthly()
        }

        private fun onBypassButtonClick(fragment: LapDetailFragment, view: View) {
            fragment.bypassSubscription()
        }
        private const val GHOST_LAP_SYNC_FUNC_SEARCH_DIST = 600
        private const val SLIDER_SCALE_FACTOR = 20
    

        /**
         * Companion functions have no instance, so the fragment is passed in and its private
         * members are reached through it.
         */
        private fun updateToolbarOnCompareLapOpened(fragment: LapDetailFragment) {
            fragment.compareToggled(fragment.hasCompareLap)
            // Update Toolbar Slider
            if (fragment.viewModel.isSegmentView) {
                Timber.d("Here we go again" + fragment.viewModel.selectedSegmentDuration)

                val compareLapMetaData = fragment.viewModel.compareLapMetaData
                val compareLapOpened = fragment.viewModel.compareLapOpenedLD.value
                val compareLapAnalysis = fragment.viewModel.compareLapAnalysis
                Timber.d("Here we go again$compareLapMetaData $compareLapOpened $compareLapAnalysis")
            } else {
                // The duration is read from the compare metadata's "duration" JSON field as a
                // float; a missing or non-numeric value yields null, which the check below treats
                // as -1.
                val compareLapDuration = fragment.viewModel.compareLapMetaData?.get("duration")?.jsonPrimitive?.floatOrNull
                // Example: a compare duration of 62.5 against a primary of 60 takes this branch,
                // so the slider ends at 62.5 and is placed from the compare rider's index.
                if (fragment.hasCompareLap && (compareLapDuration
                        ?: -1f) > fragment.viewModel.selectedLap.duration
                ) {
                    fragment.toolbar.slider.value =
                        determineToolbarSliderValues(
                            fragment,
                            compareLapDuration!!,
                            fragment.binding.lapRiderLayers.compareRider
                        )
                    fragment.sliderRangeDeterminedByPrimary = false
                } else {
                    fragment.toolbar.slider.value =
                        determineToolbarSliderValues(
                            fragment,
                            fragment.viewModel.selectedLap.duration,
                            fragment.binding.lapRiderLayers.primaryRider
                        )
                    fragment.sliderRangeDeterminedByPrimary = true
                }
            }

            // The compare panel and the three toolbar icons below are shown or hidden to match
            // hasCompareLap.
            fragment.compareSpeedPanel.showOrHide(
                "observer - respecting hasCompareLap",
                fragment.hasCompareLap
            )
            fragment.toolbar.distanceMeasurementPanelIcon.apply { isVisible = fragment.hasCompareLap }
            fragment.toolbar.primaryExtensionPanelIcon.apply { isVisible = fragment.hasCompareLap }
            fragment.toolbar.compareExtensionPanelIcon.apply { isVisible = fragment.hasCompareLap }

            // extension panel
            fragment.handleExtensionPanelLogic()
        }

        private fun determineToolbarSliderValues(
            fragment: LapDetailFragment,
            newVal: Float,
            rider: LapDetailRider
        ): Float {
            // The upper bound is set before clamping, so the min below uses the new duration.
            fragment.toolbar.slider.valueTo = newVal
            // Example: a rider index of 500 with a segment start offset of 100 gives (500 - 100) /
            // 20 = 20.
            val newSliderVal = (rider.currentIndex - fragment.viewModel.selectedSegmentStartOffset) / SLIDER_SCALE_FACTOR.toFloat()
            // The result is clamped between the slider's valueFrom and valueTo, so an index past
            // either end lands on that end.
            return max(
                fragment.toolbar.slider.valueFrom, min(
                    fragment.toolbar.slider.valueTo,
                    newSliderVal
                )
            )
        }
    
    }
}
