/*
 * Keeps map skins as a list on MapDataModel in which each layer owns a fixed index. Each getter
 * reads one entry and each setter replaces one entry, and vehicle skin changes are also pushed to
 * observers.
 */
package com.brilabex.navi.managers.theme

import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.utils.rx.SignalingObservable
import javax.inject.Inject

class MapSkinManagerImpl @Inject constructor(
    private val mapDataModel: MapDataModel
) : MapSkinManager {

    private val observeCurrentVehicleSkinSignal = SignalingObservable<String>()

    override val observeCurrentVehicleSkin: SignalingObservable<String> = observeCurrentVehicleSkinSignal

    private fun setSkinAtLayer(layer: SkinLayer, skin: String) {
        // Copies the list, replaces one slot and assigns the new list back instead of mutating the
        // old one; an index past the list's end throws IndexOutOfBoundsException.
        mapDataModel.skin = ArrayList(mapDataModel.skin).also { it[layer.position] = skin }
    }

    override fun getCurrentDayNightSkin(): String = mapDataModel.skin[SkinLayer.DayNight.position]

    override fun getCurrentOrientationSkin(): String = mapDataModel.skin[SkinLayer.Orientation.position]

    override fun getCurrentVehicleSkin(): String = mapDataModel.skin[SkinLayer.Vehicle.position]

    override fun setDayNightSkin(dayNightSkin: String) {
        setSkinAtLayer(SkinLayer.DayNight, dayNightSkin)
    }

    override fun setOrientationSkin(orientationSkin: String) {
        setSkinAtLayer(SkinLayer.Orientation, orientationSkin)
    }

    override fun setVehicleSkin(vehicleSkin: String) {
        setSkinAtLayer(SkinLayer.Vehicle, vehicleSkin)
        // Signals only after the model holds the new skin, so observers calling
        // getCurrentVehicleSkin see the new value.
        observeCurrentVehicleSkinSignal.onNext(vehicleSkin)
    }

    sealed class SkinLayer(val position: Int) {
        object Base : SkinLayer(3)
        object DayNight : SkinLayer(2)
        object Orientation : SkinLayer(1)
        object Vehicle : SkinLayer(0)
    }
}
