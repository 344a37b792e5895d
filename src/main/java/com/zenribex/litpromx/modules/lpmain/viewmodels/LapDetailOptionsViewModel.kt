package com.zenribex.litpromx.modules.lpmain.viewmodels

import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.Session

/**
 * Options of the lap detail screen (playback speed, heatmap, secondary metric, ghost lap sync,
 * the two data views and the compare athlete/session), shared by the lap detail fragment and its
 * options sheet. Each option keeps its value from before the sheet opened (the *Prev fields), so
 * the fragment redraws only what changed when the sheet is dismissed.
 */
class LapDetailOptionsViewModel : BaseViewModel() {

    var isKTM = false

    /** Playback speed factors; the option is an index into this list (0.5 plays twice as fast). */
    val speedMultipliers: List<Float> = listOf(2.0f, 1.0f, 0.5f, 0.25f, 0.125f)
    var speedMultiplierOption: Int = DEFAULT_SPEED_OPTION
    var speedMultiplierOptionPrev: Int = DEFAULT_SPEED_OPTION

    var heatmapOption: HeatmapOption = HeatmapOption.Speed
    var heatmapOptionPrev: HeatmapOption = HeatmapOption.Speed

    var secondaryMetricOption: SecondaryMetricsOption = SecondaryMetricsOption.None
    var secondaryMetricOptionPrev: SecondaryMetricsOption = SecondaryMetricsOption.None

    var ghostLapSyncFuncOption: GhostLapSyncOption = GhostLapSyncOption.Time
    var ghostLapSyncFuncOptionPrev: GhostLapSyncOption = GhostLapSyncOption.Time

    var dataViewMode1: DraggableDataMode = DraggableDataMode.Speed
    var dataViewMode2: DraggableDataMode = DraggableDataMode.None
    var dataViewMode1Prev: DraggableDataMode = DraggableDataMode.Speed
    var dataViewMode2Prev: DraggableDataMode = DraggableDataMode.None

    /** 1 or 2: the data view the sheet set last, replaced first when both are in use. */
    var mostRecentlySetDataView: Int = 1

    var dashboardDataModeLeft: DraggableDataMode = DraggableDataMode.Speed
    var dashboardDataModeRight: DraggableDataMode = DraggableDataMode.None

    var hasIMUDataForAirtime: Boolean = false

    var compareAthleteSelected: Athlete? = null
    var compareLapSessionSelected: Session? = null
    var lastSessionMetadataRequested: String? = null
    var viewingAccountEmail: String? = null

    var isDismissingForDriftCorrection: Boolean = false

    val onLapDetailOptionsDismissed = LiveEvent<Unit>()

    /** Milliseconds between two playback frames (20 samples a second at 1x). */
    val frameDelay: Long
        get() = (FRAME_DELAY_MS * speedMultipliers[speedMultiplierOption]).toLong()

    /** True while a data view shows a value computed over several samples (average speed). */
    val isShowingComputedMetric: Boolean
        get() = dataViewMode1 == DraggableDataMode.AvgSpeed || dataViewMode2 == DraggableDataMode.AvgSpeed

    /** Called when the options sheet closes. */
    fun lapDetailOptionsDismissed() {
        onLapDetailOptionsDismissed.value = Unit
    }

    fun dismissForDriftCorrection() {
        isDismissingForDriftCorrection = true
        lapDetailOptionsDismissed()
    }

    /**
     * A new lap detail starts from the current options: they become the "previous" values, and
     * the compare choices of the last lap are dropped.
     */
    fun resetToPrepareForNewLapDetail() {
        speedMultiplierOptionPrev = speedMultiplierOption
        heatmapOptionPrev = heatmapOption
        secondaryMetricOptionPrev = secondaryMetricOption
        ghostLapSyncFuncOptionPrev = ghostLapSyncFuncOption
        dataViewMode1Prev = dataViewMode1
        dataViewMode2Prev = dataViewMode2
        compareAthleteSelected = null
        compareLapSessionSelected = null
        isDismissingForDriftCorrection = false
    }

    companion object {
        private const val DEFAULT_SPEED_OPTION = 1
        private const val FRAME_DELAY_MS = 50f
    }
}
