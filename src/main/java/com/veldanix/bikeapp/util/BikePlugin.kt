/*
 * Pairs a string resource title with a drawable resource icon.
 */
package com.veldanix.bikeapp.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BikePlugin(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
