/*
 * Either no recording is active, or one is, identified by a Long id.
 */
package com.brilabex.navi.routetrack

sealed class RecordingState {
    object NotRecording : RecordingState()
    data class Recording(val recordedId: Long) : RecordingState()
}
