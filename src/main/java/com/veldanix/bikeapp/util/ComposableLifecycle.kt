/*
 * Lets a composable react to lifecycle events. While it stays in the composition, every event of
 * the given owner is passed to onEvent, and the observer is removed when it leaves.
 */
package com.veldanix.bikeapp.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // The effect restarts only when owner changes, which moves the observer to the new owner.
    // Adding an observer replays the events up to the owner's current state, so onEvent can get
    // ON_CREATE, ON_START and ON_RESUME at once.
    DisposableEffect(owner) {
        // Create an observer that forwards lifecycle events to onEvent
        val observer = LifecycleEventObserver { source, event ->
            onEvent(source, event)
        }

        // Add the observer to the lifecycle
        owner.lifecycle.addObserver(observer)

        // When the effect leaves the Composition, remove the observer
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }
}
