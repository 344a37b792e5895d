/*
 * Ties a lifecycle observer's removal to the end of a Compose disposable effect. The composable
 * returns one of these from DisposableEffect with the same owner and observer it registered, so
 * each addObserver gets a matching removeObserver.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Represents a handle to a disposable effect in the UI.
 *
 * This class is responsible for removing a lifecycle observer when it is disposed,
 * ensuring that it is properly cleaned up when it is no longer needed.
 *
 * @property owner The lifecycle owner from which the observer will be removed.
 * @property observer The lifecycle event observer that will be removed upon disposal.
 */
class DisposeHandle(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Disposes of the lifecycle observer by removing it from the lifecycle owner.
     */
    override fun dispose() {
        // Uses the owner captured at registration, so a re-keyed effect clears the observer from
        // the previous owner, not from the current one.
        owner.lifecycle.removeObserver(observer)
    }

}
