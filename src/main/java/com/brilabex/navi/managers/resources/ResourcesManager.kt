/*
 * Gives access to Android resources, display metrics and locale information, so callers can read
 * strings, colors, dimensions and orientation without holding a Context.
 */
package com.brilabex.navi.managers.resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

import java.util.Locale

interface ResourcesManager {

    val appName: String

    val isLandscape: Boolean

    val isRtl: Boolean

    val currentLanguage: String

    val simpleLanguage: String

    val systemLocale: Locale

    val widthPixels: Int

    val heightPixels: Int

    /**
     * Converts density-independent pixels to physical pixels for the current display.
     */
    fun dpToPx(valueInDp: Int): Int

    @ColorInt
    fun getColor(@ColorRes colorRes: Int): Int

    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int

    fun getString(@StringRes stringRes: Int): String
}
