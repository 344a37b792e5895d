/*
 * A horizontally draggable panel that shows one comparison lap: a chip label and a container
 * holding a LapDetailLapView that draws the lap's route, shift points, segments and gates. Callers
 * first set the view models with setViewModels, then call initLapCompareView. That call reads the
 * lap metadata JSON, draws the track and parks the label and container at x =
 * compareLapContainerWidth. Dragging the chip moves the label and container together, with the
 * label kept labelXDiff ahead. On a fling, click or release, performReleaseAnim picks OPEN, CLOSED
 * or HOTLAP and animates there, together with animators supplied by the CompareLapInteraction
 * callback. The companion object holds at most one open view per isKTM value, shared by all
 * instances, and while it is set no other lap accepts a drag.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeCompareLapChipBinding
import com.zenribex.litpromx.modules.lpmain.databinding.ViewLapCompareBinding
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.models.TrackAssets
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.isAClick
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailRider
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

import org.koin.core.component.KoinComponent

import timber.log.Timber

import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * Touches are handled by a raw OnTouchListener on the chip, which never calls performClick, so the
 * accessibility lint is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
class LapCompareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Both view models must be set through setViewModels before initLapCompareView. initLabel,
     * populate and the openLap getter read them, and an early read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var hotLapViewModel: HotLapViewModel

    /**
     * Each position maps to a container x in performReleaseAnim: OPEN is 0, CLOSED is
     * compareLapContainerWidth, and HOTLAP is that width minus the hot lap panel width.
     */
    enum class ViewPosition {
        OPEN, CLOSED, HOTLAP
    }

    /**
     * This number is zero-based, since the chip shows lapNumber + 1. It stays -1 until initLabel
     * reads it from the metadata.
     */
    var lapNumber: Int = -1
    /**
     * initLabel sets this to 0 when the metadata has no startTime.
     */
    var startTime: Long = -1L
    var lapIndex: Int = -1
    /**
     * isHotLap and isCompareSession must be set before initLapCompareView and doUITheming, because
     * the chip texts, colours and release positions are chosen from them.
     */
    var isHotLap = false
    var isCompareSession = false
    /**
     * Horizontal offset of the chip from the container, measured once after layout. Every drag and
     * animation keeps chip x = container x + labelXDiff.
     */
    private var labelXDiff = 0F
    /**
     * Assigned in initLapCompareView. updateForOpenState checks that it is initialized, but the
     * touch and animation paths assume it already is.
     */
    private lateinit var compareLapInteraction: CompareLapInteraction

    /**
     * These four values are a snapshot taken on ACTION_DOWN. The move handler and isAClick both
     * measure against them.
     */
    private var downEventX = 0f
    private var downEventY = 0f
    private var viewXonDown = 0f
    private var timestampOnDown = 0L

    private var gestureDetector: GestureDetector
    /**
     * Starts as CLOSED to match the initial container x of compareLapContainerWidth that initLabel
     * sets.
     */
    var currentViewPosition = ViewPosition.CLOSED

    /**
     * Holds the animator set started last. Both animation listeners reset it to null when that set
     * ends or is cancelled.
     */
    private var currentAnimator: AnimatorSet? = null
    val releaseAnimDuration =
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    /**
     * Screen density, used to turn the dp constants below into pixels.
     */
    private var scale = resources.displayMetrics.density
    private val litProRed = ContextCompat.getColor(context, R.color.red)
    private val litProYellow = ContextCompat.getColor(context, R.color.bright_yellow)
    private val hotLapPanelWidth = resources.getDimensionPixelSize(R.dimen.hot_lap_panel_width)
    /**
     * Filled from the metadata in initLapCompareView and passed to the lap view when the track is
     * drawn.
     */
    private lateinit var shiftPoints: List<Int>
    /**
     * Only assigned in drawTrackConfig, which runs only when lapAnalysis is non-null. initRider
     * reads it, so it must not be called for a lap without analysis.
     */
    private lateinit var routePoints: List<XYCoord>
    private var binding: ViewLapCompareBinding
    /**
     * isZoomed is set by zoomAnimation. zoomedOpenLap is recomputed on each touch and then read by
     * performReleaseAnim.
     */
    private var isZoomed = false
    private var zoomedOpenLap = false

    /**
     * Resolves the shared open lap for the current isKTM flag, so it needs lapDetailViewModel to
     * be set.
     */
    private val openLap: LapCompareView?
        get() =
            openLap(lapDetailViewModel.isKTM)

    companion object {
        // There are two separate slots, so an open lap stored under one isKTM value never replaces
        // the one stored under the other. Being static, each slot keeps its view, and that view's
        // Activity context, reachable until it is cleared.
        private var openLapLP: LapCompareView? = null
        private var openLapKTM: LapCompareView? = null

        /** Clears the stored open lap so no view is kept referenced */
        fun cleanup(isKTM: Boolean) {
            clearOpenLap(isKTM)
        }

        // Forget the open lap shared by all instances
        fun clearOpenLap(isKTM: Boolean) {
            if (isKTM) {
                openLapKTM = null
            } else {
                openLapLP = null
            }
        }

        // Retrieve the open lap shared by all instances
        fun openLap(isKTM: Boolean): LapCompareView? {
            return if (isKTM) {
                this.openLapKTM
            } else {
                this.openLapLP
            }
        }

        // Store the open lap shared by all instances
        fun setOpenLap(isKTM: Boolean, lapCompareView: LapCompareView) {
            if (isKTM) {
                this.openLapKTM = lapCompareView
            } else {
                this.openLapLP = lapCompareView
            }
        }
    }

    init {
        // The layout is inflated through the Activity's inflater and attached to this view. A
        // context that is not an Activity fails the cast with ClassCastException.
        binding = ViewLapCompareBinding.inflate((context as Activity).layoutInflater, this, true)

        // Only onFling is overridden. When it returns true, the chip's touch listener consumes the
        // event and skips its own down, move and up handling for it.
        gestureDetector = GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
                ): Boolean {
                    // Only horizontal flings are handled
                    if (abs(velocityY) > abs(velocityX)) return false
                    // A positive velocityX means the finger moved right. performReleaseAnim maps a
                    // right fling to CLOSED and a left fling to OPEN.
                    val flingIsRight = velocityX > 0.0f
                    // Both the distance and the speed must pass their dp-scaled thresholds. At
                    // density 2, that means more than 300 px of travel and more than 160 px/s.
                    if (abs(e2.rawX - downEventX) > SWIPE_DISTANCE_THRESHOLD
                        && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD
                    ) {
                        if (flingIsRight && velocityX < -SWIPE_VELOCITY_THRESHOLD) {
                            return false
                        }
                        if (!flingIsRight && velocityX > SWIPE_VELOCITY_THRESHOLD) {
                            return false
                        }
                        performReleaseAnim(flingIsRight)
                        return true
                    }
                    return false
                }
            })
    }

    /**
     * These are initialized after the init block has run, but they are only read inside onFling,
     * which fires after construction has finished.
     */
    private val SWIPE_DISTANCE_THRESHOLD = (150 * scale).toInt()
    private val SWIPE_VELOCITY_THRESHOLD = (80 * scale)
    /**
     * While the open lap is zoomed, move events whose raw x exceeds this value are swallowed
     * without moving the panel.
     */
    private val MAX_ZOOMED_X_DIFF = (150 * scale)

    /**
     * Host callbacks. The two fling methods receive the container's current x minus its target x
     * and return animators that play together with the panel's own.
     */
    interface CompareLapInteraction {
        fun onDownTouch(view: LapCompareView)
        fun showHotLap(isVisible: Boolean, xPosition: Float? = null)
        fun onDragCompareLap(deltaX: Float)
        fun onCompareLapFlingAnim(deltaX: Float): List<Animator>
        fun onHotlapFlingAnim(deltaX: Float): List<Animator>
    }

    /**
     * isOpen is only logged here. The chip is recoloured and the lap view redrawn. When the
     * interaction exists, the hot lap panel is hidden first and reopened only for a hot lap
     * sitting at HOTLAP.
     */
    fun updateForOpenState(isOpen: Boolean) {
        updateForOpenState(binding.compareChipCard)
        binding.lapView.invalidate()

        if (this::compareLapInteraction.isInitialized) {
            hideHotLapPanel()

            if (isHotLap) {
                Timber.d("NZN_HOTLAP: updateForOpenState($isOpen) currentViewPosition: $currentViewPosition")
                if (currentViewPosition == ViewPosition.HOTLAP) {
                    openHotLapPanel()
                } else {
                    hideHotLapPanel()
                }
            }
        }
    }

    /**
     * Colours are chosen from the session-compare or normal theme set. A hot lap always gets the
     * hot lap colours. Otherwise, in a normal session, lapNumber 98 (shown as lap 99) gets the
     * lap99 colours.
     */
    private fun updateForOpenState(binding: IncludeCompareLapChipBinding) {
        val themingParams = if (isCompareSession) {
            KTMThemeHelper.lapCompareDiffSessionThemingParams
        } else {
            KTMThemeHelper.lapCompareThemingParams
        }
        val containerColor = if (isHotLap) {
            themingParams.hotLapChipColor
        } else {
            if (isCompareSession) {
                themingParams.chipColor
            } else {
                if (lapNumber == 98) {
                    themingParams.lap99ChipColor
                } else {
                    themingParams.chipColor
                }
            }
        }
        binding.compareChip.setBackgroundColor(containerColor)

        val textColor = if (isHotLap) {
            themingParams.hotLapChipTextColor
        } else {
            if (isCompareSession) {
                themingParams.chipTextColor
            } else {
                if (lapNumber == 98) {
                    themingParams.lap99ChipTextColor
                } else {
                    themingParams.chipTextColor
                }
            }
        }

        binding.lapTitle.setTextColor(textColor)
        binding.lapNum.setTextColor(textColor)
        binding.vsTitle.setTextColor(textColor)
        binding.lapTime.setTextColor(textColor)
    }

    /**
     * This behaves like a chip click. From CLOSED it goes to HOTLAP, or to OPEN for a private hot
     * lap; from HOTLAP it goes to OPEN; from OPEN it goes to CLOSED.
     */
    fun forceOpenHotLapPanel() {
        Timber.d("NZN_HOTLAP: forceOpenHotLapPanel()")
        performReleaseAnim(isClick = true)
    }

    // region Initialization

    fun initLapCompareView(
        lapAnalysis: LapAnalysis?,
        lapMetaData: JsonObject,
        driftCorrection: LatLonCoord?,
        orderIdx: Int,
        compareLapInteraction: CompareLapInteraction,
        mapSnapshot: MapSnapshot
    ) {
        // ignoreUnknownKeys lets the shift-point list decode even when the payload carries fields
        // this code does not model.
        val json = Json { ignoreUnknownKeys = true }
        // If either CCUDataAnalysis or shiftPoints is absent, the list is empty. A CCUDataAnalysis
        // that is not a JSON object fails the cast, and a shiftPoints value that is not an integer
        // array fails to decode.
        shiftPoints =
            (lapMetaData["CCUDataAnalysis"] as JsonObject?)?.get("shiftPoints")?.let {
                json.decodeFromJsonElement<List<Int>>(it)
            } ?: listOf()
        this.compareLapInteraction = compareLapInteraction

        // The label runs first because it sets lapNumber, which drawTrackConfig passes on to the
        // lap view.
        initLabel(lapMetaData, orderIdx)
        lapAnalysis?.also {
            // The !! throws when the metadata lacks startTime. initLabel, by contrast, falls back
            // to 0 in that case.
            drawTrackConfig(it, lapMetaData["startTime"]!!.jsonPrimitive.long, driftCorrection, mapSnapshot)
        }

        if (isHotLap) {
            initTouchListener()
        } else {
            initTouchListener()
        }
    }

    /**
     * Colours are always reapplied. Typefaces are changed only when both a regular and a bold face
     * are supplied.
     */
    fun doUITheming(typeface: Typeface? = null, typefaceBold: Typeface? = null) {
        updateForOpenState(isOpen = false)
        if (typeface != null && typefaceBold != null) {
            theme(binding.compareChipCard, typeface, typefaceBold)
        }
    }

    /**
     * The rider follows this lap's routePoints and takes its segment start, end and compare
     * offsets from the lap detail view model.
     */
    fun initRider(rider: LapDetailRider, listener: RiderListener) {
        rider.initRider(
            false,
            routePoints,
            listener,
            lapDetailViewModel.selectedSegmentStartOffset,
            lapDetailViewModel.selectedSegmentEndOffset,
            lapDetailViewModel.segmentCompareRiderStartOffset
        )
    }

    /**
     * This is true whenever any lap with the same isKTM flag is open, not only this one.
     */
    fun isRevealed(): Boolean = (openLap != null)

    /**
     * Animates to OPEN. If layout is still pending, it waits for the next layout pass using a
     * one-shot listener that removes itself before animating.
     */
    fun revealLap() {
        if (isLaidOut && !isLayoutRequested) {
            performReleaseAnim(flingIsRight = false)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    performReleaseAnim(flingIsRight = false)
                }
            })
        }
    }

    /**
     * Must run before initLapCompareView. It also passes the detail and options view models on to
     * the inner lap view.
     */
    fun setViewModels(
        viewModel: LapDetailViewModel,
        optionsViewModel: LapDetailOptionsViewModel,
        hotLapViewModel: HotLapViewModel
    ) {
        this.lapDetailViewModel = viewModel
        this.hotLapViewModel = hotLapViewModel
        lapView.setViewModels(lapDetailViewModel, optionsViewModel)
    }

    // endregion

    // region private methods

    @SuppressLint("SetTextI18n")
    private fun initLabel(lap: JsonObject, compareLapIdx: Int) {
        // Lap label height
        val tempHeight = setLabelHeight(compareLapIdx)

        // lapIndex, startTime and lapNumber are what handleFinalXClosure reports to the view model
        // when this lap opens.
        lapIndex = compareLapIdx
        startTime = lap["startTime"]?.jsonPrimitive?.long ?: 0L
        // Both lapNum and duration are required, and the !! throws if either is missing from the
        // metadata.
        lapNumber =  lap["lapNum"]!!.jsonPrimitive.int
        val duration = lap["duration"]!!.jsonPrimitive.float

        // For a hot lap this reads hotLapViewModel, which is why setViewModels must come first.
        populate(binding.compareChipCard, duration)

        // XML positions are only valid after layout, so the shift waits for a layout pass when
        // needed. For example, with the chip at 8, the container at 0 and a width of 300,
        // labelXDiff becomes 8, the chip moves to 308 and the container to 300.
        if (isLaidOut && !isLayoutRequested) {
            labelXDiff = binding.compareChipCard.root.x - binding.viewContainer.x
            binding.compareChipCard.root.x = lapDetailViewModel.compareLapContainerWidth + labelXDiff
            binding.viewContainer.x = lapDetailViewModel.compareLapContainerWidth.toFloat()
            Timber.d(
                "NZN_HOTLAP: lapIndex: $lapIndex" +
                        " isHotLap: $isHotLap" +
                        " labelXDiff: $labelXDiff" +
                        " compareChipCard.root.x: ${binding.compareChipCard.root.x}" +
                        " viewContainer.x: ${binding.viewContainer.x}"
            )

            // The band spans the container width from tempHeight + 7 dp to tempHeight + 47 dp. At
            // index 0 and density 2 that is 38 to 118 px. Each call replaces this view's earlier
            // rects.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val rect = Rect(
                    0,
                    // Exclude the label's row from system gestures
                    (tempHeight + 12 * scale - 5 * scale).toInt(),
                    (lapDetailViewModel.compareLapContainerWidth),
                    (tempHeight + 12 * scale + 35 * scale).toInt(),
                )
                setSystemGestureExclusionRects(mutableListOf(rect))
            }
        } else {
            // One-shot listener: it removes itself and then applies the same shift and gesture
            // exclusion as the branch above.
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    labelXDiff = binding.compareChipCard.root.x - binding.viewContainer.x
                    binding.compareChipCard.root.x = lapDetailViewModel.compareLapContainerWidth + labelXDiff
                    binding.viewContainer.x = lapDetailViewModel.compareLapContainerWidth.toFloat()
                    Timber.d(
                        "NZN_HOTLAP: lapIndex: $lapIndex" +
                                " isHotLap: $isHotLap" +
                                " labelXDiff: $labelXDiff" +
                                " compareChipCard.root.x: ${binding.compareChipCard.root.x}" +
                                " viewContainer.x: ${binding.viewContainer.x}"
                    )

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val rect = Rect(
                            0,
                            // Exclude the label's row from system gestures
                            (tempHeight + 12 * scale - 5 * scale).toInt(),
                            (lapDetailViewModel.compareLapContainerWidth),
                            (tempHeight + 12 * scale + 35 * scale).toInt(),
                        )
                        setSystemGestureExclusionRects(mutableListOf(rect))
                    }
                }
            })
        }
    }

    /**
     * A private hot lap shows the private text in place of the time. Other laps show the seconds
     * formatted as a lap time. The number shown is lapNumber + 1, so lap 0 reads "1". The hot lap
     * image is always hidden.
     */
    private fun populate(binding: IncludeCompareLapChipBinding, lapTime: Float) {
        if (isHotLap) { // Special Case for HotLap
            if (hotLapViewModel.isPrivateHotLap) {
                binding.vsTitle.text = context.getString(R.string.hot_lap)
                binding.lapTime.text = context.getString(R.string.private_hot_lap)
            } else {
                binding.vsTitle.text = if (isHotLap) context.getString(R.string.vs_hot_lap)
                else context.getString(R.string.vs_lap_spec, lapNumber + 1)
                binding.lapTime.text =
                    DateUtils.convertSecondsToLapTimeString(lapTime)
            }
        } else {
            binding.vsTitle.text = if (isHotLap) context.getString(R.string.vs_hot_lap)
            else context.getString(R.string.vs_lap_spec, lapNumber + 1)
            binding.lapTime.text = DateUtils.convertSecondsToLapTimeString(lapTime)
        }
        binding.lapTitle.text = if (isHotLap) context.getString(R.string.hot)
        else context.getString(R.string.lap)
        binding.lapNum.text = if (isHotLap) context.getString(R.string.lap)
        else (lapNumber + 1).toString()
        binding.imageHotLap.visibility = View.GONE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener() {
        // The listener returns true for every event it handles, so the chip receives the whole
        // gesture.
        binding.compareChipCard.root.setOnTouchListener { view, motionEvent ->
            if (motionEvent == null || view == null) return@setOnTouchListener false

            // While the hot lap panel is partially visible, only the hot lap itself responds to
            // touches.
            if (!isHotLap && lapDetailViewModel.hotLapPanelIsPartiallyVisible) {
                return@setOnTouchListener false
            }

            // Let gesture detector decide if we're trying to animate the laps
            zoomedOpenLap = openLap != null && openLap == this && isZoomed
            if (!zoomedOpenLap && gestureDetector.onTouchEvent(motionEvent)) return@setOnTouchListener true

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // When a different lap is open, returning false on down means the rest of this
                    // gesture is not delivered here.
                    if (openLap != null && openLap != this) return@setOnTouchListener false
                    viewXonDown = view.x
                    downEventX = motionEvent.rawX
                    downEventY = motionEvent.rawY
                    timestampOnDown = System.currentTimeMillis()
                    compareLapInteraction.onDownTouch(this@LapCompareView)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (zoomedOpenLap && motionEvent.rawX > MAX_ZOOMED_X_DIFF) {
                        return@setOnTouchListener true
                    }

                    // Move
                    val dX = motionEvent.rawX - downEventX
                    val finalX = viewXonDown + dX
                    view.x = finalX
                    binding.viewContainer.x = finalX - labelXDiff
                    // Makes sure the lap view has drawn at least once, so the panel being dragged
                    // in is not blank.
                    if (lapView.isRendered.not()) lapView.forceRenderOnce()
                    if (isHotLap) {
                        // The hot lap panel stays visible and tracks the container's x unless this
                        // lap is already at OPEN.
                        compareLapInteraction.showHotLap(
                            isVisible = currentViewPosition != ViewPosition.OPEN,
                            xPosition = finalX - labelXDiff
                        )
                    }
                    compareLapInteraction.onDragCompareLap(dX)
                }
                MotionEvent.ACTION_UP -> {
                    // Release
                    if (isAClick(downEventX, downEventY, motionEvent.rawX, motionEvent.rawY, timestampOnDown)) {

                        if (zoomedOpenLap) {
                            performBounceAnim()
                        } else {
                            performReleaseAnim(isClick = true)
                        }

                    } else {
                        performReleaseAnim()
                    }
                }
            }
            true
        }
    }

    private fun hideHotLapPanel() {
        compareLapInteraction.showHotLap(false)
    }

    private fun openHotLapPanel() {
        Timber.d("NZN_HOTLAP: openHotLapPanel()")
        compareLapInteraction.showHotLap(true)
    }

    // Bounce animation for a click on the label while the open lap is zoomed
    private fun performBounceAnim() {
        if (isHotLap) Timber.d("NZN_HOTLAP: performBounceAnim() currentViewPosition: $currentViewPosition")
        val bounceDistance = 60f * scale
        val initialX = binding.compareChipCard.root.x
        val firstPoint = initialX
        val secondPoint = labelXDiff
        val thirdPoint = secondPoint + bounceDistance
        val forthPoint = secondPoint
        val animatorSet = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    binding.compareChipCard.root,
                    View.X,
                    firstPoint,
                    secondPoint,
                    thirdPoint,
                    forthPoint
                )
            ).with(
                ObjectAnimator.ofFloat(
                    binding.viewContainer,
                    View.X,
                    0f,
                    bounceDistance,
                    0f
                )
            )
            duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
        }
        animatorSet.start()
        currentAnimator = animatorSet
    }

    /**
     * The target position is decided in priority order: fling direction first, then a click, then
     * the container's x at release.
     */
    fun performReleaseAnim(flingIsRight: Boolean? = null, isClick: Boolean = false, unimplementedRightDefault: Boolean = true) {
        if (isHotLap) Timber.d("NZN_HOTLAP: performReleaseAnim() currentViewPosition: $currentViewPosition")
        // openPositionX is the x used for CLOSED. For a private hot lap, otherOpenPositionX is the
        // full width, so its HOTLAP x is 0, the same as OPEN. For example, a width of 900 and a
        // panel of 600 put HOTLAP at 300.
        val openPositionX = lapDetailViewModel.compareLapContainerWidth.toFloat()
        val otherOpenPositionX = if (isHotLap) {
            if (hotLapViewModel.isPrivateHotLap) lapDetailViewModel.compareLapContainerWidth else hotLapPanelWidth
        } else {
            hotLapPanelWidth
        }
        val hotLapPositionX = (lapDetailViewModel.compareLapContainerWidth - otherOpenPositionX).toFloat()

        // The decision is based on the container's x, not on the chip's x.
        val currentX = binding.viewContainer.x

        currentViewPosition = when {
            flingIsRight == true -> {
                Timber.d("flingIsRight currentX: $currentX")
                ViewPosition.CLOSED
            }
            flingIsRight == false -> {
                Timber.d("flingIsLeft currentX: $currentX")
                ViewPosition.OPEN
            }
            isClick -> {
                Timber.d("isClick currentX: $currentX")
                if (isHotLap) {
                    // For a hot lap, clicks cycle CLOSED to HOTLAP to OPEN to CLOSED. A private
                    // hot lap skips HOTLAP.
                    when (currentViewPosition) {
                        ViewPosition.HOTLAP -> ViewPosition.OPEN
                        ViewPosition.CLOSED -> {
                            if (hotLapViewModel.isPrivateHotLap) {
                                ViewPosition.OPEN
                            } else {
                                ViewPosition.HOTLAP
                            }
                        }
                        else -> ViewPosition.CLOSED
                    }
                } else {
                    if (currentViewPosition == ViewPosition.OPEN) {
                        ViewPosition.CLOSED
                    } else {
                        ViewPosition.OPEN
                    }
                }
            }
            else -> {
                Timber.d("currentX: $currentX")
                when {
                    // A released hot lap within 200 px of its HOTLAP x snaps there. This does not
                    // apply while it is the zoomed open lap.
                    isHotLap && !zoomedOpenLap && (hotLapPositionX - currentX).absoluteValue <= 200 -> {
                        if (hotLapViewModel.isPrivateHotLap) {
                            ViewPosition.OPEN
                        } else {
                            ViewPosition.HOTLAP
                        }
                    }
                    // when moving, update component if it's halfway to the current side to open/close it
                    currentX > computeThresholdX() -> ViewPosition.CLOSED
                    else -> ViewPosition.OPEN
                }
            }
        }

        // show or hide the hot lap panel
        if (isHotLap) {
            Timber.d("NZN_HOTLAP: performReleaseAnim() after WHEN = currentViewPosition: $currentViewPosition")
            if (currentViewPosition == ViewPosition.HOTLAP) {
                if (!hotLapViewModel.isPrivateHotLap) {
                    openHotLapPanel()
                } else {
                    hideHotLapPanel()
                }
            } else {
                hideHotLapPanel()
            }
        }

        val finalX = when (currentViewPosition) {
            ViewPosition.HOTLAP -> hotLapPositionX
            ViewPosition.CLOSED -> openPositionX
            ViewPosition.OPEN -> 0.0f
        }

        // Set for HOTLAP only. The touch listener reads this flag to block other laps.
        lapDetailViewModel.hotLapPanelIsPartiallyVisible = currentViewPosition == ViewPosition.HOTLAP

        Timber.d("flingIsRight: $flingIsRight")
        Timber.d("openPositionX: $openPositionX")
        Timber.d("finalX: $finalX")

        // animate label and container together with the interaction's animators
        val animatorSet = AnimatorSet().apply {
            // The chip and the container start from their current x values, so a release in the
            // middle of a drag continues smoothly.
            val initialPoint = binding.compareChipCard.root.x
            val builder = play(
                ObjectAnimator.ofFloat(
                    binding.compareChipCard.root,
                    View.X,
                    initialPoint,
                    finalX + labelXDiff
                )
            )
            builder.with(
                ObjectAnimator.ofFloat(
                    binding.viewContainer,
                    View.X,
                    binding.viewContainer.x,
                    finalX
                )
            )
            // The delta is positive when opening. For example, a container going from 900 to 0
            // passes 900 to the host.
            compareLapInteraction.onCompareLapFlingAnim(binding.viewContainer.x - finalX).forEach {
                builder.with(it)
            }

            if (isHotLap) {
                compareLapInteraction.onHotlapFlingAnim(binding.viewContainer.x - finalX).forEach {
                    builder.with(it)
                }
            }

            duration = releaseAnimDuration
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                // A final x of 0 registers this lap as the open lap. That includes a private hot
                // lap at HOTLAP. Any other x clears the shared open lap and reports -1 to the view
                // model.
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                    if (finalX == 0.0f) { // fully opened
                        handleFinalXClosure(this@LapCompareView);
                    } else {
                        clearOpenLap(lapDetailViewModel.isKTM)
                        lapDetailViewModel.compareLapOpened(-1, -1, -1)
                    }
                }

                // A cancelled animation leaves the shared open lap and the view model untouched.
                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
        }
        animatorSet.start()
        currentAnimator = animatorSet
    }

    /**
     * Places the lap view instantly. zoomAnimation is the animated counterpart.
     */
    fun updatePosition(viewCenter: XYCoord) {
        binding.lapView.x = viewCenter.x
        binding.lapView.y = viewCenter.y
    }

    /**
     * Half the container width is the split point between snapping open and snapping closed.
     */
    private fun computeThresholdX(): Float {
        return lapDetailViewModel.compareLapContainerWidth.toFloat() / 2
    }

    /**
     * The view is registered and the view model notified only when this lap is not already the
     * open one, so reopening it does not notify again.
     */
    private fun handleFinalXClosure(compareLapView: LapCompareView) {
        if (openLap != null) {
            if (openLap != compareLapView) {
                setOpenLap(lapDetailViewModel.isKTM, compareLapView)
                lapDetailViewModel.compareLapOpened(lapIndex, startTime, lapNumber)
            }
        } else {
            setOpenLap(lapDetailViewModel.isKTM, compareLapView)
            lapDetailViewModel.compareLapOpened(lapIndex, startTime, lapNumber)
        }
    }

    private fun setLabelHeight(idx: Int): Float {
        // 12dp top padding, each following label 54dp lower
        val yIncrementFactor: Int = 54

        // For example, index 2 at density 2 gives 24 + 2 × 108 = 240 px.
        val tempYVal = (12 * scale) + (idx * (yIncrementFactor * scale))
        binding.compareChipCard.root.y = tempYVal

        return tempYVal
    }

    /**
     * Titles use the regular face, while the lap number and time use the bold face.
     */
    private fun theme(
        compareLapVB: IncludeCompareLapChipBinding,
        typeface: Typeface,
        typefaceBold: Typeface
    ) {
        compareLapVB.apply {
            lapTitle.typeface = typeface
            lapNum.typeface = typefaceBold
            vsTitle.typeface = typeface
            lapTime.typeface = typefaceBold
        }

    }

    private fun drawTrackConfig(
        lapAnalysis: LapAnalysis,
        startTime: Long,
        driftCorrection: LatLonCoord?,
        mapSnapshot: MapSnapshot
    ) {
        // The route is projected onto the map snapshot, applying driftCorrection when one is
        // given.
        routePoints =
                TrackAssets.getRoutePoints(mapSnapshot, lapAnalysis.data, driftCorrection)

        // Segment midpoints are computed only when the track configuration has segments. Otherwise
        // the list is empty.
        val segmentMidPointList =
            lapAnalysis.trackConfiguration.segments?.let { trackSegments ->
                val segmentList = TrackAssets.getSegmentList(trackSegments, lapAnalysis.data)
                TrackAssets.getSegmentMidpointList(segmentList, routePoints, mapSnapshot, lapAnalysis.data, driftCorrection)
            } ?: listOf()

        // This is null when there are no segments, and that null is passed on to getTrackGates.
        val trackConfig =
            lapAnalysis.trackConfiguration.takeIf { it.segments != null }

        val trackGates =
                TrackAssets.getTrackGates(trackConfig, mapSnapshot)

        with(binding.lapView) {
            // initView reads lapNumber, which relies on initLabel having run before this.
            initView(
                lapNumber,
                routePoints, shiftPoints,
                lapAnalysis, segmentMidPointList,
                trackGates, true
            )
        }
    }

    /**
     * isZoomed changes as soon as this is called, before the returned animators run. Zooming out
     * or keeping the same scale sets it to false. The caller is responsible for playing the
     * animators.
     */
    fun zoomAnimation(initialScale: Float, zoomScale: Float, initialPos: XYCoord, finalPos: XYCoord): List<ObjectAnimator> {
        val isZoomingIn = initialScale < zoomScale
        isZoomed = isZoomingIn

        with(binding.lapView) {
            return listOf(
                ObjectAnimator.ofFloat(this, View.SCALE_X, initialScale, zoomScale),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, initialScale, zoomScale),
                ObjectAnimator.ofFloat(
                    this, View.X,
                    initialPos.x, finalPos.x
                ),
                ObjectAnimator.ofFloat(
                    this, View.Y,
                    initialPos.y, finalPos.y
                )
            )
        }
    }

    val lapView: LapDetailLapView get() = binding.lapView

    val privateHotLapPanelView: PrivateHotLapPanelView get() = binding.privateHotLapContainer

    fun showPrivateHotLapOverlay(show: Boolean) {
        // GONE removes the overlay from layout, not only from view.
        binding.privateHotLapContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun toggleLabelVisibility(isVisible: Boolean) {
        binding.compareChipCard.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
    // endregion
}
