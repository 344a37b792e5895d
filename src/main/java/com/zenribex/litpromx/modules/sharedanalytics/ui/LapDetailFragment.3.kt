/*
 * Keeps at most one compare lap open over the primary lap on a lap detail screen, selected by
 * index from comparisonLaps, and keeps the compare rider, speed panel, toolbar and dashboard in
 * step with that choice. handleCompareLapOpened is the entry point: it either closes the current
 * compare lap or opens a new one, then refreshes the screen in a fixed order. Opening fills in the
 * compare panel's name and picture and finds the compare rider's starting offset from the primary
 * lap. Other helpers clamp a zoomed view around a route point, check whether the two laps are
 * close enough in length to sync by position, and draw a view into a bitmap.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.viewModels
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import timber.log.Timber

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
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener, LPKoinComponent,
    RiderListener,
    LapCompareView.CompareLapInteraction,
    HotLapPanelInteraction {

    /**
     * Looked up by the index handed to handleCompareLapOpened, so its order must match the indexes
     * callers use.
     */
    private val comparisonLaps: MutableList<LapCompareView> = mutableListOf()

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
        get() = hasCompareLap && isPrimaryPanelEnabled()

    private val showDistanceExtension: Boolean
        get() = hasCompareLap && isDistancePanelEnabled()

    private val showCompareExtension: Boolean
        get() = hasCompareLap && isComparePanelEnabled()

    /**
     * 200 scaled pixels, truncated to whole pixels; a scaledDensity of 2.0 gives 400.
     */
    private val subPanelPeekHeight: Int
        get() = (200 * resources.displayMetrics.scaledDensity).toInt()

    /**
     * Null means no compare lap is open. It is set by handleOpenCompareLap and cleared by
     * handleClosedCurrentCompareLap.
     */
    private var openedCompareLap: LapCompareView? = null
    /**
     * Held so that the sync warning is not opened a second time while it is still on screen.
     */
    private var lapGhostDialog: AlertDialog? = null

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
                lapGhostDialog = DialogHelper.displayDialog(requireActivity(), title = getString(R.string.lap_ghosting_error_title), message = getString(R.string.lap_ghosting_sync_error_message), showCancel = true, posButtonListener = { lapDetailOptionsViewModel.ghostLapSyncFuncOption = GhostLapSyncOption.Time }, primary = primary)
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

        handleCompareLapOpenedUpdateToolbar(this)

        updateDistanceTrack()
        invalidateLapRiderLayers("handleCompareLapOpened()")
        updateDashboardData("handleCompareLapOpened()")
    }

    private fun handleClosedCurrentCompareLap() {
        binding.apply {
            // The view is told it is closed before the reference is dropped; otherwise it would be
            // left showing as open.
            openedCompareLap?.updateForOpenState(open = false)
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
            openedCompareLap!!.updateForOpenState(open = true)
            // Connects the compare rider to the speed panel and lap view before anything is
            // positioned.
            binding.lapRiderLayers.compareRider.speedPanel = compareSpeedPanel

            binding.lapRiderLayers.compareRider.lapDetailLapView = openedCompareLap!!.lapView

            // The name and picture change only when compare metadata is present. The default label
            // uses the 1-based lap number, so lapNumber 0 shows as lap 1.
            if (viewModel.compareLapMetaData != null) {
                compareSpeedPanel.riderName = getString(R.string.vs_lap_spec, openedCompareLap!!.lapNumber + 1)
                when {
                    // A gold lap is one whose status contains "ok" in any case and whose type is
                    // "GoldLap". It shows the alias, plus the leaderboard picture for the device
                    // hash, or a generated picture URL when there is none.
                    openedCompareLap?.isHotLap == true && viewModel.goldLapInfo?.status?.lowercase()?.contains("ok") == true && viewModel.goldLapInfo?.type == "GoldLap" -> {
                        val goldLapInfo = viewModel.goldLapInfo!!
                        compareSpeedPanel.riderName = getString(R.string.vs_spec, goldLapInfo.alias)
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
                        val goldLapInfo = viewModel.goldLapInfo!!
                        val athlete = lapDetailOptionsViewModel.compareAthleteSelected!!
                        compareSpeedPanel.riderName = getString(R.string.vs_spec, athlete.firstNameWithLastNameInitial)
                        val url = goldLapInfo.miniLeaderboard.find { r -> r.uhash == athlete.pk }?.partnerProfilePic ?: LPConstants.getProfilePicUrlOptimized(athlete.pk, true)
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
                        comparePoint = comparePoint,
                        riderPoint = binding.lapRiderLayers.compareRider.currentRiderCoord(),
                        scaleFactor = zoomScaleFactor,
                        zoomViewResult = zoomContainerCenter
                    )
                    compareSpeedPanel.updateTagLineXY()
                }
            }

            // A lap is revealed only once; opening it again does not reveal it again.
            if (!openedCompareLap!!.isRevealed) {
                openedCompareLap!!.revealLap()
            }
        }
    }

    /**
     * Scoped to this fragment, so its sync option and flags last only as long as the fragment
     * does.
     */
    private val lapDetailOptionsViewModel: LapDetailOptionsViewModel by viewModels()

    /**
     * Starts at 0. At 0, getZoomViewCenter returns zero for every value until a real scale is set.
     */
    private var zoomScaleFactor: Float = 0F
    /**
     * Null until a zoom centre has been computed, and passed as it stands when the speed panel is
     * positioned.
     */
    private var zoomContainerCenter: ZoomViewResult? = null

    /**
     * Must be assigned before a compare lap is opened, because opening reads it without a check.
     */
    lateinit var compareSpeedPanel: DraggableSpeedCompareView

    companion object
}
