/*
 * Converts weight measures between kilograms and pounds with the factor of 0.45359237 kilograms
 * per pound, with convert delegating the arithmetic to a private lookup.
 */
package com.veldanix.bikeapp.util.units.impl

import app.units.Measure
import app.units.MeasureConverter

class WeightConverter : MeasureConverter<WeightUnit> {

    private fun convertWeight(value: Double, newUnit: WeightUnit): Double {
        return when(newUnit){
            // Input is taken as pounds, so 2.0 becomes 0.90718474 kilograms.
            WeightUnit.KILOGRAM -> value * 0.45359237
            WeightUnit.POUND -> value / 0.45359237
        }
    }

    override fun convert(measure: Measure<WeightUnit>, newUnit: WeightUnit): Measure<WeightUnit> {
        // Matching units return a new Measure with the magnitude unchanged.
        if(measure.unitType == newUnit) return Measure(
                measure.magnitude,
                measure.unitType
        )
        val convertedValue = convertWeight(measure.magnitude, newUnit)
        return Measure(
                convertedValue,
                newUnit
        )
    }
}
