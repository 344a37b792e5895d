/*
 * Reads and sets the skin names of the day-night, orientation and vehicle map layers, and lets
 * callers observe changes to the vehicle skin.
 */
package com.brilabex.navi.managers.theme

import com.brilabex.navi.utils.rx.SignalingObservable

interface MapSkinManager {

    fun getCurrentDayNightSkin(): String

    fun getCurrentOrientationSkin(): String

    fun getCurrentVehicleSkin(): String

    val observeCurrentVehicleSkin: SignalingObservable<String>

    fun setDayNightSkin(dayNightSkin: String)

    fun setOrientationSkin(orientationSkin: String)

    fun setVehicleSkin(vehicleSkin: String)
}
