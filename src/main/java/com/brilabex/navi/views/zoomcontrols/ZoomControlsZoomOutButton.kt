/*
 * Zoom-out button for the zoom controls that shows the minus icon. A press runs the base press
 * handling and then tells the listener zoom-out started. Release or cancel only reports zoom-out
 * stop.
 */
package com.brilabex.navi.views.zoomcontrols

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes

import com.brilabex.navi.R

class ZoomControlsZoomOutButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ZoomControlsBaseButton(context, attrs, defStyleAttr) {

    @DrawableRes
    override fun iconDrawableRes(): Int = R.drawable.ic_zoom_button_minus

    override fun onActionDown() {
        super.onActionDown()
        interactionListener?.onZoomOutStart()
    }

    override fun onActionUpOrCancel() {
        interactionListener?.onZoomOutStop()
    }
}
