/*
 * Defines the length units, each pairing a string resource with a number format pattern that Unit2
 * callers read back.
 */
package com.veldanix.bikeapp.util.units.impl

import androidx.annotation.StringRes
import app.units.Unit2
import com.veldanix.R

private const val MILLIMETERS_FORMAT = "#"
private const val INCHES_FORMAT = "#.##"

enum class LengthUnit(@StringRes private val stringResId: Int, private val displayFormat: String) : Unit2 {
    INCH(R.string.units_inch, INCHES_FORMAT),
    MILLIMETER(R.string.units_millimeter, MILLIMETERS_FORMAT);

    /**
     * Hands back the pattern string, not the resource id.
     */
    override val symbol: String get() {
        return displayFormat
    }

    /**
     * Returns the string resource id.
     */
    override val decimalPlaces: Int get() {
        return stringResId
    }
}
