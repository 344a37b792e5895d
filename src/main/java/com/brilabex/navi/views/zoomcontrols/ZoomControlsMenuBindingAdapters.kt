/*
 * Data-binding adapters that reach into the menu's child views. cameraProjection passes the tilt
 * value to the view-mode button found by id and does nothing if there is none. interactionListener
 * gives one listener to every direct child.
 */
package com.brilabex.navi.views.zoomcontrols

import androidx.databinding.BindingAdapter
import com.brilabex.navi.R

@BindingAdapter("cameraProjection")
fun cameraProjectionChanged(zoomControlsMenu: ZoomControlsMenu, tiltType: Int) {
    val viewModeButton = zoomControlsMenu.findViewById<ZoomControlsMapViewModeButton>(R.id.viewModeButton)
    viewModeButton?.cameraProjectionChanged(tiltType)
}

@BindingAdapter("interactionListener")
fun setInteractionListener(zoomControlsMenu: ZoomControlsMenu, interactionListener: ZoomControlsMenu.InteractionListener) {
    repeat(zoomControlsMenu.childCount) {
        // Each direct child must be a ZoomControlsBaseButton, or this cast throws
        // ClassCastException.
        val zoomControlsBaseButton = zoomControlsMenu.getChildAt(it) as ZoomControlsBaseButton
        zoomControlsBaseButton.interactionListener = interactionListener
    }
}
