/*
 * Drives a non-cancelable bottom-sheet dialog that shows one offline auto-lap session on a
 * satellite map, uploads its readings and lets the user apply, create, skip or delete a track
 * configuration for it. onSafeViewCreated requests the map, initSelectedSess picks the session,
 * and getBKReadings loads its readings once both the session and the map exist. After the upload,
 * notifications and an auto-refresh timer call loadSyncTableRow, which on success calls
 * loadGpxDicts, which draws the matched configuration through renderTrackConfiguration. The
 * session's processing stage is kept both in the view model and in the persisted sessions file by
 * advanceSessionSyncStageTo. onStop marks any unfinished session as skipped before it dismisses
 * the dialog.
 */
package com.zenribex.sharedsync.views

import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zenribex.litpromx.modules.lpmain.R as LPR
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineLap
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.GeographicBounds
import com.zenribex.litpromx.modules.lpmain.models.HDTrackMap
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.TrackConfiguration
import com.zenribex.litpromx.modules.lpmain.models.TrackType
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler.LPNotification
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseBottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.MenuOptionColorType
import com.zenribex.litpromx.modules.lpmain.util.Animations
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.HelpdeskKeywords
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.lpmain.util.launchHelpdesk
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncDebugHint
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncViewModel
import com.zenribex.litpromx.modules.lpmain.views.VerticalLapBarsInterface
import com.zenribex.sharedsync.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.min

/**
 * selectedSessionID picks which persisted session to show, and when it is null initSelectedSess
 * falls back to the most recent pending one. onShowCallback runs each time the dialog is shown,
 * before the sheet is expanded. The touch listener is used only for the press animation of the
 * next-track button.
 */
