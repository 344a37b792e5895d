/*
 * The theme manager of the map screen: it also keeps the map's skin in step with the day/night mode.
 */
package com.brilabex.navi.managers.theme

import androidx.appcompat.app.AppCompatActivity

interface MapThemeManager : ThemeManager {

    fun bind(activity: AppCompatActivity)
}
