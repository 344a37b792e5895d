/*
 * Extends the theme manager so that the map's day-night skin follows the activity's night
 * configuration. On bind it registers a one-shot pre-draw listener and then runs the base bind at
 * once. At the first draw, the listener maps the night bits of the configuration to a skin name
 * and hands it to MapSkinManager.
 */
package com.brilabex.navi.managers.theme

import android.content.res.Configuration
import android.content.res.Resources
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AutoTimeNightManager
import com.brilabex.navi.managers.settings.SettingsManager

class MapThemeManagerImpl(
        private val mapSkinManager: MapSkinManager,
        settingsManager: SettingsManager,
        autoTimeNightManager: AutoTimeNightManager
) : ThemeManagerImpl(settingsManager, autoTimeNightManager), MapThemeManager  {
    /**
     * Only the night bits of uiMode count: UI_MODE_NIGHT_YES yields "night", while NO, UNDEFINED
     * or any other value yields "default".
     */
    private fun getCurrentMapMode(resources: Resources): String {
        return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED,
            Configuration.UI_MODE_NIGHT_NO -> "default"
            Configuration.UI_MODE_NIGHT_YES -> "night"
            else -> "default"
        }
    }

    override fun bind(activity: AppCompatActivity) {
        activity.window.decorView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removing itself makes the skin update run once per bind rather than on
                        // every frame.
                        activity.window.decorView.viewTreeObserver.removeOnPreDrawListener(this)
                        val resources = activity.resources
                        val mapMode = getCurrentMapMode(resources)
                        mapSkinManager.setDayNightSkin(mapMode)
                        return true
                    }
                })

        super.bind(activity)
    }
}
