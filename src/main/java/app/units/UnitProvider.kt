/*
 * Converts values between metric and imperial forms, names both units, and exposes the selected
 * unit system as observable LiveData.
 */
package app.units

import androidx.lifecycle.LiveData
import com.veldanix.bikeapp.model.impl.UnitSystem

interface UnitProvider {
    fun convertToMetric(value: Double): Double
    fun convertToImperial(value: Double): Double
    fun convertToKilometers(value: Double): Double
    fun convertToMiles(value: Double): Double
    val metricUnit: Unit2
    val imperialUnit: Unit2
    val unitSystemLiveData: LiveData<UnitSystem>
}
