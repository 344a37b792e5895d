/*
 * Pairs a drawable resource ID with the text describing that icon.
 */
package com.pelverix.nitro.common

import androidx.annotation.DrawableRes

class NitroIcon(@DrawableRes resId: Int, description: String) {
    @DrawableRes val drawableRes: Int = resId
    val contentDescription: String = description
}
