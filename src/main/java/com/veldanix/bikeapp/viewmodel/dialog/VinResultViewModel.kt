/*
 * Holds a confirmed VIN and its bike model, and delivers them to observers once as a Result.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.mob.resolver.datamodel.BikeModel

class VinResultViewModel: ViewModel() {
    val results = SingleLiveEvent<Result>()

    data class Result(val vin: String, val model: BikeModel)
}
