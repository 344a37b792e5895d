/*
 * Converts length measures between millimetres and inches through the MeasureConverter contract,
 * with convert delegating the arithmetic to a private factor lookup.
 */
package com.veldanix.bikeapp.util.units.impl

import app.units.Measure
import app.units.MeasureConverter

class LengthConverter : MeasureConverter<LengthUnit> {
    private fun convertLength(value: Double, newUnit: LengthUnit): Double {
        return when(newUnit){
            // Input is taken as millimetres, so 254.0 becomes 10.0 inches.
            LengthUnit.INCH -> value / 25.4
            LengthUnit.MILLIMETER -> value * 25.4
        }
    }

    override fun convert(measure: Measure<LengthUnit>, newUnit: LengthUnit): Measure<LengthUnit> {
        // Same-unit requests skip the arithmetic and return a new Measure with the magnitude
        // unchanged.
        if(measure.unitType == newUnit) return Measure(
                measure.magnitude,
                measure.unitType
        )
        val convertedValue = convertLength(measure.magnitude, newUnit)
        return Measure(
                convertedValue,
                newUnit
        )
    }
}
