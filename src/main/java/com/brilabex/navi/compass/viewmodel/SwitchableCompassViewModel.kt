/*
 * Extends the compass with a US appearance chosen from a setting, the current country code and the
 * camera movement mode. It keeps two bindable appearances: one for what the setting implies and
 * one for what is actually shown, which also needs a movement mode other than 0. When the US
 * appearance is shown, visibility and clicks bypass the base rules. The combined subscription
 * starts at construction and is disposed when the view model is cleared.
 */
package com.brilabex.navi.compass.viewmodel

import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.compass.CompassAppearance
import com.brilabex.navi.compass.CompassHeading
import com.brilabex.navi.compass.CompassVisibility
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.iso.CurrentCountryIsoManager
import com.brilabex.navi.managers.settings.SettingsManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SwitchableCompassViewModel @Inject constructor(
        cameraManager: CameraManager,
        currentCountryIsoManager: CurrentCountryIsoManager,
        private val settingsManager: SettingsManager
) : CompassViewModel(cameraManager) {

    // Represents compass ui state
    @get:Bindable
    var actualAppearance by bindable(CompassAppearance.WORLD, BR.actualAppearance)
        private set

    // Represents compass settings state
    @get:Bindable
    var settingsAppearance by bindable(CompassAppearance.WORLD, BR.settingsAppearance)
        private set

    private val compassStateDisposable: Disposable

    init {
        // startWith makes the preference stream emit at once, so combineLatest does not wait for
        // the first settings change.
        val compassPreference = SettingsManager.PrefKey.US_COMPASS.run {
            settingsManager.createObservableSettingsChangeListener(this).startWith(this)
        }

        // Emits whether compass is really needed - when in America
        val compassForcedAppearance = currentCountryIsoManager.iso.map { iso -> iso.equals("us", ignoreCase = true) }.startWith(false)

        // Emits current movement mode
        val movementMode = cameraManager.observeMovementMode()

        // This emits only once movementMode has also emitted. The emitted preference key is
        // ignored, and the setting is read again on each emission. For example, country us with
        // the setting off and mode 1 gives US for both appearances. The same inputs with mode 0
        // give US for settings but WORLD for actual.
        compassStateDisposable = Observable.combineLatest(compassPreference, compassForcedAppearance, movementMode)
        { _: SettingsManager.PrefKey, forcedAppearance: Boolean, mMode: Int ->
            val compassEnabled = settingsManager.isUsCompass || forcedAppearance
            val actualEnabled = compassEnabled && mMode != 0
            // Propagates whether compass should be shown by settings and whether is actually displayed
            compassEnabled to actualEnabled
        }
                .subscribe { (compassEnabled, actualEnabled) ->
                    compassEnabled.let { apEnabled ->
                        settingsAppearance = if (apEnabled) CompassAppearance.US
                        else CompassAppearance.WORLD

                        actualEnabled.let { actEnabled ->
                            actualAppearance = if (actEnabled) CompassAppearance.US
                            else CompassAppearance.WORLD
                        }
                    }
                }
    }

    @get:Bindable
    override val visibility: CompassVisibility
        get() =
            if (actualAppearance == CompassAppearance.WORLD) {
                super.visibility
            } else {
                // The US appearance ignores the lock and north-up rules and hides only before any
                // heading has arrived.
                if (heading == CompassHeading.NONE) {
                    CompassVisibility.FADE_OUT
                } else {
                    CompassVisibility.VISIBLE
                }
            }

    override fun onCleared() {
        super.onCleared()
        // Stops the combined stream so it no longer updates this view model after clearing.
        compassStateDisposable.dispose()
    }

    override fun onClick() {
        // Only handle onclick for world compass
        if (actualAppearance == CompassAppearance.WORLD) {
            super.onClick()
        }
    }
}
