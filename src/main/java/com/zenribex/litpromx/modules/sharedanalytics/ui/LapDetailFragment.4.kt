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
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.view.View
import androidx.core.view.isVisible
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.LapDetailRider
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener, LPKoinComponent, RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction {

    /**
     * Set to true when the slider's upper bound comes from the primary lap's duration, and to
     * false when the longer compare lap sets it; only the companion's slider code writes it.
     */
    private var sliderRangeDeterminedByPrimary: Boolean = false

    private fun handleExtensionPanelLogic() {

        with(binding) {
            if (hasCompareLap) {
                updateRiderPositionSyncPointIndex()
            }
            // The ghost sync option follows the compare panel: Position when the panel is enabled,
            // Time otherwise. It is set before the check below runs.
            lapDetailOptionsViewModel.setGhostLapSyncFuncOption(if (isComparePanelEnabled()) GhostLapSyncOption.Position else GhostLapSyncOption.Time)

            // If position sync is active but not allowed, the compare panel is toggled in the
            // viewModel and the method returns before any toolbar or panel view is touched.
            if (isSyncdByPosition() && !ghostLapSyncOnPositionIsAllowed()) {
                viewModel.toggleCompareExtensionPanel()
                return
            }

            // update toolbar - anything that could change
            toolbar.distanceMeasurementPanelIcon.apply {
                isSelected = isDistancePanelEnabled()
            }
            toolbar.primaryExtensionPanelIcon.apply {
                isSelected = isPrimaryPanelEnabled()
            }
            toolbar.compareExtensionPanelIcon.apply {
                isSelected = isComparePanelEnabled()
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
                viewModel.setSyncByPosition(showCompareExtension)
                statDashboard.toggleSyncByPosition()
            }

            // The compare rider index is refreshed last, once the sync mode is settled.
            updateCompareRiderIndex(reason = "handleExtensionPanelLogic()")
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
            // The sums cover to - from + 1 samples but are divided by to - from. For example,
            // index 10 with 100 samples gives from 0 and to 40, so 41 samples are summed and
            // divided by 40.
            val count = (to - from)
            val speedAvg = speedSum / count
            val intensityAvg = intensitySum / count
            // These ends anchor the compare window below; when the computed metric is off they
            // stay 0.
            primaryIndexFrom = from
            primaryIndexTo = to
            viewModel.computedDataBundle.setAvgRangeSpeed(speedAvg)
            viewModel.computedDataBundle.setAvgRangeIntensity(intensityAvg)
        }

        // The compare half runs only with a compare lap and when primaryTriggered is null or
        // false.
        if (hasCompareLap && primaryTriggered != true) {
            // Each end of the compare window is the compare point nearest to the matching end of
            // the primary window.
            val from = max(0, findNearestComparePointTo(viewModel.getLapDataAtIndex(primaryIndexFrom), primaryIndexFrom))
            val to = max(maxNumComparePoints, findNearestComparePointTo(viewModel.getLapDataAtIndex(primaryIndexTo), primaryIndexTo))
            var compareSpeedSum = 0f
            var compareIntensitySum = 0f
            for (i in from..to) {
                // The !! throws if the compare lap has no data at an index in the range.
                compareSpeedSum += viewModel.getCompareLapDataAtIndex(i)!!.speed
                compareIntensitySum += viewModel.getCompareLapDataAtIndex(i)!!.accelMag
            }
            val compareCount = (to - from)
            val compareSpeedAvg = compareSpeedSum / compareCount
            val compareIntensityAvg = compareIntensitySum / compareCount
            viewModel.computedDataBundle.setCompareAvgRangeSpeed(compareSpeedAvg)
            viewModel.computedDataBundle.setCompareAvgRangeIntensity(compareIntensityAvg)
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
            viewModel.setShowingCustomSegmentUI(showCustomSegmentUI)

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

    companion object {

        /**
         * Companion functions have no instance, so the fragment is passed in and its private
         * members are reached through it.
         */
        private fun updateToolbarOnCompareLapOpened(fragment: LapDetailFragment) {
            fragment.compareToggled(fragment.hasCompareLap)
            // Update Toolbar Slider
            if (fragment.viewModel.isSegmentView) {
                Timber.d("Here we go again" + fragment.viewModel.selectedSegmentDuration)

                val temp0 = fragment.viewModel.compareLapMetaData
                val temp1 = fragment.viewModel.compareLapOpenedLD.value
                val temp2 = fragment.viewModel.compareLapAnalysis
                Timber.d("Here we go again$temp0 $temp1 $temp2")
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
            val newSliderVal = (rider.currentIndex - fragment.viewModel.selectedSegmentStartOffset) / 20f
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
