/*
 * Lets the user resolve a running recording before a GPX import continues. The primary choice
 * stops it and saves it under the entered text, the secondary choice deletes it, and both then
 * reopen the importer's mode dialog on the main thread.
 */
package com.brilabex.navi.utils.gpx

import com.brilabex.navi.routetrack.RecordingState
import com.brilabex.navi.tracklist.dialog.TrackListOpenDialog
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ImportRecordingCallback(private val importer: GpxImporter, private val state: RecordingState)
    : TrackListOpenDialog.Callback {
    override fun onPrimary(text: String) {
        // The cast holds because import only creates this callback for a Recording state.
        importer.disposables += importer.routeTrackRepository.stopRecording((state as RecordingState.Recording).recordedId, text)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { importer.showImportModeDialog() }
    }

    override fun onSecondary() {
        importer.disposables += importer.routeTrackRepository.deleteRouteTrack((state as RecordingState.Recording).recordedId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { importer.showImportModeDialog() }
    }

    /**
     * The third choice does nothing, so the import stops here.
     */
    override fun onTertiary() = Unit
}
