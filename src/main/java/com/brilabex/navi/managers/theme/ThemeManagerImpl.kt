/*
 * Keeps the app's day/night mode in line with the app theme preference and with automatic
 * time-based night switching, and recreates the bound activity when what it shows no longer
 * matches. Listeners for both sources are registered at construction and released in onCleared. An
 * activity is attached through bind, which records whether night is shown and makes this object
 * its lifecycle observer: onStart compares against that record.
 */
package com.brilabex.navi.managers.theme

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AutoTimeNightManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.extensions.isNightMode
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * A base implementation of ThemeManager.
 *
 * @param settingsManager object which is used to detect changes of the app theme preference
 * @param autoTimeNightManager object which is used to detect automatic changes between day and night mode
 */
open class ThemeManagerImpl(
    protected val settingsManager: SettingsManager,
        private val autoTimeNightManager: AutoTimeNightManager
    ) : ViewModel(),
        ThemeManager,
        SettingsManager.OnSettingsChangedListener,
        DefaultLifecycleObserver {

    /**
     * Held weakly so the ViewModel, which outlives its activities, does not keep a destroyed one
     * in memory; null until bind is called.
     */
    protected var activityWeakReference: WeakReference<AppCompatActivity>? = null
    private var nightModeDisposable: Disposable? = null
    /**
     * Night flag seen at bind, before the activity's onCreate applies a mode switched meanwhile;
     * onStart recreates the activity when the current flag differs from it.
     */
    private var isNightModeAppliedOnInit = false

    init {
        settingsManager.registerSettingsChangeListener(
                this,
                SettingsManager.PrefKey.APP_THEME
        )

        // Every automatic day/night switch reapplies the mode from settings; an error is ignored,
        // but it still ends this subscription.
        nightModeDisposable = autoTimeNightManager.autoTimeNightModeChange()
                .subscribe(
                        {
                            applyDayNightMode()
                        },
                        {
                            // Ignored.
                        }
                )

    }

    /**
     * This method changes mode of the application according to app_theme preference
     */
    private fun applyDayNightMode() {
        ThemeManager.setDayNightMode(settingsManager, autoTimeNightManager)
    }

    /**
     * This method changes mode of the application
     * @param nightMode Force mode of the application
     */
    protected fun applyDayNightMode(nightMode: Int) {
        ThemeManager.forceDayNightMode(nightMode)
    }

    override fun allowAutoThemeChange() {
        ThemeManager.setDayNightMode(settingsManager, autoTimeNightManager)

        // Recreates only if the new default mode differs from what the activity shows, e.g. an
        // activity drawn in night with a default of MODE_NIGHT_NO gives true.
        if (isModeChangeable(AppCompatDelegate.getDefaultNightMode())) {
            // Theme was changed so activity has to be recreated
            activityWeakReference?.get()?.recreate()
        }
    }

    @CallSuper
    open fun bind(activity: AppCompatActivity) {
        // Detaches from the previously bound activity first, so only the newest activity delivers
        // onCreate and onStart here.
        activityWeakReference?.get()?.lifecycle?.removeObserver(this)
        activityWeakReference = WeakReference(activity)
        isNightModeAppliedOnInit = isNightModeApplied()
        activity.lifecycle.addObserver(this)
    }

    override fun disallowAutoThemeChange() {
        autoTimeNightManager.stopAutoTimeMode()
        // Freezes whatever is shown now: a night-drawn activity gets MODE_NIGHT_YES, otherwise
        // MODE_NIGHT_NO, which includes the case where no activity is bound.
        val nightModeApplied = isNightModeApplied()
        val newMode = if (nightModeApplied) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        ThemeManager.forceDayNightMode(newMode)
    }

    override fun isModeChangeable(wantedColorMode: Int): Boolean {
        val isNotNightMode = wantedColorMode != AppCompatDelegate.MODE_NIGHT_YES && wantedColorMode != AppCompatDelegate.MODE_NIGHT_NO
        val isNightMode = wantedColorMode == AppCompatDelegate.MODE_NIGHT_YES

        // True when the wanted mode is neither YES nor NO, or when it differs from the shown mode;
        // wanting YES while night is already shown gives true xor true, so false.
        return (isNightModeApplied() xor isNightMode) || isNotNightMode
    }

    override fun isNightModeApplied(): Boolean {
        // False when nothing is bound or the activity has already been collected.
        return activityWeakReference?.get()?.let { it.isNightMode() } ?: false
    }

    override fun onCleared() {
        super.onCleared()
        // Releases all three registrations made in init and bind, so a cleared ViewModel gets no
        // further callbacks.
        activityWeakReference?.get()?.lifecycle?.removeObserver(this)
        settingsManager.unregisterSettingsChangeListener(
                this,
                SettingsManager.PrefKey.APP_THEME
        )
        nightModeDisposable?.dispose()
    }

    /**
     * Only APP_THEME is registered, so any key arriving here means the theme preference changed.
     */
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        applyDayNightMode()
    }

    /**
     * Subclasses that override this must call super to keep the recreate check.
     */
    @CallSuper
    override fun onStart(owner: LifecycleOwner) {
        // Recreate the activity when the night mode changed since it was created
        if (isNightModeAppliedOnInit != isNightModeApplied()) {
            activityWeakReference?.get()?.recreate()
        }
    }
}
