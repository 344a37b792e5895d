/*
 * Defines the weight units; both share one number format pattern and differ only in their string
 * resource.
 */
package com.veldanix.bikeapp.util.units.impl

import androidx.annotation.StringRes
import app.units.Unit2
import com.veldanix.R

private const val KILOGRAMS_FORMAT = "#.##"
private const val POUNDS_FORMAT = KILOGRAMS_FORMAT

enum class WeightUnit(@StringRes private val stringResId: Int, private val displayFormat: String) : Unit2 {
    KILOGRAM(R.string.units_kilogram, KILOGRAMS_FORMAT),
    POUND(R.string.units_pound, POUNDS_FORMAT);

    /**
     * Hands back the pattern string, not the resource id.
     */
    override val symbol: String get() {
        return displayFormat
    }

    override val decimalPlaces: Int get() {
        return stringResId
    }
}
