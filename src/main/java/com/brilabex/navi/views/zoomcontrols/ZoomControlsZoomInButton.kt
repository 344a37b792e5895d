/*
 * A zoom-in button. Touch down runs the base handling and then reports the start of zooming in to
 * the interaction listener, and lifting or cancelling reports the stop.
 */
package com.brilabex.navi.views.zoomcontrols

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.brilabex.navi.R

class ZoomControlsZoomInButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ZoomControlsBaseButton(context, attrs, defStyleAttr) {

    @DrawableRes
    override fun iconDrawableRes(): Int = R.drawable.ic_zoom_button_plus

    override fun onActionDown() {
        // The base handling runs first, and only then is the listener told that zooming in has
        // started.
        super.onActionDown()
        interactionListener?.onZoomInStart()
    }

    override fun onActionUpOrCancel() {
        // If no interaction listener is set, nothing is reported.
        interactionListener?.onZoomInStop()
    }
}
