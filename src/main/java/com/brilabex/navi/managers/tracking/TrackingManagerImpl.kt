/*
 * Records route tracks. startTracking starts the tracking model and a repository recording, then
 * stores each point the model emits under the new track's id. stopTracking saves the track under a
 * name and cancelTracking deletes it; both stop the model and drop the point subscriptions.
 * isTracking follows these calls and the repository's recording state, which also restores the
 * current track.
 */
package com.brilabex.navi.managers.tracking

import com.brilabex.navi.di.utils.TrackingRoute
import com.brilabex.navi.map.tracks.TrackingModel
import com.brilabex.navi.routetrack.RouteTrack
import com.brilabex.navi.routetrack.RouteTrackRepository
import com.brilabex.navi.routetrack.TrackRecordingState
import com.brilabex.navi.utils.rx.plusAssign
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class TrackingManagerImpl @Inject constructor(
    internal val routeTrackRepository: Lazy<RouteTrackRepository>,
    @TrackingRoute private val trackingModel: Lazy<TrackingModel>
): TrackingManager {

    override val isTracking = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()

    /**
     * Track being recorded; null when idle, and set either from the repository's recording state
     * or from startRecording.
     */
    var track: RouteTrack? = null

    init {
        routeTrackRepository.get().observeTrackRecordingState().subscribe {
            if (it is TrackRecordingState.TrackRecording) {
                track = it.routeTrack
                isTracking.onNext(true)
            } else {
                isTracking.onNext(false)
            }
        }
    }

    override fun startTracking() {
        // Emits true at once, before the repository confirms the recording.
        isTracking.onNext(true)
        trackingModel.get().start()

        disposables += routeTrackRepository.get().startRecording().subscribe({ routeTrack ->
            track = routeTrack

            // Nested inside the recording's success, so every point is stored under that track's
            // id; cleared together with the outer subscription.
            disposables += trackingModel.get().addedPoint.flatMapCompletable { point ->
                routeTrackRepository.get().addCoordinatesToTrack(routeTrack.id, point)
            }.subscribe()

        }, {
            it.printStackTrace()
            trackingModel.get().stop()
            isTracking.onNext(false)
        })
    }

    override fun stopTracking(name: String) {
        isTracking.onNext(false)
        trackingModel.get().stop()
        // Clearing first stops more points from being added before the track is saved.
        disposables.clear()

        track?.let { track ->
            routeTrackRepository.get().stopRecording(track.id, name).subscribe()
            this.track = null
        }
    }

    override fun cancelTracking() {
        isTracking.onNext(false)
        trackingModel.get().stop()
        disposables.clear()

        track?.let { track ->
            routeTrackRepository.get().deleteRouteTrack(track.id).subscribe()
            this.track = null
        }
    }
}
