/*
 * Imports a parsed Gpx into navigation. import first checks for an active route recording, which
 * has to be stopped or deleted before the mode dialog appears. computeFromGpx then either sends a
 * single track straight to the route planner or to an offroad drive, or builds track names for a
 * chooser. Unnamed tracks get their names from reverse-geocoding their first and last points, and
 * the chooser opens only once all of those lookups finish. Each path ends in done(), which empties
 * the shared disposables, and results leave only through the startGpxRouteScreen and
 * startDriveWithOffroadRoute streams. import has to run first because it sets the lateinit gpx and
 * context.
 */
package com.brilabex.navi.utils.gpx

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.routetrack.RecordingState
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.tracklist.dialog.TrackListOpenDialog
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.computeBoundingBox
import com.brilabex.navi.utils.extensions.length
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.data.PolylineData
import com.brilabex.sdk.rx.search.RxReverseGeocoder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Holds one import at a time: gpx, context and importMode are overwritten by each import call and
 * are read by every later dialog callback.
 */
class GpxImporter @Inject constructor(
    private val featuresManager: FeaturesManager,
    private val mapDataModel: MapDataModel,
    private val rxReverseGeocoder: RxReverseGeocoder,
    private val resourcesManager: ResourcesManager,
    private val cameraManager: CameraManager,
    private val settingsManager: SettingsManager,
    private val viewObjectModel: ViewObjectModel,
    internal val routeTrackRepository: RouteTrackRepository,
    private val licenseManager: LicenseManager
) {

    private lateinit var gpx: Gpx
    private lateinit var context: Context

    // 0: open in the route planner, 1: offroad navigation
    private var importMode: Int? = null

    /**
     * Set once the feature check passes and cleared by done(), so it stays true while a
     * multi-track chooser or the show-all map view is pending.
     */
    var isImporting: Boolean = false

    /**
     * Only transitions act. A marker set while none is shown focuses that track, and null set
     * while one is shown restores the map. A second marker over a shown one, or null over null,
     * changes nothing.
     */
    var displayedTrackOverviewMarker: MapMarker? = null
        set(value) {
            if (value != null && field == null) {
                field = value

                mapDataModel.route?.tracks?.let { model ->
                    // first hide all tracks except the selected one
                    model.hideAllExcept(value)
                    model.showEndPins(value)
                    model.find(value)?.let { trackData ->
                        val boundingBox =
                            computeBoundingBox((trackData.track.data as PolylineData).vertices)

                        // When no bounding box comes back, the camera stays where it is and the
                        // dialog is still prepared.
                        if (boundingBox != null) {
                            cameraManager.run {
                                setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                                setMapRectangle(boundingBox, 0, 0, 0, 0, true)
                            }
                        }

                        // Each endpoint label uses the first non-null geocoder result's city and
                        // falls back to its country ISO code, and to an empty name without either.
                        val routeFrom = rxReverseGeocoder.reverseGeocode((trackData.track.data as PolylineData).vertices.first())
                            .map {
                                it.firstOrNull { result -> result != null }?.names?.city
                                    ?: it.firstOrNull { result -> result != null }?.names?.countryIso ?: ""
                            }

                        val routeTo = rxReverseGeocoder.reverseGeocode((trackData.track.data as PolylineData).vertices.last())
                            .map {
                                it.firstOrNull { result -> result != null }?.names?.city
                                    ?: it.firstOrNull { result -> result != null }?.names?.countryIso ?: ""
                            }

                        // The track length is rounded to the nearest integer before formatting,
                        // e.g. 1234.6 becomes 1235.
                        val lengthWithUnits = UnitFormatUtils.Distance.getDistanceWithUnits(
                            settingsManager.distanceFormatType,
                            trackData.track.length().roundToInt(),
                            false
                        )

                        // combineLatest emits once both single lookups succeed and gives "From -
                        // To". The dialog then adds a newline, the length label and the formatted
                        // distance, on the main thread; a failed lookup shows no dialog. The
                        // subscription sits in disposables, so clear() or done() drops a dialog
                        // that has not yet appeared.
                        disposables += Observable.combineLatest(routeFrom.toObservable(), routeTo.toObservable(),
                            BiFunction<String?, String?, MultiFormattedString> { fromName, toName ->
                                MultiFormattedString.from(FormattedString.from("$fromName - $toName"))
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                showTrackSelectionDialog(
                                    MultiFormattedString.from(
                                        it,
                                        FormattedString.from("\n"),
                                        FormattedString.from(R.string.import_gpx_multi_track_length),
                                        FormattedString.from(" "),
                                        FormattedString.from(lengthWithUnits.distance),
                                        FormattedString.from(lengthWithUnits.units)
                                    )
                                )
                            }, { })
                    }
                }

            } else if (value == null && field != null) {
                viewObjectModel.clearViewObject()

                // restore tracks
                mapDataModel.route?.let {
                    // If the route already reports a selected track, the map and camera are left
                    // untouched; otherwise the other tracks are shown again and the camera fits
                    // them all.
                    if (!it.isTrackSelected()) {
                        // field still holds the old marker here, which showAllExcept needs, so it
                        // is replaced only at the very end.
                        it.tracks?.showAllExcept(field!!)
                        it.tracks?.removeEndPins()

                        it.tracks?.boundingBox()?.let { rectangle ->
                            cameraManager.run {
                                setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                                setMapRectangle(rectangle, 0, 0, 0, 0, true)
                            }
                        }
                    }
                }

                field = value
            }
        }

    /**
     * Each signal stays private and is exposed as a plain Observable, so only this class can emit
     * navigation requests.
     */
    private val startGpxRouteScreenSignal: SignalingObservable<RoutePlannerRequest> = SignalingObservable()
    val startGpxRouteScreen: Observable<RoutePlannerRequest> = startGpxRouteScreenSignal

    private val startDriveWithOffroadRouteSignal: SignalingObservable<RxUtils.Notification> = SignalingObservable()
    val startDriveWithOffroadRoute: Observable<RxUtils.Notification> = startDriveWithOffroadRouteSignal

    private val doneImportSignal: SignalingObservable<RxUtils.Notification> = SignalingObservable()
    val doneImport = doneImportSignal as Observable<RxUtils.Notification>

    /**
     * Shared by the recording check, geocoding lookups, dialog preparation and
     * ImportRecordingCallback. Emptying it cancels whatever is still pending.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Runs only after importMode is set. Without the share-GPX feature it just shows an error
     * dialog and leaves isImporting unchanged. A single track finishes at once: offroad mode adds
     * its points to the map and signals a drive, and planner mode sends the whole gpx with no
     * track index.
     */
    private fun computeFromGpx() {
        val isAllowed = featuresManager.isShareGpxAllowed()
        if (isAllowed) {
            isImporting = true
            if (gpx.tracks.size > 1) {
                processMultiTrackGpx()
            } else {
                done()

                // Any value other than 0, null included, is treated as offroad.
                if (importMode != 0) {
                    mapDataModel.addOffroadRoute(gpx.tracks.first().trackPoints)
                    startDriveWithOffroadRouteSignal.onNext(RxUtils.Notification)
                } else {
                    startGpxRouteScreenSignal.onNext(RoutePlannerRequest.GpxRoute(gpx))
                }
            }
        } else {
            GuiUtils.showDialog(
                context,
                Components.DialogComponent(
                    R.string.import_gpx_failed_title,
                    R.string.import_gpx_error_message,
                    R.string.close
                )
            )
        }
    }

    private fun done() {
        isImporting = false
        clear()
    }

    /**
     * Fills names by track index so they line up with the chooser positions. Named tracks are
     * filled at once, and unnamed ones are filled when their lookup completes on the main thread.
     * unnamedTrackCount counts pending lookups, and startSet lets the dialog or the failure path
     * run only once.
     */
    private fun processMultiTrackGpx() {
        val namedTracks = gpx.tracks
        var unnamedTrackCount = 0
        // Pre-filled with empty strings so lookups that finish out of order can be written
        // straight to their own slot.
        val trackNames = ArrayList<String>(gpx.tracks.size).apply {
            for (i in gpx.tracks.indices) add("")
        }
        var startSet = false

        namedTracks.forEachIndexed { index, track ->

            if (track.name != null) {
                trackNames[index] = track.name!!
            } else {
                unnamedTrackCount++
                val routeFrom = rxReverseGeocoder.reverseGeocode(track.trackPoints.first()).map {
                    it.firstOrNull { result -> result != null }?.names?.city
                        ?: it.firstOrNull { result -> result != null }?.names?.countryIso ?: ""
                }

                val routeTo = rxReverseGeocoder.reverseGeocode(track.trackPoints.last()).map {
                    it.firstOrNull { result -> result != null }?.names?.city
                        ?: it.firstOrNull { result -> result != null }?.names?.countryIso ?: ""
                }

                // Single.just(index) carries the index through the zip, so a result for track 2
                // lands in trackNames[2] even if track 3 resolves first.
                disposables += Single.zip(Single.just(index), routeFrom, routeTo,
                        Function3<Int, String?, String?, Pair<Int, String>> { trackIndex, fromName, toName -> Pair(trackIndex, "$fromName - $toName") })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (trackIndex, trackName) ->
                        trackNames[trackIndex] = trackName
                        unnamedTrackCount--
                        // show the dialog once all track names are resolved
                        if (unnamedTrackCount == 0 && !startSet) {
                            startSet = true
                            // The appended show-all entry sits at index gpx.tracks.size, which
                            // showAllOrSelectTrack reads as the show-all choice.
                            trackNames.add(resourcesManager.getString(R.string.import_gpx_multi_track_show_all_routes))
                            showMultiTrackGpxDialog(trackNames)
                        }
                    }, {
                        // One failed lookup ends the whole import through done(), which also
                        // disposes the other pending lookups.
                        if (!startSet) {
                            startSet = true
                            done()
                        }
                    })
            }
        }

        // When every track is named, no lookup was started and the counter is still 0, so the
        // chooser opens immediately. With unnamed tracks the subscriber opens it instead.
        if (unnamedTrackCount == 0) {
            trackNames.add(resourcesManager.getString(R.string.import_gpx_multi_track_show_all_routes))
            showMultiTrackGpxDialog(trackNames)
        }
    }

    /**
     * Called from the track preview dialog. On confirm it marks the shown track as selected, using
     * -1 when there is no route, and then either forwards that id to the planner or starts an
     * offroad drive. In both cases resetting the marker runs the setter's restore branch.
     */
    private fun selectTrack(confirmed: Boolean) {
        if (confirmed) {
            val trackId: Int = mapDataModel.route?.selectTrack(displayedTrackOverviewMarker!!)
                ?: -1
            done()

            if (importMode != 0) {
                startDriveWithOffroadRouteSignal.onNext(RxUtils.Notification)
            } else {
                startGpxRouteScreenSignal.onNext(RoutePlannerRequest.GpxRoute(gpx, trackId))
            }
        }
        displayedTrackOverviewMarker = null
    }

    /**
     * option is a chooser position. With 3 tracks, options 0–2 pick that track and finish the
     * import, and option 3 draws every track and fits the camera to them. The show-all path skips
     * done(), so isImporting stays true.
     */
    private fun showAllOrSelectTrack(option: Int) {
        if (option < gpx.tracks.size) {
            done()

            if (importMode != 0) {
                mapDataModel.addOffroadRoute(gpx.tracks[option].trackPoints, true)
                startDriveWithOffroadRouteSignal.onNext(RxUtils.Notification)
            } else {
                startGpxRouteScreenSignal.onNext(RoutePlannerRequest.GpxRoute(gpx, option))
            }
        } else {
            // show all tracks on the map
            if (importMode != 0) {
                for (gpxTrack in gpx.tracks) {
                    mapDataModel.addOffroadRoute(gpxTrack.trackPoints, false)
                }
            } else {
                for (gpxTrack in gpx.tracks) {
                    mapDataModel.addRoute(gpxTrack.trackPoints)
                }
            }

            mapDataModel.route?.tracks?.let { model ->
                model.boundingBox()?.let { rectangle ->
                    cameraManager.run {
                        setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
                        setMapRectangle(rectangle, 0, 0, 0, 0, true)
                    }
                }
            }
        }

        // Reached from both branches. When no marker is shown, the setter treats this as a no-op.
        displayedTrackOverviewMarker = null
    }

    /**
     * Without the beta-feature grant no question is asked and route planner mode (0) is used. In
     * the dialog, "no" picks the route planner (0) and "yes" picks offroad (1).
     */
    internal fun showImportModeDialog() {
        if (licenseManager.grantBetaFeature()) {
            GuiUtils.showDialog(
                context,
                Components.DialogComponent(
                    R.string.import_gpx_open_as_title,
                    R.string.import_gpx_open_as_message,
                    R.string.no,
                    { _, _ ->
                        importMode = 0
                        computeFromGpx()
                    },
                    R.string.yes,
                    { _, _ ->
                        importMode = 1
                        computeFromGpx()
                    }
                )
            )
        } else {
            importMode = 0
            computeFromGpx()
        }
    }

    /**
     * The clicked index maps one-to-one to namedTracks, whose last item is the show-all entry.
     */
    private fun showMultiTrackGpxDialog(namedTracks: ArrayList<String>) {
        GuiUtils.showDialog(
            context,
            Components.DialogSingleChoiceComponent(
                R.string.import_gpx_multi_track_select_route_title,
                namedTracks,
                { di, which ->
                    showAllOrSelectTrack(which)
                    di.dismiss()
                }
            )
        )
    }

    private fun showTrackSelectionDialog(message: FormattedString) {
        GuiUtils.showDialog(
            context,
            Components.DialogFormattedMessageComponent(
                title = 0,
                message = message,
                positiveButtonText = R.string.select,
                positiveButtonAction = { _, _ ->
                    selectTrack(true)
                },
                negativeButtonText = R.string.cancel,
                negativeButtonAction = { _, _ ->
                    selectTrack(false)
                }
            )
        )
    }

    /**
     * Only cancels subscriptions. gpx, context and importMode keep their values until the next
     * import.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * Stores context and gpx for all later dialogs, then reacts to the recording state on the main
     * thread. An error from that check shows nothing.
     */
    fun import(context: Context, fragmentManager: FragmentManager, gpx: Gpx) {
        this.context = context
        this.gpx = gpx

        disposables += routeTrackRepository.isRecording()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                // a running recording has to be saved or discarded first
                if (state is RecordingState.Recording) {
                    // The callback gets this importer and the Recording state so it can end that
                    // recording before the import resumes.
                    TrackListOpenDialog.newInstance(R.string.track_open_recording_dialog, R.string.track_save_and_open,
                        R.string.delete, R.string.cancel, ImportRecordingCallback(this, state))
                        .show(fragmentManager, "import_recording_dialog_tag")
                } else {
                    showImportModeDialog()
                }
            }, { })
    }
}
