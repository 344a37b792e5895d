/*
 * Turns a menu option state into a color int. When isKTM is true the color comes from
 * KTMThemeHelper; otherwise it comes from a color resource resolved through the given context.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.adjustAlphaForColor

enum class MenuOptionColorType {
    NORMAL, SPECIAL, DISABLED, DISABLED_CLICKABLE;

    fun getColor(isKTM: Boolean, context: Context): Int =
        if (isKTM) {
            when (this) {
                NORMAL -> KTMThemeHelper.bodyTextColorAlphad
                SPECIAL -> KTMThemeHelper.gearBarColor
                // Takes the same gray as DISABLED_CLICKABLE and passes it through
                // adjustAlphaForColor with alphaVal 0.5.
                DISABLED -> KTMThemeHelper.grayIconColor.adjustAlphaForColor(0.5f)
                DISABLED_CLICKABLE -> KTMThemeHelper.grayIconColor
            }
        } else {
            // The resource id chosen by the inner when is turned into a color int through the
            // supplied context.
            ContextCompat.getColor(
                context,
                when (this) {
                    NORMAL -> R.color.dark_grey
                    SPECIAL -> R.color.info_blue
                    DISABLED -> R.color.grey3
                    DISABLED_CLICKABLE -> R.color.grey4
                }
            )
        }
}
