package com.zenribex.litpromx.modules.lpmain.viewmodels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.models.Athlete
import com.zenribex.litpromx.modules.lpmain.models.DraggableDataMode
import com.zenribex.litpromx.modules.lpmain.models.Session
import kotlinx.coroutines.launch
import org.koin.core.component.inject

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
    private var compareLapSession: Session? = null
    val compareLapSessionSelected: Session?
        get() = compareLapSession
    var lastSessionMetadataRequested: String? = null
    var viewingAccountEmail: String? = null

    var isDismissingForDriftCorrection: Boolean = false

    val onLapDetailOptionsDismissed = LiveEvent<Unit>()

    /** The options sheet closes itself on this event (drift correction asked from the sheet). */
    val onDismissRequested = LiveEvent<Unit>()

    private val athleteManagerRepository: AthleteManagerRepositoryImpl by inject()

    /** Metadata file and track of the session the lap detail shows (set by the options sheet). */
    var sessionMetadata: String? = null
    var trackName: String = ""

    /** Riders with sessions on the track, to compare laps with; ready on onSelectableAthletesReady. */
    var selectableAthletes: List<Athlete> = emptyList()
        private set
    val onSelectableAthletesReady = LiveEvent<Unit>()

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
        onDismissRequested.value = Unit
    }

    fun setCompareLapSessionSelected(session: Session) {
        compareLapSession = session
    }

    /** The athlete's sessions on the lap's track, newest first. */
    fun sessionsForAthlete(athlete: Athlete): List<Session> =
        LPCache.sessions.values.flatten()
            .filter { it.deviceUDID in athlete.devices && it.trackName == trackName }
            .distinctBy { it.metadataFile }
            .sortedByDescending { it.startTime }

    /**
     * Finds the riders with sessions on the track, from the cache or, when asked to refresh or
     * nothing is cached, from the server. The rider of the shown session is chosen first.
     */
    fun loadSelectableAthletes(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh || LPCache.athletes.isEmpty()) {
                athleteManagerRepository.getSessionsDevicesAndAthletes(viewingAccountEmail)
            }
            selectableAthletes = LPCache.athletes.filter { sessionsForAthlete(it).isNotEmpty() }
            if (compareAthleteSelected == null) {
                compareAthleteSelected = selectableAthletes.firstOrNull { athlete ->
                    sessionsForAthlete(athlete).any { it.metadataFile == sessionMetadata }
                } ?: selectableAthletes.firstOrNull()
            }
            onSelectableAthletesReady.value = Unit
        }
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
        compareLapSession = null
        isDismissingForDriftCorrection = false
    }

    companion object {
        private const val DEFAULT_SPEED_OPTION = 1
        private const val FRAME_DELAY_MS = 50f
    }
}
