/*
 * Pushes the bound speed, unit label and speeding flag into a CurrentSpeedView, then uses
 * postInvalidate, so the redraw request is valid from any thread.
 */
package com.brilabex.navi.utils.binding

import androidx.databinding.BindingAdapter
import com.brilabex.navi.views.speed.CurrentSpeedView

@BindingAdapter("speed", "units", "speeding")
fun setCurrentSpeed(view: CurrentSpeedView, speed: Int, units: String, isSpeeding: Boolean) {
    view.setCurrentSpeed(speed, units)
    view.setColors(isSpeeding)
    view.postInvalidate()
}
