/*
 * Runs a lap-detail playback screen: a satellite track image sits under a shared layer view that
 * draws a primary rider and, optionally, a compare rider, each with a speed panel. Slider changes
 * and timer ticks move the riders' indices and reposition the panels. Touch drags move a panel
 * relative to its rider. Each of these paths ends by redrawing the rider layers. The shared state
 * is the touch-down positions, the zoom center and the zoom scale factor, which drag handling
 * reads. The class also builds the toolbar text, starts subscription purchases and requests a new
 * compare-lap set only when the request differs from the last one.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.BillingHelper
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.views.AbstractDraggableSpeedView
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedView
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import timber.log.Timber

/**
 * One fragment serves as the touch listener, the rider listener and the compare-lap and hot-lap
 * callback target, so every view's events land here and share the private fields below.
 */
abstract class LapDetailFragment :
    BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener,
    LPKoinComponent,
    RiderListener,
    LapCompareView.CompareLapInteraction,
    HotLapPanelInteraction {

    /**
     * Both strings are set only by initTopToolbar; reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbarSubtitle: String
    private lateinit var toolbarTitle: String

    /**
     * These hold the view position and the raw touch position at touch-down; on ACTION_MOVE the
     * raw delta from downEventX/Y is scaled and added to viewXonDown/viewYonDown.
     */
    private var viewXonDown = 0f
    private var viewYonDown = 0f
    private var downEventX = 0f
    private var downEventY = 0f
    /**
     * When this is non-null, onSliderChanged moves it to the new zoom center together with the
     * containers.
     */
    private var openedCompareLap: LapCompareView? = null

    /**
     * This is the last value from getZoomViewCenter, stored by onSliderChanged and passed to every
     * panel position call.
     */
    private var zoomContainerCenter: ZoomViewResult? = null
    /**
     * Drag deltas are divided by this so that finger movement maps to unscaled layout units: a 30
     * px drag at scale 2 moves the panel 15.
     */
    private var zoomScaleFactor = 0f

    companion object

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
            viewModel.isSegmentView() -> {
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
        viewModel.isDebugSubscriptionBypassed = true
        hideSubscriptionPanel()
    }

    /**
     * Playback state is read from the play/pause button's selected state, so onTimerUpdate
     * advances only while that button is selected.
     */
    private val isAnimating: Boolean
        get() = toolbar.playPauseButton.isSelected

    private val isSyncdByTime: Boolean
        get() = lapDetailOptionsViewModel.getGhostLapSyncFuncOption() == GhostLapSyncOption.Time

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
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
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
                target: Target<Drawable>?,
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
        val primaryLapPoint = viewModel.getRoutePointAtIndex(binding.lapRiderLayers.primaryRider.getCurrentIndex())

        // While zoomed, all three containers and any open compare lap are moved to the same center
        // point, so the layers stay aligned.
        if (primaryTriggered != false && viewModel.isZoomed()) {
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
            viewModel.setFocusedPrimaryIndex(index)
            viewModel.setLastPrimaryDataPoint(selectedPrimaryData)
            primarySpeedPanel.position(primaryLapPoint, zoomScaleFactor, zoomContainerCenter)
            primarySpeedPanel.updateData(selectedPrimaryData)
        }

        if (lapDetailOptionsViewModel.isShowingComputedMetric()) {
            // The compare end index is the size minus 1, so empty compare data passes -1.
            handleLapUIForComputedMetrics(index, viewModel.getCompareLapDataSize() - 1, primaryTriggered)
        }

        if (hasCompareLap && primaryTriggered != true) {
            val compRiderPos = binding.lapRiderLayers.compareRider.currentRiderCoord()
            compareSpeedPanel.position(primaryLapPoint, compRiderPos, zoomScaleFactor, zoomContainerCenter)
            val compareData = viewModel.getCompareLapDataAtIndex(index)
            // If the compare index has no data, the panel is still repositioned but keeps its
            // previous data and last compare point.
            if (compareData != null) {
                viewModel.setLastCompareDataPoint(compareData)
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
            closePartiallyOpenedHotlap()
            if (viewModel.isZoomed()) {
                Timber.d("NZN_COMPARE_LAP: updateForOptions() clearing zoom")
                toggleZoomWithCallback()
            }
            LapCompareView.clearOpenLap(viewModel.isKTM)
            viewModel.compareLapOpened(-1, -1L, -1)
            // A null metadata file leaves the last requested session metadata unchanged.
            metadataFile?.let { lapDetailOptionsViewModel.setLastSessionMetadataRequested(it) }
            viewModel.setCompareLapsLD(emptyList())
            viewModel.getCompareLaps(metadataFile, goldLapSelectedMetadataFile)
        }
    }
}
