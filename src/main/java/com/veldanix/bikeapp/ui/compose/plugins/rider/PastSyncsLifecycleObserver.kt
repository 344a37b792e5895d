/*
 * Forwards ON_START events to the riding coach service with the model's article id; it receives
 * events only while registered with a LifecycleOwner.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

// Notifies the riding coach service with the bike's article id whenever the lifecycle starts.
internal class PastSyncsLifecycleObserver(
    private val ridingCoachService: RidingCoachService?,
    private val bike: Bike,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // All other events are ignored; ON_START fires again each time the owner returns from
        // stopped, so onStart can run many times.
        if (event == Lifecycle.Event.ON_START) {
            // The article id is read from bike at event time, and a null service makes this a
            // no-op.
            ridingCoachService?.onStart(
                articleId = bike.bikeModel.articleId,
            )
        }
    }
}
