/*
 * One bike of the signed-in rider's garage as the screens and actions see it: the garage entry it
 * stands for, its bike model and the connectivity unit's device it is bound to. The fields are
 * Compose snapshot state, so a screen that reads them recomposes when an action changes them.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.DeviceParams

class Bike {
    var id: String by mutableStateOf("")
    var garageEntryId: String by mutableStateOf("")
    var model: BikeModel by mutableStateOf(BikeModel())
    var deviceParams: DeviceParams? by mutableStateOf(null)
    var firmwareUpdateAvailable: Boolean by mutableStateOf(false)

    val bikeModel: BikeModel
        get() = model
}
