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
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.annotation.SuppressLint
import android.location.Location
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LapAnalysis
import com.zenribex.litpromx.modules.lpmain.models.LapDataPoint
import com.zenribex.litpromx.modules.lpmain.models.LatLonCoord
import com.zenribex.litpromx.modules.lpmain.models.MapSnapshot
import com.zenribex.litpromx.modules.lpmain.models.TrackAssets
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.models.XYCoord
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import com.zenribex.litpromx.modules.lpmain.views.HotLapPanelInteraction
import com.zenribex.litpromx.modules.lpmain.views.LapCompareView
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.FragmentLapDetailBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.RiderListener
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.abs
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Subclasses supply viewModel, lapDetailOptionsViewModel, hasCompareLap and the toolbar this class
 * reads; the fragment registers itself as touch listener and rider listener for the views it
 * configures.
 */
abstract class LapDetailFragment() :
    BaseFragment<FragmentLapDetailBinding>(),
    View.OnTouchListener,
    LPKoinComponent,
    RiderListener, LapCompareView.CompareLapInteraction, HotLapPanelInteraction {

    /**
     * Both titles are lateinit and are read when settings is tapped, so they must be assigned
     * before that click or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbarTitle: String
    private lateinit var toolbarSubtitle: String
    /**
     * Passed with zoomContainerCenter to primarySpeedPanel.position so the panel lines up with the
     * zoomed map.
     */
    private var zoomScaleFactor = 1.5f

    private var zoomContainerCenter: ZoomViewResult? = null
    /**
     * Sent once to the options screen, then cleared right after it is put in the bundle.
     */
    private var refreshAthletePicker = false
    /**
     * Force-unwrapped when both speed panels are configured, so it must be non-null before
     * configureDraggables runs.
     */
    private var athleteRequestManager: RequestManager? = null

    /**
     * The Delegates.notNull backing throws IllegalStateException if this is read before its first
     * assignment.
     */
    private var absoluteRiderIndex: Int by Delegates.notNull()

    @SuppressLint("ClickableViewAccessibility")
    private fun configureDraggables() {

        getBinding().apply {

            val detailSessionId = viewModel.getDetailSessionDeviceUDID()
            // lapNum is zero-based, so lap 0 is titled with 1 through R.string.lap_spec.
            val primarySpeedPanelTitle = getString(R.string.lap_spec, viewModel.selectedLap.lapNum + 1)
            primarySpeedPanel.configure(
                requestManager = athleteRequestManager!!,
                title = primarySpeedPanelTitle,
                detailSessionId = detailSessionId,
                lapDetailViewModel = viewModel
            )
            primarySpeedPanel.setOnTouchListener(this@LapDetailFragment)
            // Starts hidden; drawTrackConfigOverlay shows it only after it has been positioned on
            // the first data point.
            primarySpeedPanel.showOrHide("configureDraggables()", false)

            // Links the primary rider to its panel so rider movement can drive the panel.
            lapRiderLayers.primaryRider.setSpeedPanel(panel = primarySpeedPanel)


            compareSpeedPanel.configure(
                requestManager = athleteRequestManager!!,
                title = "",
                detailSessionId = detailSessionId,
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
                getLpInterface()?.postEventNotification(EventNotification.ZOOM_USED)
                toggleZoomWithCallback { setZoomIcon(viewModel.isZoomed()) }
            }

            settingsIcon.setOnClickListener {
                val b = bundleOf()
                b.putString("sessionMetadata", viewModel.sessionMetadata)
                // The !! on lapAnalysisLD.value means this tap throws if no lap analysis has been
                // loaded yet.
                b.putString("trackName", viewModel.lapAnalysisLD.value!!.trackConfiguration.trackName)
                b.putBoolean("refreshAthletePicker", refreshAthletePicker)
                b.putString("toolbarTitle", toolbarTitle)
                b.putString("toolbarSubtitle", toolbarSubtitle)
                // Clearing the flag here means a later visit asks for a picker refresh only if the
                // flag is set again.
                refreshAthletePicker = false
                findNavController().safeNavigateWithBundle(viewModel.getOptionsNavID(), b)
            }

            customSegmentIcon.setOnClickListener {
                viewModel.requestCustomSegment()
            }

            distanceMeasurementPanelIcon.setOnClickListener {
                getLpInterface()?.postEventNotification(EventNotification.LAP_LONGER_BY_TOGGLED)
                viewModel.toggleDistanceMeasurementPanel()
            }

            compareExtensionPanelIcon.setOnClickListener {
                getLpInterface()?.postEventNotification(EventNotification.LAP_SYNC_POS_TOGGLED)
                viewModel.toggleCompareExtensionPanel()
            }

            primaryExtensionPanelIcon.setOnClickListener {
                getLpInterface()?.postEventNotification(EventNotification.LAP_FASTER_BY_TOGGLED)
                viewModel.togglePrimaryExtensionPanel()
            }


            playPauseButton.setOnClickListener {
                Timber.d("NZN_LAP_DEBUG: playPause click listener")
                getLpInterface()?.postEventNotification(EventNotification.LAP_PLAYBACK_VIEWED)
                // The selection is flipped before the check below, so the button state reflects
                // the new play/pause choice.
                playPauseButton.isSelected = !playPauseButton.isSelected
                // When playback has already carried both riders to the end, pressing play rewinds
                // the absolute index and the riders to the primary's first route index, then
                // redraws.
                if(isAnimating() && areBothRidersComplete(true)) {
                    setAbsoluteRiderIndex(getBinding().lapRiderLayers.primaryRider.firstRouteIndex)
                    getBinding().lapRiderLayers.primaryRider.resetRider()
                    if (hasCompareLap) {
                        getBinding().lapRiderLayers.compareRider.resetRider()
                    }
                    invalidateLapRiderLayers("playPauseButton onClick()")
                }
            }
        }

        // Syncs the icon with the zoom state already held by viewModel.
        setZoomIcon(viewModel.isZoomed())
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

    private val athleteManagerViewModel: AthleteManagerViewModel by viewModels()


    /**
     * tmpDriftCorrection, when given, replaces viewModel.driftCorrection for both the route points
     * and the segment midpoints, so the two stay aligned.
     */
    private fun drawTrackConfigOverlay(
        mapSnapshot: MapSnapshot,
        lapAnalysis: LapAnalysis,
        tmpDriftCorrection: LatLonCoord? = null
    ) {
        // Compute and set route points
        viewModel.routePoints = TrackAssets.getRoutePoints(
            bounds = mapSnapshot,
            dataPoints = lapAnalysis.data,
            driftCorrection = tmpDriftCorrection ?: viewModel.driftCorrection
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
                driftCorrection = tmpDriftCorrection ?: viewModel.driftCorrection
            )

            trackConfiguration = lapAnalysis.trackConfiguration
        } ?: run {
                Timber.e("sharedViewModel trackconfig would be used, but JZ took it out")
            }

        val trackGates = TrackAssets.getTrackGates(
            trackConfiguration,
            mapSnapshot
        )

        getBinding().apply {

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
                lapNum = viewModel.selectedLap.lapNum,
                routePoints = viewModel.routePoints,
                ccuShiftPoints = ccuShiftPoints,
                lapAnalysis = lapAnalysis,
                segmentMidpointList = segmentMidpointList,
                trackGates = trackGates,
                isCompareLap = false
            )
            // Restores the segment selection held in viewModel, using the same offsets given to
            // the primary rider below.
            lapView.setSegmentInfo(
                index = viewModel.selectedSegmentIndex,
                start = viewModel.selectedSegmentStartOffset,
                end = viewModel.selectedSegmentEndOffset
            )

            val trackLayerPrimary = lapRiderLayers.primaryRider
            trackLayerPrimary.initRider(
                isPrimary = true,
                routePoints = viewModel.routePoints,
                riderListener = this@LapDetailFragment,
                selectedSegmentStartOffset = viewModel.selectedSegmentStartOffset,
                selectedSegmentEndOffset = viewModel.selectedSegmentEndOffset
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
        if (searchIndexHint >= viewModel.getLapDataSize()){
            searchIndex = viewModel.getLapDataSize() - 2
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

        val compareDataMaxIndex = viewModel.getCompareLapDataSize() -1

        // no compare data available
        if (compareDataMaxIndex == -1){
            return -2
        }


        var distanceLocalMin = Double.POSITIVE_INFINITY
        var indexForLocalMin = -1
        // Checks up to 600 steps in each direction around searchIndex, upward before downward at
        // each step, and returns the first point within tolerance; the upward side starts at
        // searchIndex itself.
        for (step in 0 until 600){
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
}
