/*
 * Either records a given route track or is not recording.
 */
package com.brilabex.navi.routetrack

sealed class TrackRecordingState {
    data class TrackRecording(val routeTrack: RouteTrack) : TrackRecordingState()
    object TrackNotRecording : TrackRecordingState()
}
