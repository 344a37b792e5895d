/*
 * Contract for allowing, blocking and querying automatic theme changes, plus static helpers that
 * apply a night mode to the whole app through AppCompatDelegate.
 */
package com.brilabex.navi.managers.theme

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AutoTimeNightManager
import com.brilabex.navi.managers.settings.SettingsManager

interface ThemeManager {
    fun disallowAutoThemeChange()

    fun allowAutoThemeChange()

    fun isModeChangeable(wantedColorMode: Int): Boolean

    fun isNightModeApplied(): Boolean

    companion object {
        /**
         * Applies the given mode directly, without consulting the settings or the auto-time
         * manager.
         */
        fun forceDayNightMode(nightMode: Int) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }

        fun setDayNightMode(settingsManager: SettingsManager, autoTimeNightManager: AutoTimeNightManager) {
            var nightMode = settingsManager.nightModeValue

            // 0 selects the time-based automatic mode
            if (nightMode == 0) {
                autoTimeNightManager.startAutoTimeMode()
                nightMode = autoTimeNightManager.nightModeValue
            } else {
                // Any non-zero setting is passed to AppCompatDelegate as it is, with the
                // time-based mode stopped.
                autoTimeNightManager.stopAutoTimeMode()
            }
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }
}
