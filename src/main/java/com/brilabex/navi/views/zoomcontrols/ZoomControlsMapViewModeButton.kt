/*
 * A zoom-control button that tells its optional listener the camera projection changed when a
 * press ends or is cancelled. It starts with the 3D icon. cameraProjectionChanged shows the 3D
 * icon for tilt type 0 and the 2D icon for 1, and leaves the icon unchanged for any other value.
 */
package com.brilabex.navi.views.zoomcontrols

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.brilabex.navi.R

class ZoomControlsMapViewModeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ZoomControlsBaseButton(context, attrs, defStyleAttr) {
    @DrawableRes
    override fun iconDrawableRes(): Int = R.drawable.ic_zoom_button_3d

    override fun onActionUpOrCancel() {
        interactionListener?.onCameraProjectionChanged()
    }

    /**
     * Call this method when camera tilt type has changed. Changes the button icon accordingly.
     *
     * @param tiltType current camera tilt type
     */
    fun cameraProjectionChanged(tiltType: Int) {
        when (tiltType) {
            0 -> setIconImage(R.drawable.ic_zoom_button_3d)
            1 -> setIconImage(R.drawable.ic_zoom_button_2d)
        }
    }
}
