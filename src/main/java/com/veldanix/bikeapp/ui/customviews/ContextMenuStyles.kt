/*
 * Builds the RcmMenuView themes of the RCM screen: the middle (highlighted) slot at full size on
 * its background, the neighbouring slots smaller and without background, the outer slots smaller
 * still. Text sizes are given in pixels, as RcmMenuView applies them.
 */
package com.veldanix.bikeapp.ui.customviews

import android.content.Context
import androidx.annotation.ColorRes
import com.veldanix.R

class ContextMenuStyles(private val context: Context) {

    fun createDarkMenuConfig(): RcmMenuView.Theme =
        createMenuConfig(R.color.rcm_title, R.color.rcm_path, R.color.rcm_logo, R.color.rcm_background)

    fun createLightMenuConfig(): RcmMenuView.Theme =
        createMenuConfig(
            R.color.rcm_light_title,
            R.color.rcm_light_path,
            R.color.rcm_light_logo,
            R.color.rcm_light_background
        )

    private fun createMenuConfig(
        @ColorRes titleColor: Int,
        @ColorRes subtitleColor: Int,
        @ColorRes iconColor: Int,
        @ColorRes backgroundColor: Int
    ): RcmMenuView.Theme {
        val density = context.resources.displayMetrics.density
        return RcmMenuView.Theme(
            subtitleTextSize = (16 * density).toInt(),
            titleTextSize = (24 * density).toInt(),
            itemTheme = { level, _ ->
                RcmMenuView.ItemTheme(
                    titleColorRes = titleColor,
                    subtitleColorRes = subtitleColor,
                    iconColorRes = iconColor,
                    backgroundColorRes = backgroundColor,
                    backgroundDrawableRes = R.drawable.rcm_menu_item_background,
                    backgroundAlpha = if (level == 0) 1f else 0f,
                    scale = 1f - 0.2f * level,
                    titleScale = 1f,
                    subtitleScale = 1f
                )
            }
        )
    }
}
