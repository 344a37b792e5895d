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
import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.TrackAssets
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper
import com.zenribex.litpromx.modules.lpmain.util.MapSnapshotter
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.lpmain.views.SubscriptionPanelView
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.CustomSegmentUIOverlay
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailToolbar
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(), View.OnTouchListener,
     LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction  {

    /**
     * Koin's viewModel() scopes these two instances to this fragment, while sharedViewModel()
     * below returns the instances owned by the host activity, so that state is seen by sibling
     * fragments.
     */
    protected val viewModel: LapDetailViewModel by viewModel()
    protected val hotLapViewModel: HotLapViewModel by viewModel()
    val sessionsViewModel: SessionsViewModel by sharedViewModel()
    private val lapDetailOptionsViewModel: LapDetailOptionsViewModel by sharedViewModel()
    private val athleteManagerViewModel: AthleteManagerViewModel by sharedViewModel()
    lateinit var toolbar: LapDetailToolbar
    lateinit var customSegmentUIOverlay: CustomSegmentUIOverlay
    lateinit var primarySpeedPanel: DraggableSpeedView
    lateinit var compareSpeedPanel: DraggableSpeedCompareView

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<SubscriptionPanelView>
    private var downEventX: Float = 0f
    private var downEventY: Float = 0f
    private var viewXonDown: Float = 0f
    private var viewYonDown: Float = 0f
    private var panelXOnDown: Float = 0f
    private var draggableMinWidth: Int = 0
    private var fullDraggableWidth: Int = 0

    private lateinit var toolbarTitle: String
    private lateinit var toolbarSubtitle: String

    private var isRelaunch: Boolean = false

    private var openedCompareLap: LapCompareView? = null
    private var frameRateJob: Job? = null
    private var athleteRequestManager: RequestManager? = null
    private var currentAnimator: Animator? = null
    private var lapGhostDialog: AlertDialog? = null
    private var zoomContainerCenter: ZoomViewResult? = null

    private var zoomScaleFactor: Float = 1.0f
    /**
     * Kept in step with binding.compareLapContainer: clearCompareLaps empties both together.
     */
    private val comparisonLaps: MutableList<LapCompareView> = ArrayList()
    private var refreshAthletePicker: Boolean = true
    /**
     * Delegates.notNull throws IllegalStateException if this is read before its first assignment.
     */
    private var absoluteRiderIndex: Int by Delegates.notNull()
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
        val startIndex = if (viewModel.isSegmentView()) viewModel.selectedSegmentStartOffset else 0
        val endIndex = if (viewModel.isSegmentView()) viewModel.selectedSegmentEndOffset else lapAnalysis.data.size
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
        val mapSnapshot = MapSnapshotter.getMapSnapshotData(trackBounds, viewMeasuredWidth, viewMeasuredHeight, trackImage, startTime, bgColorInHex)
        loadTrackImage(mapSnapshot.mapUrl, onTrackImageResourceReadyCallback)
        drawTrackConfigOverlay(mapSnapshot, lapAnalysis, tmpDriftCorrection)
        // The snapshot is saved after the image load and overlay drawing are started, so those
        // calls get it as an argument and do not read it from the view model.
        viewModel.mapSnapshot = mapSnapshot
    }

    private fun clearCompareLaps() {
        Timber.d("NZN_COMPARE_LAP: clearCompareLaps()")
        // ensure hotlap closed
        showHotLap(false)

        LapCompareView.clearOpenLap(viewModel.isKTM())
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
        if (viewModel.debugSubscriptionBypassed || BillingHelper.isIAPWhitelisted || BillingHelper.subLevelLD.value == BillingHelper.SubLevel.UNLIMITED || isDemoAccountMode()) {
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
            hotLap?.performReleaseAnim(animate = true)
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

    companion object {
        private const val showLapAsRiderNameForLitPro = true
        private const val GHOST_LAP_SYNC_FUNC_SEARCH_DIST = 600
        private const val SLIDER_SCALE_FACTOR = 20
    }
}