abstract class AbstractQuickSyncFragment(open var selectedSessionID: String? = null, open var onShowCallback: () -> Unit = {}) :
        BaseBottomSheetFragment<ViewDataBinding>(),
        OnMapReadyCallback,
        LPKoinComponent,
        View.OnTouchListener {
    // These view references are open lateinit and are never assigned in this class. They must be
    // set before onSafeViewCreated runs, because reading an unassigned lateinit property throws.
    open lateinit var allLeaderboardSessionsCountLabel: TextView
    open lateinit var allUsersCountLabel: TextView
    open lateinit var allUsersCountLabelTxt: TextView
    open lateinit var applyButton: TextView
    open lateinit var applyButtonLoadingView: ProgressBar
    // The nullable views are optional. Most uses go through safe calls, so layouts without them
    // still work.
    open var badGPSWarningSymbol: ImageView? = null
    open var badGpsButton: ConstraintLayout? = null
    open lateinit var bestLapTimeLabel: TextView
    open lateinit var description: TextView
    open lateinit var dismissButton: TextView
    open lateinit var heartRateChartView: HeartRateChartView
    open lateinit var heartRateStatsView: TextView
    open lateinit var heightEnforcement: View
    // Switches between two behaviours: whether the GPS help button works, whether the upload is
    // skipped in getBKReadings, whether the linked-user counts are shown, and whether the debug
    // hint is shown.
    var isKTM: Boolean = false
    open lateinit var lapBars: VerticalLapBarsInterface
    open lateinit var linkedUsersCountLabel: TextView
    open lateinit var linkedUsersCountLabelTxt: View
    // This is only assigned in onMapReady. onDestroyView checks isInitialized before touching it.
    lateinit var map: GoogleMap
    open lateinit var mapContainer: FragmentContainerView
    // Set once the map callback has run. initSelectedSess reads it so that it only starts loading
    // readings when the map can already draw them.
    private var mapReady = false
    open lateinit var moreOptionsButton: View
    open lateinit var nextTrackButton: TextView
    open lateinit var noLapDataTxt: View
    open lateinit var noLeaderboardsBtn: View
    open lateinit var selectedTrackLabel: TextView
    open lateinit var sessionStartTimeLabel: TextView
    // The overlay currently on the map, kept so that renderTrackConfiguration can remove it before
    // it adds the overlay for the next configuration.
    private var tileOverlay: TileOverlay? = null
    open lateinit var title: TextView
    open var tmpDebug: TextView? = null
    open lateinit var trackStatsView: View
    // This is filled by getBKReadings with the filtered GPS points of the session. It is later
    // handed to the track wizard as the route to build a circuit from.
    @JvmField
    var coordinates: MutableList<LatLng> = mutableListOf()
    val viewModel: QuickSyncViewModel by viewModel()
    // This is passed to ConfirmLeaderboardDialog, which calls back into this fragment when the
    // user answers the leaderboard question.
    private val confirmLeaderboardInteraction = LeaderboardInteraction(this)

    // A null map leaves the map with no overlay. The caller has already removed the previous
    // overlay, so nothing stays behind.
    private fun addTileOverlay(trackMap: HDTrackMap?) {
        Timber.d("NZN_DEBUG: addTileOverlay() trackMap: $trackMap")
        if (trackMap == null) {
            return
        }
        // Tiles are requested at 256 px, the tile size Google Maps uses, and are served from the
        // given HD track map.
        val tileProvider = HDTrackTileProvider(256, trackMap)
        tileOverlay = map.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider))
    }

    // This is the timer callback registered in bkUploadSuccessOrSkip. It goes through
    // loadSyncTableRow, so it does nothing while a load is already running.
    internal fun autoRefreshHandler() {
        Timber.d("NZN_QS: auto-refreshing in case the user doesn't have push notifications")
        loadSyncTableRow()
    }

    // The stage is first set on the in-memory session. The persisted copy is changed only when an
    // entry with the same startTimestamp exists in the sessions file. TRACK_APPLIED and DELETED
    // remove that entry and delete its readings file, while any other stage overwrites the entry
    // in place. For HAS_TRACK_OPTIONS, the apply button is then switched to the create-track state
    // whenever no named configuration matches.
    open fun advanceSessionSyncStageTo(newStage: BKOfflineSession.ProcessingStage) {
        if (viewModel.offlineSess == null) {
            return
        }
        viewModel.offlineSess!!.processingStage = newStage
        // replace the persisted session that has the same start timestamp
        val bkSessions = LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename)!!
        val updatedSessions = bkSessions.toMutableList()
        var presentInArr = false
        // Every entry with a matching startTimestamp is replaced, so duplicates in the file are
        // all updated.
        for ((idx, bs) in bkSessions.withIndex()) {
            if (bs.startTimestamp == viewModel.offlineSess!!.startTimestamp) {
                updatedSessions[idx] = viewModel.offlineSess!!
                presentInArr = true
            }
        }
        if (presentInArr) {
            Timber.d("NZN_QS: found matching sess to advanceSyncStage for session. processingStage set to: ${newStage.name}")
            if (newStage == BKOfflineSession.ProcessingStage.TRACK_APPLIED || newStage == BKOfflineSession.ProcessingStage.DELETED) {
                updatedSessions.removeIf { bs ->
                    bs.startTimestamp == viewModel.offlineSess!!.startTimestamp }
                // the readings file is no longer needed once the session is finished
                LPPersistSessions.deleteFileWithFilename(viewModel.offlineSess!!.readingsFile)
            }
            // Saving happens only when a match was found, so a session missing from the file is
            // never added back.
            LPPersistSessions.saveBKOfflineSessions(updatedSessions, BKOfflineIngester.bkOfflineSessionsFilename)
        }
        if (newStage == BKOfflineSession.ProcessingStage.HAS_TRACK_OPTIONS) {
            // This reads gpxDict with !!, so the HAS_TRACK_OPTIONS stage must only be set after
            // the GPX data has loaded.
            val trackConfig =  viewModel.findTrackConfigFrom(viewModel.gpxDict!!.validTracks, viewModel.gpxDict!!.trackConfiguration)
            // no matching track config yet
            if (trackConfig?.trackName == null && getBindingNullable() != null) {

                // When circuits cannot be created, the apply button opens the options sheet
                // instead. Otherwise it keeps saveButtonClick, which goes to the track wizard when
                // no configuration matches.
                if (viewModel.canCreateCircuitTrackConfigs != true) {
                    applyButton.setOnClickListener { moreOptionsButtonAction() }
                }
                applyButton.isEnabled = true
                applyButton.visibility = View.VISIBLE
                applyButton.text = getString(R.string.create_new_track)
                noLapDataTxt.visibility = View.GONE
                applyButtonLoadingView.visibility = View.GONE
                selectedTrackLabel.text = getString(R.string.no_matching_track)
            }
        }
    }

    // This runs after the readings were uploaded or deliberately skipped. In the skip case it
    // builds a sync table row locally and logs the event payload that would describe it. Then it
    // listens to persisted notifications, passing each one to didGetStageOneStatusUpdate, and
    // starts the auto-refresh timer. Both of these end in loadSyncTableRow, so the screen moves on
    // whether or not push notifications arrive.
    internal fun bkUploadSuccessOrSkip(success: Boolean, ktmSkippedUpload: Boolean = false) {
        Timber.d("NZN_QS: uploadSessionReadings: did upload readings for session?: $success or skipped ${this.isKTM}")
        if (ktmSkippedUpload) {
            viewModel.syncTableRow = viewModel.createSyncTableRow(viewModel.bkReadingsUploadFileName)
            val jsonObject = mapOf(
                    "userId" to LPSessionManager.ktmCustomerID,
                    "syncId" to viewModel.offlineSess!!.deviceUDID + viewModel.offlineSess!!.startTimestamp,
                    "event" to "rawDataCreated",
                    "timestamp" to viewModel.syncTableRow!!.syncStartedTimestamp
            )
            Timber.d("NZN_DEBUG: ktm bkreadings no upload test request: ${JSONObject(jsonObject).toString()}")
        }
        // The UPLOADED stage is only persisted while the fragment is visible.
        if (isFragmentVisibile) {
            advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.UPLOADED)
        }
        LPNotificationHandler.persistedNotifications.observe(viewLifecycleOwner) { notifications ->
            notifications?.forEach { didGetStageOneStatusUpdate(it) }
        }
        viewModel.startBKAutoRefreshTimer { autoRefreshHandler() }
    }

    // This always returns true, so the upload branch in getBKReadings depends only on there being
    // more than one reading.
    internal fun canSelectedSessBeUploaded(): Boolean {
        return true
    }

    // Removes every marker this screen added, then replaces the list so that later additions start
    // empty.
    private fun clearMapMarkers() {
        for (m in viewModel.markers) {
            m?.remove()
        }
        viewModel.markers = mutableListOf()
    }

    // Runs the helper inside a coroutine tied to the fragment's lifecycle and passes it
    // delayMillis, which is 750 by default. Both option sheets call this right after showing
    // themselves.
    fun displayCircuitTrackCongifCreationImpossibleAlert(delayMillis: Long? = 750) {
        lifecycleScope.launch {
            displayCircuitTrackCongifCreationImpossibleAlertDelayed(delayMillis, this@AbstractQuickSyncFragment)
        }
    }

    // Clears the chart and hides the stats first, so every early return leaves an empty chart.
    // startIdx and endIdx index into bpms, and endIdx is exclusive because of subList. The minimum
    // ignores zero readings while the maximum covers all of them. For example, the lap values [0,
    // 120, 150] show a minimum of 120 and a maximum of 150.
    internal fun doHeartRateChart(bpms: List<UInt>?, startIdx: Int, endIdx: Int) {
        Timber.d("NZN_DEBUG: doHeartRateChart bpms.size ${bpms?.size} startIdx $startIdx endIdx $endIdx")
        heartRateChartView.setHeartRateData(listOf())
        heartRateStatsView.visibility = View.GONE
        bpms?.let {
            heartRateStatsView.visibility = View.VISIBLE
            val fltArr = it.filter { value -> value > 0u }
            // If the session has no positive rate at all, the stats view stays visible but is
            // never filled in.
            if (fltArr.isEmpty()) return
            // startIdx must lie within bpms, and endIdx may equal the size, as subList accepts it.
            if (startIdx < 0 || startIdx > bpms.lastIndex) return else if (endIdx < 0 || endIdx > bpms.size) return
            if (it.subList(startIdx, endIdx).isNotEmpty()) {
                val lapBpms = it.subList(startIdx, endIdx)
                // nothing to draw when every rate of this lap is 0
                if (lapBpms.all { bpm -> bpm == 0u }) {
                    return
                }

                val minVal = lapBpms.filter { bpm -> bpm > 0u }
                    .minOrNull() ?: 0
                val maxVal = lapBpms.maxOrNull() ?: 0
                heartRateStatsView.text = getString(R.string.heart_rate_spec, minVal, maxVal)
                heartRateChartView.setHeartRateData(lapBpms)
            }
        }
    }

    internal fun doneButtonAction() {
        dismiss()
    }

    internal fun fixGpsButtonClick() {
        if (!isKTM) {
            badGpsButton!!.animateViewClick()
            lifecycleScope.launchHelpdesk(HelpdeskKeywords.IMPROVE_GPS, requireContext(), Firebase.analytics)
        }
    }

    // This is called from a Dispatchers.Default coroutine. File loading and point filtering run
    // there, and every UI step is moved to Main with withContext. After the upload branch, it
    // fills coordinates with the readings, skipping jumps and duplicates, and collects the lap
    // times. The results are handed to getBKReadingsFinish on Main.
    @SuppressLint("SetTextI18n")
    internal suspend fun getBKReadings(selectedSession: BKOfflineSession) {
        val readings = LPPersistSessions.loadReadingsDataJSON(selectedSession.readingsFile)
        // With readings missing or only one point, the else branch shows the no-upload state and
        // stops. There is not enough data for a route.
        if (readings != null && readings.size > 1 && canSelectedSessBeUploaded()) {
            if (!isKTM) {
                withContext(Dispatchers.Main) { getBKReadingsKtmOff(this@AbstractQuickSyncFragment) }
                // for a CCU accessory, also upload its ext readings file if there is one
                if (LPAccessory.isDeviceCCUAccessoryType(selectedSession.deviceUDID)) {
                    viewModel.uploadSessionReadingsExtIfExists { getBKReadingsCcu(this@AbstractQuickSyncFragment) }
                }
                viewModel.setTmpDebugHintInt(QuickSyncDebugHint.SHOULD_NOT_BE_HERE)
                // The third argument is a withContext call. Kotlin evaluates it first, so
                // getBKReadingsUpload runs on Main before uploadBKReadings is called, and its
                // result is what gets passed. The completion is reported through
                // getBKReadingsOnUpload.
                viewModel.uploadBKReadings(readings, { didUploadSessionSuccess -> getBKReadingsOnUpload(this@AbstractQuickSyncFragment, didUploadSessionSuccess) }, withContext(Dispatchers.Main) { getBKReadingsUpload(this@AbstractQuickSyncFragment) })
            } else {
                withContext(Dispatchers.Main) { getBKReadingsKtm(this@AbstractQuickSyncFragment) }
            }
        } else {
            withContext(Dispatchers.Main) { getBKReadingsNoUpload(this@AbstractQuickSyncFragment) }
            if (readings == null || readings.size <= 1) {
                return
            }
        }

        viewModel.bpms = mutableListOf()
        var prevLoc: Location? = null
        for (r in readings) {
            viewModel.bpms!!.add(r.BPM)
            val latLon = LatLng(r.lat, r.lon)
            val location = Location("").apply {
                latitude = latLon.latitude
                longitude = latLon.longitude
            }

            if (prevLoc != null) {

                // skip jumps over 1 km and near-duplicate points
                val distance = location.distanceTo(prevLoc)
                if (distance > 1000) {
                    Timber.d("NZN_QS: distance > 1000")
                    prevLoc = location
                    continue
                }
                if (distance <= 0.01) {
                    continue
                }
                // Points are only added when there is a previous location, so the first reading
                // only seeds prevLoc.
                if (coordinates.size <= 150000) coordinates.add(latLon) else continue
                // only limits what gets displayed
                if (coordinates.size > 150000) {
                    Timber.d("\n\n\nWE HAVE OVER 2 hours of data here, so let's not show all of this.  This just truncates what gets displayed, not what gets uploaded\n\n\n")
                }
            }
            prevLoc = location
        }

        var idx = 0
        var lastReadingIdx = readings.lastIndex
        // Float.MAX_VALUE acts as the starting minimum. With no laps it is passed on unchanged.
        var fastestLapTimeS = Float.MAX_VALUE
        val lapTimeArray = mutableListOf<Double>()
        for (l in selectedSession.laps) {
            lapTimeArray.add(l.lapTime)
            if (l.lapTime < fastestLapTimeS) {
                fastestLapTimeS = l.lapTime.toFloat()
            }
        }
        withContext(Dispatchers.Main) {
            getBKReadingsFinish(lapTimeArray, idx, selectedSession, lastReadingIdx, this@AbstractQuickSyncFragment, fastestLapTimeS, readings)
        }
    }

    // Loads the persisted sessions and picks the one matching selectedSessionID. The selected
    // session is not filtered by stage. Without a match, it falls back to a copy of the newest
    // session that is not SKIPPED or TRACK_APPLIED. If nothing is found, the apply button turns
    // into a dismiss button. Together with onMapReady, the readings load starts once both the
    // session and the map exist, whichever of them comes second.
    @SuppressLint("SetTextI18n")
    fun initSelectedSess() {
        // If the sessions file cannot be loaded, this returns without changing the UI, so the
        // button keeps its loading state.
        val bkSessions = LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename) ?: return
        val selectedId = selectedSessionID
        val selectedSession = if (selectedId != null) {
            bkSessions.firstOrNull { it.sessionID == selectedId }
        } else {
            null
        }
        val remainingSessions = bkSessions.filter {
            it.processingStage != BKOfflineSession.ProcessingStage.SKIPPED && it.processingStage != BKOfflineSession.ProcessingStage.TRACK_APPLIED
        }
        Timber.d("NZN_QS: ${remainingSessions.size} BK OFFLINE SESSIONS LEFT")
        // fall back to a copy of the most recent remaining session
        viewModel.offlineSess = selectedSession ?: remainingSessions.maxByOrNull { it.startTimestamp }?.copy()
        if (viewModel.offlineSess == null) {
            Timber.d("NZN_QS: ERROR! Should not be possible")
            applyButton.text = getString(R.string.data_unavailable)
            applyButton.setOnClickListener { dismiss() }
            applyButtonLoadingView.visibility = View.GONE
            return
        }
        description.text = getString(R.string.auto_laps_tracked, LPAccessory.getDeviceTypeString(viewModel.offlineSess!!.deviceUDID))
        if (mapReady) {
            Timber.d("NZN_QS: getBKReadings() in initSelectedSess()")
            viewModel.setTmpDebugHintInt(QuickSyncDebugHint.INIT_SELECTED_SESS)
            // Loading runs off the main thread because getBKReadings reads files and walks every
            // reading.
            lifecycleScope.launch(Dispatchers.Default) {
                viewModel.offlineSess?.let { getBKReadings(it) }
            }
        }
    }

    abstract fun launchTW(activity: FragmentActivity, trackWizardParams: TrackWizardParameters)

    // Moves to the next valid track, wrapping at the end. With 3 valid tracks, index 2 becomes 3
    // and is reset to 0. The chosen track name is written into gpxDict.trackConfiguration so the
    // lookup and the later save both use it.
    private fun nextTrackButtonAction() {
        viewModel.selectedValidTrackIdx += 1
        if (viewModel.selectedValidTrackIdx >= viewModel.gpxDict!!.validTracks.size) {
            viewModel.selectedValidTrackIdx = 0
        }
        viewModel.gpxDict!!.trackConfiguration = viewModel.gpxDict!!.validTracks[viewModel.selectedValidTrackIdx].trackName
        val trackConfig = viewModel.findTrackConfigFrom(
            viewModel.gpxDict!!.validTracks,
            viewModel.gpxDict!!.trackConfiguration
        )
        trackConfig?.let { renderTrackConfiguration(it) }
    }

    // Builds the limited-features sheet. With several valid tracks it offers to reload the
    // recommended one. Otherwise it offers circuit creation, or a disabled entry when creation is
    // not allowed. In that case alertNum is 1, and the explanatory alert is raised after the sheet
    // is shown.
    private fun noLeaderboardBtnClick() {
        noLeaderboardsBtn.animateViewClick()
        var alertNum = 0
        var options: MutableList<BottomSheetFragment.MenuOption> = mutableListOf()

        if (viewModel.gpxDict!!.validTracks.size > 1) {
            alertNum = 0
            options.add(
                BottomSheetFragment.MenuOption(
                    getString(R.string.use_recommended_track), colorType = MenuOptionColorType.SPECIAL,
                    callback = {
                        loadGpxDicts()
                    })
            )
        } else {
            if (viewModel.canCreateCircuitTrackConfigs != true) {
                options.add(
                    BottomSheetFragment.MenuOption(
                        getString(R.string.create_circuit_impossible),
                        colorType = MenuOptionColorType.DISABLED
                    )
                )
                alertNum = 1
            } else {
                alertNum = 0
                options.add(
                    BottomSheetFragment.MenuOption(
                        getString(R.string.create_new_circuit),
                        colorType = MenuOptionColorType.SPECIAL,
                        callback = {
                            navigateToTrackWizard()
                        })
                )
            }
        }

        val bottomSheet = BottomSheetFragment.newInstance(
            isKTM,
            getString(R.string.limited_features),
            getString(R.string.limited_features_desc),
            options,
            getString(R.string.ok)
        )
        bottomSheet.show(childFragmentManager, "dialog")

        if (alertNum == 1) {
            displayCircuitTrackCongifCreationImpossibleAlert()
        }
    }

    // Shown when loading the sync table row fails. The title and the first part of the message are
    // the same network-problem text.
    internal fun postStage2RowFailureHandler() {
        DialogHelper.displayDialog(
            requireActivity(),
            primaryButtonText = getString(R.string.network_problem),
            message = getString(R.string.network_problem) + " " + getString(R.string.please_try_again),
            isKTM = isKTM
        )
    }

    // Puts the apply button into a disabled loading state and rebuilds selectedTracksForGpxFile.
    // If a configuration name is set, it is stored under the GPX file URL before the GPX data is
    // reloaded. A blank name stores no entry.
    private fun reloadGpxDictsAfterTrackCreate() {
        applyButton.isEnabled = false
        applyButton.alpha = 0.3f
        applyButton.text = getString(R.string.loading)
        applyButtonLoadingView.visibility = View.GONE
        viewModel.selectedTracksForGpxFile = mutableMapOf()
        if (viewModel.gpxDict?.trackConfiguration?.isNotBlank() == true) {
            viewModel.selectedTracksForGpxFile!![viewModel.gpxDict!!.fileURL!!] =
                viewModel.gpxDict!!.trackConfiguration!!
        }
        loadGpxDicts()
    }

    // Posts the track-used, lap-count and session events through lpInterface, which is skipped
    // when it is null. It then disables the apply button and saves the configuration with the
    // given leaderboard answer string. saveTrackConfigSuccess or saveTrackConfigFailure is called
    // with this fragment afterwards.
    internal fun saveAppliedTrackWithLeaderboardConfirmation(confirmationForLeaderboard: String) {
        val lpCon = lpInterface
        lpCon?.postEventNotification(
            EventNotification.EXISTING_TRACK, viewModel.gpxDict!!.trackConfiguration!!
        )
        lpCon?.postEventNotification(
            EventNotification.NUMBER_LAPS_TRACKED, lapBars.getNumLaps()
        )
        lpCon?.postEventNotification(EventNotification.NUMBER_SESSION_TRACKED)
        applyButton.isEnabled = false
        applyButton.alpha = 0.3f
        viewModel.saveTrackConfig(confirmationForLeaderboard, { saveTrackConfigSuccess(this) },
            { saveTrackConfigFailure(this) })
    }

    // Without a matching configuration, the user is sent to the track wizard. Names starting with
    // QUICK-Session, in any letter case, are saved as not applicable. Without leaderboard consent,
    // the answer is NO followed by ::: and the auth email. With consent, the user is asked first
    // through the confirmation dialog.
    private fun saveButtonClick() {
        if (viewModel.findTrackConfigFrom(
                viewModel.gpxDict!!.validTracks,
                viewModel.gpxDict!!.trackConfiguration
            ) == null
        ) {
            navigateToTrackWizard()
        } else {
            // quick sessions have no leaderboard
            if (viewModel.gpxDict!!.trackConfiguration!!.startsWith("QUICK-Session", true)) {
                saveAppliedTrackWithLeaderboardConfirmation(LeaderboardConfirmation.NOT_APPLICABLE.value)
                return
            }
            if (!LPSessionManager.leaderboardConsentIsGranted) {
                saveAppliedTrackWithLeaderboardConfirmation(LeaderboardConfirmation.NO.value + ":::" + LPSessionManager.authEmail)
            } else {
                showConfirmLeaderboardView()
            }
        }
    }

    // Builds the dialog sentence from the label text of the best lap and the track's stats. When
    // the track already has valid laps, the sentence also gives the current best time in standard
    // lap format. Otherwise it uses the first-best wording.
    private fun showConfirmLeaderboardView() {
        val gpxDict = viewModel.gpxDict!!
        val trackName = gpxDict.trackConfiguration
        val lastLapTime = bestLapTimeLabel.text
        // the sentence depends on whether this track already has valid laps
        val tcStats = gpxDict.trackHotlapStats[trackName]
        var bestTimeSentence = ""
        val numSegsInTrack = tcStats?.ofTotalValidLaps ?: 0
        bestTimeSentence = if (numSegsInTrack > 0) {
            getString(
                R.string.leaderboard_current_best,
                trackName,
                lastLapTime,
                LPFrameworkUtils.standardLapTimeFormatFrom(
                    gpxDict.trackHotlapStats[trackName]!!.bestTimeSoFar!!
                )
            )
        } else {
            getString(R.string.leaderboard_first_best, trackName, lastLapTime)
        }

        val dialog =
            ConfirmLeaderboardDialog(
                isKTM,
                requireContext(),
                confirmLeaderboardInteraction,
                bestTimeSentence
            )
        dialog.show()
    }

    // requireActivity throws without an activity, so the dialog is skipped when the fragment is
    // detached.
    internal fun showNoLapsFoundAlert() {
        if (activity != null) {
            DialogHelper.displayDialog(
                requireActivity(),
                primaryButtonText = getString(R.string.no_laps_found),
                message = getString(R.string.lap_data_not_found),
                leftButtonText = getString(R.string.ok), isKTM = isKTM
            )
        }
    }

    // Any running animation is cleared first, so the pulse restarts from the beginning each time
    // the warning is shown again.
    internal fun startBadGpsAnimation() {
        val blink = AnimationUtils.loadAnimation(context, R.anim.scale_xy_100_125_100)
        badGPSWarningSymbol?.clearAnimation()
        badGPSWarningSymbol?.startAnimation(blink)
    }

    // Must run after viewLifecycleOwner exists, so it is called from onSafeViewCreated. The GPS
    // warning only applies outside KTM mode, and the debug hint text only inside it.
    private fun subscribeObservers() {
        if (!isKTM) {
            viewModel.fixGPSWarning.observe(viewLifecycleOwner) { showWarning ->
                badGpsButton?.visibility = if (showWarning == true) View.VISIBLE else View.GONE
                if (showWarning == true) {
                    startBadGpsAnimation()
                }
            }
        }

        if (isKTM) {
            viewModel.tmpDebugHintInt.observe(viewLifecycleOwner) { hint ->
                tmpDebug?.text = hint?.toString()
            }
        }
    }

    // The linked-user count and its label stay hidden in KTM mode even when the leaderboard is
    // visible. The no-leaderboards button always shows the opposite of the counts.
    private fun toggleLeaderboardInfo(isVisible: Boolean) {
        linkedUsersCountLabel.visibility = if (isVisible && !isKTM) View.VISIBLE else View.GONE
        linkedUsersCountLabelTxt.visibility = if (isVisible && !isKTM) View.VISIBLE else View.GONE
        allUsersCountLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        allUsersCountLabelTxt.visibility = if (isVisible) View.VISIBLE else View.GONE
        noLeaderboardsBtn.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    // This is the track wizard's result. A null track clears the configuration name, so the reload
    // stores no preselected track.
    fun didFinishCreatingPermanentTrack(permanentTrack: TrackConfiguration?) {
        if (permanentTrack == null) {
            viewModel.gpxDict!!.trackConfiguration = ""
        } else {
            viewModel.gpxDict!!.trackConfiguration = permanentTrack.trackName
        }
        reloadGpxDictsAfterTrackCreate()
    }

    // Asks for confirmation. Only the left, highlighted button calls deleteConfirmed with this
    // fragment.
    fun deleteButtonAction() {
        DialogHelper.displayDialog(requireActivity(), primaryButtonText = getString(R.string.delete), message = getString(R.string.delete_confirmation), leftButtonText = getString(R.string.permanently_delete), rightButtonText = getString(R.string.nevermind), isKTM = isKTM, leftButtonHighlight = true, leftButtonTapAction = { deleteConfirmed(this) })
    }

    // Persists the SKIPPED stage before dismissing. onStop then sees a finished stage and does not
    // advance it again.
    fun dismissButtonAction() {
        advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.SKIPPED)
        dismiss()
    }

    fun displayFailedUploading() {
        applyButtonLoadingView.visibility = View.GONE
        applyButton.isEnabled = false
        applyButton.alpha = 0.3f
        applyButton.text = getString(R.string.failed_uploading)
    }

    // Needs at least two points. It puts a start pin on the first point and draws the whole route
    // as a thin polyline at z-index 98, below the reference lines drawn later. It then fits the
    // camera to the route's bounding box.
    fun drawLap(coords: List<LatLng>) {
        if (coords.size <= 1) {
            return
        }

        val pinDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.circle_map_start_point)
        val pinBitmap = pinDrawable!!.toBitmap()
        viewModel.markers.add(map.addMarker(MarkerOptions().anchor(0.5f, 0.5f).position(coords.first()).icon(BitmapDescriptorFactory.fromBitmap(pinBitmap))))

        val polyLineOptions = PolylineOptions()
        polyLineOptions.addAll(coords)
        polyLineOptions.color(KTMThemeHelper.qsPolyLineEntireSessionColor)
        // Width is 0.75 dp converted to pixels, so a density of 3 gives 2.25 px.
        polyLineOptions.width(0.75f * LPSessionManager.appContext.resources.displayMetrics.density)
        viewModel.polyline = map.addPolyline(polyLineOptions)
        viewModel.polyline?.zIndex = 98f
        // The box starts as the first point and grows to every point's minimum and maximum
        // latitude and longitude.
        val mapBounds = GeographicBounds(coords.first().latitude, coords.first().longitude, coords.first().latitude, coords.first().longitude)
        for (c in coords) {
            if (c.latitude > mapBounds.topRightLat) {
                mapBounds.topRightLat = c.latitude
            }
            if (c.latitude < mapBounds.bottomLeftLat) {
                mapBounds.bottomLeftLat = c.latitude
            }
            if (c.longitude > mapBounds.topRightLon) {
                mapBounds.topRightLon = c.longitude
            }
            if (c.longitude < mapBounds.bottomLeftLon) {
                mapBounds.bottomLeftLon = c.longitude
            }
        }
        map.setMaxZoomPreference(20f)
        val boundingRect = LatLngBounds(LatLng(mapBounds.bottomLeftLat, mapBounds.bottomLeftLon), LatLng(mapBounds.topRightLat, mapBounds.topRightLon))
        // Uses 14 px padding around the route. Zoom is capped at 20 just before, so a very short
        // route does not zoom in further.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundingRect, 14))

    }

    // Leaves the apply button disabled with the network-problem text and shows a dialog pointing
    // the user to check the connection or get help.
    fun loadGpxDictFailure() {
        applyButton.text = getString(R.string.network_problem)
        applyButton.isEnabled = false
        applyButton.alpha = 0.3f
        applyButtonLoadingView.visibility = View.GONE
        DialogHelper.displayDialog(requireActivity(), primaryButtonText = getString(R.string.network_problem), message = getString(
            R.string.network_problem_desc,
            getString(LPR.string.check_your_connection_or_get_help)
        ), leftButtonHighlight = false, isKTM = isKTM)
    }

    // Does nothing until stage one has completed. In that case it clears
    // alreadyLoadingSyncTableRow so the next refresh can try again. On success, the track index is
    // reset to 0 and the configuration matching gpxDict is rendered. When nothing matches, nothing
    // is rendered.
    open fun loadGpxDicts() {
        if (!stageOneIsComplete()) {
            Timber.d("NZN_QS: loadGpxDicts called, but stage one still processing... so exiting")
            viewModel.alreadyLoadingSyncTableRow = false
            viewModel.setTmpDebugHintInt(QuickSyncDebugHint.STAGE_ONE_STILL_PROCESSING)
            return
        }

        viewModel.loadGpxDicts(1, {
            viewModel.selectedValidTrackIdx = 0
            viewModel.gpxDict?.let {
                val trackConfig: TrackConfiguration? = viewModel.findTrackConfigFrom(
                    it.validTracks,
                    it.trackConfiguration
                )
                trackConfig?.let { tc ->
                    renderTrackConfiguration(tc)
                }
            }
        }, { loadGpxDictFailure() })
    }

    // A notification applies only when its deviceUDID and its timestamp, parsed from a string to a
    // Long, equal those of the current sync table row. A timestamp that is not a string never
    // matches. syncTableRow must already be set, which bkUploadSuccessOrSkip and the upload flow
    // ensure before observing.
    fun didGetStageOneStatusUpdate(notification: LPNotification) {
        if (notification.data["deviceUDID"] == viewModel.syncTableRow!!.deviceUDID && (notification.data["timestamp"] as? String)?.toLongOrNull() == viewModel.syncTableRow!!.timestamp) {
            Timber.d("NZN_QS: BKModalTrackConfigViewController got notification for didGetStageTwoStatusUpdate for sync ${notification.data}")
            loadSyncTableRow()
        } else {
            Timber.d("NZN_QS: BKModalTrackConfigViewController got notification for didGetStageOneStatusUpdate but for wrong sync so doing nothing... ${notification.data}")
        }
    }

    // alreadyLoadingSyncTableRow keeps overlapping refreshes from the timer and notifications from
    // starting a second load. On success the load goes on to loadGpxDicts, and on failure it shows
    // the network dialog.
    fun loadSyncTableRow() {
        if (viewModel.alreadyLoadingSyncTableRow) {
            Timber.d("NZN_QS: already loading LPSyncTableRow table row, so exiting")
            viewModel.setTmpDebugHintInt(QuickSyncDebugHint.ALREADY_LOADING_SYNC_TABLE_ROW)
            return
        } else {
            Timber.d("NZN_QS: loadSyncTableRow()")
        }
        viewModel.alreadyLoadingSyncTableRow = true
        viewModel.loadSyncTableRow({ loadGpxDicts() }, { postStage2RowFailureHandler() })
    }

    // The circuit option is only offered while the session is in HAS_TRACK_OPTIONS. When creation
    // is not allowed, it appears disabled and the alert follows. Viewing later and deleting are
    // always offered.
    open fun moreOptionsButtonAction() {
        val trackConfig = viewModel.offlineSess?.processingStage
        var alertNum = 0
        var options: MutableList<BottomSheetFragment.MenuOption> = mutableListOf()
        if (trackConfig == BKOfflineSession.ProcessingStage.HAS_TRACK_OPTIONS) {
            if (viewModel.canCreateCircuitTrackConfigs != true) {
                options.add(
                    BottomSheetFragment.MenuOption(
                        getString(R.string.create_circuit_impossible), colorType = MenuOptionColorType.DISABLED
                    )
                )
                alertNum = 1
            } else {
                options.add(
                    BottomSheetFragment.MenuOption(
                        getString(R.string.create_circuit_track),
                        colorType = MenuOptionColorType.SPECIAL,
                        callback = {
                            navigateToTrackWizard()
                        })
                )
            }
        }

        options.add(
            BottomSheetFragment.MenuOption(
                getString(R.string.view_later_past_syncs),
                colorType = MenuOptionColorType.SPECIAL,
                callback = {
                    doneButtonAction()
                })
        )

        options.add(
            BottomSheetFragment.MenuOption(
                getString(R.string.permanently_delete), colorType = MenuOptionColorType.NORMAL,
                callback = {
                    deleteButtonAction()
                }
            )
        )

        val bottomSheet = BottomSheetFragment.newInstance(
            isKTM,
            getString(R.string.advanced_options),
            menuItems = options,
            dismissText = getString(R.string.nevermind)
        )
        bottomSheet.show(childFragmentManager, "dialog")

        if (alertNum == 1) {
            displayCircuitTrackCongifCreationImpossibleAlert()
        }
    }

    // Launches the track wizard unless a fragment tagged TrackWizardFragment is already visible,
    // so repeated taps open it once. The parameters need gpxDict with a file URL and the sync
    // table row to be loaded.
    open fun navigateToTrackWizard() {
        val t = "TrackWizardFragment"
        val fragment =
            requireActivity().supportFragmentManager.findFragmentByTag(t)
        if (fragment == null || !fragment.isVisible) {
            launchTW(
                requireActivity(), TrackWizardParameters(
                isKTM,
                TrackType.CIRCUIT,
                viewModel.gpxDict!!.startDate.toFloat(),
                coordinates,
                viewModel.gpxDict!!.fileURL!!,
                viewModel.syncTableRow!!.deviceUDID
            ))
        }
    }

    // The dialog cannot be cancelled by back or by an outside tap, so it only closes through the
    // screen's own buttons or in onStop.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setOnShowListener { dialogInterface ->
            onShowCallback()
            // open the bottom sheet fully expanded
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    // Removes the map views and stops and clears the map if it was ever set, before the base class
    // tears the view down.
    override fun onDestroyView() {
        mapContainer.removeAllViews()
        if (::map.isInitialized) {
            map.stopAnimation()
            map.clear()
        }
        badGPSWarningSymbol?.clearAnimation()
        super.onDestroyView()
    }

    // Sets a satellite map without the toolbar or compass. If a session is already chosen, reading
    // waits for the map container's layout, so that drawLap can fit the camera to a measured view.
    override fun onMapReady(googleMap: GoogleMap) {
        Timber.d("NZN_QS: onMapReady")
        map = googleMap
        map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        mapReady = true
        // load the selected session once the map container has been laid out
        viewModel.offlineSess?.let {
            Timber.d("NZN_QS: getBKReadings() in onMapReady()")
            viewModel.setTmpDebugHintInt(QuickSyncDebugHint.ON_MAP_READY)
            mapContainer.doOnLayout { _ ->
                lifecycleScope.launch(Dispatchers.Default) {
                    getBKReadings(it)
                }
            }
        }
    }

    // Swaps the HD tile overlay, updates the leaderboard counts and the apply button, then draws
    // the reference lines, the gate pins and the lap bars for the configuration. The button and
    // label state follow the configuration named in gpxDict, not necessarily the argument.
    // Z-indices stack the layers: the session at 98, the fast-lap line at 99, the average line at
    // 100, and its background at 101.
    fun renderTrackConfiguration(trackConfig: TrackConfiguration) {
        Timber.d("NZN_TC: renderTrackConfiguration()")
        tileOverlay?.remove()
        val hdTrackMap =
            viewModel.gpxDict!!.hdTrackMaps[trackConfig.hdTrackMap]
        addTileOverlay(hdTrackMap)
        nextTrackButton.visibility =
            if (viewModel.gpxDict!!.validTracks.size > 1) View.VISIBLE else View.GONE
        trackStatsView.visibility = View.VISIBLE
        val trackConfig2 =  viewModel.findTrackConfigFrom(
            viewModel.gpxDict!!.validTracks,
            viewModel.gpxDict!!.trackConfiguration ?: ""
        )
        // Quick-session configurations, matched by a case-insensitive prefix, show no leaderboard
        // counts, and their session count reads n/a.
        if (trackConfig2?.trackName != null && !trackConfig2.trackName!!.startsWith(
                getString(R.string.quick_session), true
            )
        ) {
            toggleLeaderboardInfo(true)
            // The linked-users label shows the size of allLinkedUsersAtTracks, the all-users label
            // shows ofTotalValidLaps, and the sessions label shows ofDistinctDevices. When there
            // are no stats, the sessions label falls back to the linked-user count.
            val users = trackConfig.allLinkedUsersAtTracks
            val userCount = users?.size
            val trackHLStatsForConfig = viewModel.gpxDict!!.trackHotlapStats[trackConfig.trackName]
            var linkedUserCount: Int? = userCount
            var allUserCount = 0
            trackHLStatsForConfig?.let { tcStat ->
                linkedUserCount = tcStat.ofDistinctDevices ?: 0
                tcStat.ofTotalValidLaps?.let { allUserCount = it }
            }
            linkedUsersCountLabel.text = userCount?.toString() ?: "0"
            allUsersCountLabel.text = allUserCount.toString()
            allLeaderboardSessionsCountLabel.text = linkedUserCount?.toString() ?: "0"
        } else {
            toggleLeaderboardInfo(false)
            allLeaderboardSessionsCountLabel.text = getString(R.string.n_a)
        }
        if (trackConfig2?.trackName != null) {
            applyButton.isEnabled = true
            applyButton.alpha = 1f
            applyButton.text = getString(R.string.apply_track_config)
            applyButtonLoadingView.visibility = View.GONE
            selectedTrackLabel.text = trackConfig2.trackName
        } else {
            if (viewModel.canCreateCircuitTrackConfigs != true) {
                applyButton.setOnClickListener { moreOptionsButtonAction() }
            }
            applyButton.isEnabled = true
            applyButton.alpha = 1f
            applyButton.text = getString(R.string.create_new_track)
            applyButtonLoadingView.visibility = View.GONE
            selectedTrackLabel.text = getString(R.string.no_matching_track)
        }

        viewModel.autoRefLine?.remove()
        // The stats panel's width is only known after layout, so drawing waits for it. The right
        // map padding leaves room for the panel: a panel 300 px wide gives a right padding of 328
        // px.
        viewModel.fastLapSimplifiedRoutes[trackConfig.trackName]?.let { options ->
            trackStatsView.doOnLayout { statsView ->
                viewModel.autoRefLine = map.addPolyline(options.line)
                viewModel.autoRefLine?.zIndex = 99f
                map.setPadding(14, 14, statsView.width + 28, 14)
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(options.boundingRect, 0))
            }
        }
        viewModel.avgLapRoutes[trackConfig.trackName]?.let { options ->
            trackStatsView.doOnLayout { _ ->
                viewModel.avgAutoRefLine?.remove()
                viewModel.avgAutoRefLineBG?.remove()
                viewModel.avgAutoRefLine = map.addPolyline(options.line)
                options.lineBG?.let { viewModel.avgAutoRefLineBG = map.addPolyline(it) }
                viewModel.avgAutoRefLine?.zIndex = 101f
                if (options.lineBG != null) {
                    viewModel.avgAutoRefLineBG?.zIndex = 100f
                }
            }
        }
        // the start/finish pin sits at the middle gate coordinate; its orientation is the
        // negated slope between the two gate ends: -((b.lat - a.lat) / (b.lon - a.lon))
        val pinPointCoord = LatLng(
            trackConfig.startingLine[2].pinPoint!!.lat,
            trackConfig.startingLine[2].pinPoint!!.lon
        )
        // For example, gate ends at latitude 0, longitude 0 and latitude 1, longitude 2 give a
        // slope of 0.5, so the pin is rotated with -0.5.
        val startFinishOrientationVector =
            (-((trackConfig.startingLine[1].latitude - trackConfig.startingLine[0].latitude) / (trackConfig.startingLine[1].longitude - trackConfig.startingLine[0].longitude))).toFloat()

        clearMapMarkers()
        // A missing isCircuit counts as 0. Any other content marks a circuit, shown with one
        // combined start/finish pin. Otherwise separate start and finish pins are placed.
        if ((trackConfig.isCircuit?.jsonPrimitive?.content ?: "0") != "0") {
            val pinBitmap = KTMThemeHelper.getStartFinishBitmap(requireContext(), startFinishOrientationVector)
            viewModel.markers.add(
                map.addMarker(
                    MarkerOptions().anchor(0.5f, 0.5f).position(pinPointCoord).icon(pinBitmap)
                )
            )
        } else {
            // separate start and finish lines
            val leftStartPinBitmap = KTMThemeHelper.getStartFinishBitmap(requireContext(), startFinishOrientationVector, true)
            viewModel.markers.add(
                map.addMarker(
                    MarkerOptions().anchor(0.5f, 0.5f).position(pinPointCoord).icon(leftStartPinBitmap)
                )
            )

            val rightFinishPinCoord = LatLng(
                trackConfig.finishLine[2].pinPoint!!.lat,
                trackConfig.finishLine[2].pinPoint!!.lon
            )
            val finishOrientationVector =
            (-((trackConfig.finishLine[1].latitude - trackConfig.finishLine[0].latitude) / (trackConfig.finishLine[1].longitude - trackConfig.finishLine[0].longitude))).toFloat()
            val rightFinishPinBitmap = KTMThemeHelper.getStartFinishBitmap(requireContext(), finishOrientationVector)
            viewModel.markers.add(
                map.addMarker(
                    MarkerOptions().anchor(0.5f, 0.5f).position(rightFinishPinCoord).icon(rightFinishPinBitmap)
                )
            )
        }
        // numbered pins for the segment gates
        var segNum = 0
        if (trackConfig.segments != null) {
            for (seg in trackConfig.segments!!) {
                segNum += 1
                val segPinCoord = LatLng(
                    (seg.coords[2]).pinPoint!!.lat,
                    (seg.coords[2]).pinPoint!!.lon
                )
                val pinBitmap = KTMThemeHelper.getSegmentGateBitmap(requireContext(), segNum)
                viewModel.markers.add(
                    map.addMarker(
                        MarkerOptions().anchor(0.5f, 0.5f).position(segPinCoord).icon(pinBitmap)
                    )
                )
            }
        }

        trackConfig.validCrossings?.let { validCrossings ->
            var finishIdx = viewModel.bpms?.lastIndex ?: 0
            var startIdx = 0
            // crossing indices are at 20 Hz, so the lap time in seconds is the index difference / 20
            val lapTimeArrS: MutableList<Float> =
                validCrossings.map { lap -> (lap[1] - lap[0]) / 20f }.toMutableList()
            trackConfig.fastestCompleteLap?.let { fastestLap ->
                val fastestLapS = (fastestLap[1] - fastestLap[0]) / 20.0
                bestLapTimeLabel.text = BKOfflineLap.standardLapTimeFormatFrom(fastestLapS)
            }
            noLapDataTxt.visibility = View.GONE
            lapBars.setLapData(lapTimeArrS.map { it.toFloat() }, lapTimeArrS.mapIndexed { index, _ -> index })
            if (validCrossings.isNotEmpty()) {
                startIdx = validCrossings.first()[0]
                finishIdx = validCrossings.last()[1]
            }
            // The 1 Hz series uses indices divided by 20 and is capped at its size. For example, a
            // range of 200 to 24200 becomes 10 to 1210.
            if (viewModel.bpms1Hz != null) {
                Timber.d("NZN_DEBUG: 1hz bpms")
                val startIdx1Hz = startIdx / 20
                val endIdx = min(viewModel.bpms1Hz!!.size, finishIdx / 20)
                doHeartRateChart(viewModel.bpms1Hz, startIdx1Hz, endIdx)
            } else if (viewModel.bpms != null) {
                Timber.d("NZN_DEBUG: 20hz bpms")
                doHeartRateChart(viewModel.bpms, startIdx, finishIdx)
            }
        }
    }

    // Sizes the sheet to 99% of the screen height, so a 2000 px screen gives 1980 px. It then
    // requests the map and puts the apply button in its disabled retrieving state. Observers and
    // click handlers are wired here, once the view exists.
    @SuppressLint("ClickableViewAccessibility")
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        Timber.d("NZN_DEBUG: selectedSessionID $selectedSessionID")
        heightEnforcement.layoutParams.height = (resources.displayMetrics.heightPixels * 0.99).toInt()
        binding.root.minimumHeight = (resources.displayMetrics.heightPixels * 0.99).toInt()
        val mapFragment = mapContainer.getFragment<SupportMapFragment>()
        mapFragment.getMapAsync(this)
        trackStatsView.visibility = View.GONE
        nextTrackButton.visibility = View.GONE
        applyButton.text = getString(R.string.retrieving_data)
        applyButton.isEnabled = false
        applyButtonLoadingView.visibility = View.VISIBLE
        subscribeObservers()
        dismissButton.setOnClickListener { dismissButtonAction() }
        moreOptionsButton.setOnClickListener { moreOptionsButtonAction() }
        nextTrackButton.setOnClickListener { nextTrackButtonAction() }
        applyButton.setOnClickListener { saveButtonClick() }
        noLeaderboardsBtn.setOnClickListener { noLeaderboardBtnClick() }
        nextTrackButton.setOnTouchListener(this)
        badGpsButton?.setOnClickListener { fixGpsButtonClick() }
        setVerticalLapBarColors()
    }

    // Sets the lap bar colours as pairs: green, dark grey and red, each passed twice.
    open fun setVerticalLapBarColors() {
        val hrOneGradient = ResourcesCompat.getColor(resources, R.color.hr_1_green, null)
        val hrTwoGradient = ResourcesCompat.getColor(resources, R.color.dark_grey, null)
        val hrFiveGradient = ResourcesCompat.getColor(resources, R.color.hr_5_red, null)
        lapBars.setBarParams(
            true,
            hrOneGradient,
            hrOneGradient,
            hrTwoGradient,
            hrTwoGradient,
            hrFiveGradient,
            hrFiveGradient
        )
    }

    // Only the last entry after the final @@@ counts, cut at its first __. For example, a status
    // ending in @@@stageTwoFinished__123 gives stageTwoFinished and returns true. A missing row or
    // status returns false.
    fun stageOneIsComplete(): Boolean {
        // stage one is done once the latest status entry reports one of these states
        if (viewModel.syncTableRow != null && viewModel.syncTableRow!!.stageOneStatus != null) {
            val status = viewModel.syncTableRow!!.stageOneStatus!!.split("@@@").last().split("__")
                .first()
            if (status == "stageOneEnatorFinished" || status == "stageTwoDeleted" || status == "stageTwoFinished") {
                return true
            }
        }
        return false
    }

    // Stops the auto-refresh, then asks the past-syncs list to refresh when there is no session
    // UDID but the row has one. An unfinished stage is persisted as SKIPPED, and after that any
    // finished stage posts a count update of -1. Because SKIPPED is set first, an interrupted
    // session also lowers the count. The dialog is then dismissed, allowing state loss, so the
    // sheet never outlives a stop.
    override fun onStop() {
        super.onStop()
        Timber.d("NZN_QS: onStop()")
        viewModel.invalidateAutoRefresh()
        // without a persisted session, ask the past syncs list to refresh for this device
        if ((viewModel.offlineSess == null || viewModel.offlineSess!!.deviceUDID == null) && viewModel.syncTableRow?.deviceUDID != null) {
            LPNotificationHandler.postPersistentNotification(
                LPNotification(
                    LPNotificationHandler.NotificationID.REFRESH_PAST_SYNCS, mapOf(
                        "deviceUDID" to viewModel.syncTableRow!!.deviceUDID!!
                    )
                )
            )
        }
        if (viewModel.offlineSess?.processingStage != null && viewModel.offlineSess?.processingStage != BKOfflineSession.ProcessingStage.TRACK_APPLIED && viewModel.offlineSess?.processingStage != BKOfflineSession.ProcessingStage.SKIPPED && viewModel.offlineSess?.processingStage != BKOfflineSession.ProcessingStage.DELETED) {
            Timber.d("NZN_QS: BKModalTrackConfigView is getting dismissed, so setting session to skipped")
            advanceSessionSyncStageTo(BKOfflineSession.ProcessingStage.SKIPPED)
        }
        if (viewModel.offlineSess != null) {
            Timber.d("NZN_QS: going to post notification to update BKOfflineSessionCountUpdated for sess ${viewModel.offlineSess}")
            if (viewModel.offlineSess!!.processingStage == BKOfflineSession.ProcessingStage.SKIPPED || viewModel.offlineSess!!.processingStage == BKOfflineSession.ProcessingStage.TRACK_APPLIED || viewModel.offlineSess!!.processingStage == BKOfflineSession.ProcessingStage.DELETED) {
                // decreases the counter of pending sessions
                LPNotificationHandler.postNotification(
                    LPNotification(
                        LPNotificationHandler.NotificationID.BKOS_COUNT_UPDATED, mapOf(
                            "update" to -1
                        )
                    )
                )
            }
        }
        dismissAllowingStateLoss()
    }

    // Delegates the press animation on alpha to Animations, and its return value decides whether
    // the touch is consumed.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return Animations.onTouchEvent(v, event, "alpha")
    }

    // Each value string is the leaderboard answer passed to saveTrackConfig. NO is sent with :::
    // and the auth email appended.
    enum class LeaderboardConfirmation(val value: String) {
        YES("YES"),
        NO("NO"),
        NOT_APPLICABLE("not applicable")
    }
}
