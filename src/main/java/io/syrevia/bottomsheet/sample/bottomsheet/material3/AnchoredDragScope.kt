package io.syrevia.bottomsheet.sample.bottomsheet.material3

import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * Scope that allows setting the anchored draggable offset to an arbitrary position.
 */
@ExperimentalFoundationApi
interface AnchoredDragScope {

    /**
     * Assign a new value for an anchored draggable offset.
     *
     * @param newOffset new offset being requested
     * @param lastKnownVelocity last known velocity
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
