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
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.viewmodels.GhostLapSyncOption
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelView
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.CustomSegmentUIOverlay
import com.zenribex.litpromx.modules.sharedanalytics.views.DraggableSpeedCompareView
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Takes touch, rider, compare-lap and hot-lap panel callbacks; subclasses supply widget creation,
 * theming and the reaction to compare toggling.
 */
abstract class LapDetailFragment : BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener, LPKoinComponent, RiderListener,
    LapCompareView.CompareLapInteraction, HotLapPanelInteraction {

  /**
   * Must be assigned before a zoom toggle runs while the compare rider's lastRouteIndex is not -1,
   * or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var compareSpeedPanel: DraggableSpeedCompareView
  lateinit var customSegmentUIOverlay: CustomSegmentUIOverlay

  /**
   * Set on every zoom toggle from the primary rider's current index; its coord is where the
   * container and rider layers move to.
   */
  private var zoomContainerCenter: ZoomViewResult? = null
  /**
   * Scale that the last toggle animated to (1f or 2f); the next toggle starts its animation from
   * this value.
   */
  private var zoomScaleFactor: Float = 0f
  /**
   * Holds the running zoom set; it is cleared on both end and cancel.
   */
  private var currentAnimator: Animator? = null

  /**
   * All opened comparison laps; heatmap and secondary-metric redraws, label toggles and the
   * hot-lap lookup go through this list.
   */
  private val comparisonLaps = mutableListOf<LapCompareView>()
  /**
   * The only comparison lap whose views zoom with the map; the others only show or hide their
   * labels.
   */
  private var openedCompareLap: LapCompareView? = null

  protected val hotLapViewModel: HotLapViewModel by viewModel()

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
  fun getHotLap(): LapCompareView? {
    return comparisonLaps.find { it.isHotLap() }
  }

  fun getHotLapPanelView(): HotLapPanelView = binding.hotLapPanelView
}
