/*
 * Parses a GPX file behind a Uri in the background and stores the result in NaviState's parsedGpx
 * state. The parser and filename resolver are injected, so dispatch only handles ordering and
 * state changes.
 */
package com.pelverix.bikeapp.navigation.gpx.actions

import android.net.Uri

import com.pelverix.bikeapp.navigation.gpx.types.Gpx
import com.pelverix.bikeapp.navigation.state.NaviState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class ParseGpxAction(
    private val parseGpx: ParseGpx,
    private val resolveFilename: ResolveFilename,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())
) {

    interface ParseGpx {
        suspend operator fun invoke(uri: Uri): Result<Gpx>
    }

    interface ResolveFilename {
        operator fun invoke(uri: Uri): String?
    }

    fun dispatch(uri: Uri) {
        Timber.d("dispatch uri=$uri")
        val state = NaviState.current.gpxImportState.parsedGpx
        // The reset runs before launch, so old data is cleared before the coroutine even starts.
        state.reset(dataReset = true)

        coroutineScope.launch {
            val filename = resolveFilename(uri)
            Timber.d("fileName of gpx file: $filename")
            state.loadingState.loading()
            // On failure the error goes to fail and data stays cleared.
            val gpx = parseGpx(uri).getOrElse {
                state.loadingState.fail(it)
                return@launch
            }
            // The resolved filename may be null, and it is attached before data is published and
            // success is set.
            gpx.fileName = filename
            state.data = gpx
            state.loadingState.success()
        }
    }
}
