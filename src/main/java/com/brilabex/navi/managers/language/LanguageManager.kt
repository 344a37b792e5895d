/*
 * Listens to the language setting for as long as this ViewModel lives and recreates the bound
 * activity when the setting changes, so the new locale takes effect.
 */
package com.brilabex.navi.managers.language

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.LocalizationUtil
import java.lang.ref.WeakReference

class LanguageManager(
        private val settingsManager: SettingsManager
) : ViewModel(), SettingsManager.OnSettingsChangedListener {

    private var activityWeakReference: WeakReference<Activity>? = null

    init {
        settingsManager.registerSettingsChangeListener(this,
                SettingsManager.PrefKey.LANGUAGE
        )
    }

    /**
     * The weak reference lets a finished activity be collected; once it is gone, the change
     * callback does nothing.
     */
    fun bind(activity: Activity) {
        LocalizationUtil.overrideLanguage(activity)
        activityWeakReference = WeakReference(activity)
    }

    override fun onCleared() {
        super.onCleared()
        settingsManager.unregisterSettingsChangeListener(this,
                SettingsManager.PrefKey.LANGUAGE)
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        activityWeakReference?.get()?.recreate()
    }
}
