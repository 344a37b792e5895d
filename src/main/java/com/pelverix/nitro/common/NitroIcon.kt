/*
 * Pairs a drawable resource ID with the text describing that icon.
 */
package com.pelverix.nitro.common

import androidx.annotation.DrawableRes

data class NitroIcon(@DrawableRes val drawableRes: Int, val contentDescription: String)
