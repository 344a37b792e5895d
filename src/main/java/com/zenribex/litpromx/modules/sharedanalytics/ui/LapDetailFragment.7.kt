/*
 * Drives a lap detail screen that places a stat dashboard, reports the active playback, heatmap,
 * secondary metric and data view options as event notifications, and redraws the track when drift
 * correction changes. Settings and layout values are read from viewModel and
 * lapDetailOptionsViewModel, and the results go to views, key-value storage or navigation. Drift
 * redraws report back through a callback that sets a flag on viewModel and then signals
 * trackImageReadyLD. The custom segment flow packs viewModel state into a Bundle, pops this screen
 * and then navigates. Playback timing runs in a single cancellable coroutine loop.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.CustomSegSelectionPoint
import com.zenribex.litpromx.modules.lpmain.viewmodels.HeatmapOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.SecondaryMetricsOption
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Abstract base for lap detail screens that also takes touch, rider, lap compare and hot lap panel
 * callbacks. The private helpers below share viewModel state, so the values they read must be set
 * before they are called.
 */
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(), View.OnTouchListener,
    LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction {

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
            marginPx,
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

    private fun redrawTrackConfigForDriftOverlay(tmpDriftCorrection: LatLonCoord) {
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

    private var absoluteRiderIndex: Int by Delegates.observable(
        viewModel.selectedSegmentStartOffset,
    ) { _, _, _ ->
    }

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

    private var frameRateJob: Job? = null
    private fun setFrameRate(delayMS: Long) {
        // Cancels the previous loop first so two loops never advance playback at once.
        frameRateJob?.cancel()
        // Runs on Dispatchers.Default to keep the loop off the main thread. It is tied to
        // lifecycleScope, so the loop is cancelled when the lifecycle is destroyed.
        frameRateJob = lifecycleScope.launch(Dispatchers.Default) {
            frameRateLoop(delayMS)
        }
    }
}
