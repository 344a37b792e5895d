/*
 * Keeps the navigation engine's audio listeners in line with a sound state that either follows the
 * features manager automatically or is forced by a caller. Construction pushes the distance unit,
 * enters automatic mode, registers for the watched preferences and subscribes to feature flags
 * that switch single warnings on the warning listener. setSoundState swaps the engine listeners
 * and then tells the registered state listeners. overrideSoundState leaves automatic mode until
 * restoreDefaultSoundState enters it again, and every Rx subscription goes into one
 * CompositeDisposable that finalize clears.
 */
package com.brilabex.navi.managers.sounds

import android.annotation.SuppressLint
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sounds.SoundsManager.SoundsState
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.NOTIFICATION_RAILWAY_CROSSING
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.NOTIFICATION_SHARP_CURVES
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey.SOUNDS_STATE
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.audio.AudioManager
import com.brilabex.sdk.rx.audio.RxAudioManager
import com.brilabex.sdk.rx.audio.RxAudioSettings
import com.brilabex.sdk.rx.navigation.RxNavigationManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Collections
import java.util.HashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoundsManagerImpl @Inject constructor(
    private val rxNavigationManager: RxNavigationManager,
    private val rxAudioManager: RxAudioManager,
    private val settingsManager: SettingsManager,
    private val rxAudioSettings: RxAudioSettings,
    private val featuresManager: FeaturesManager,
    private val noAudioWarningListener: NoAudioWarningListener,
    private val enableAudioInstructionListener: EnableAudioInstructionListener,
    private val audioWarningListener: AudioWarningListener,
    private val licenseManager: LicenseManager
) : SoundsManager, SettingsManager.OnSettingsChangedListener {

    @SoundsState
    override var soundState = 0
        private set

    /**
     * A synchronized set, so adding the same listener twice keeps a single entry, and iteration in
     * notifySoundsStateChangedListeners locks on this same set as synchronizedSet requires.
     */
    private val soundsStateChangedListeners = Collections.synchronizedSet(HashSet<SoundsManager.SoundsManagerStateChangedListener>())
    private val compositeDisposable = CompositeDisposable()

    /**
     * While true, a SOUNDS_STATE preference change reloads the state from the features manager;
     * overrideSoundState clears it so such a change cannot undo an override.
     */
    private var autoStateChangesEnabled = false
    private var stateUpdateDisposable: Disposable? = null
    /**
     * False until the first setSoundState, which forces that first call to apply even when it asks
     * for the initial 0, so the engine listeners are always installed once.
     */
    private var soundStateInitialized = false

    init {
        // The unit settings go out and the initial state is applied before the preference listener
        // is registered, so no preference callback arrives before the state exists.
        updateAudioUnitSettings()
        startAutomaticSoundStateUpdates()

        settingsManager.registerSettingsChangeListener(this, WATCHED_PREFERENCES)
        compositeDisposable += featuresManager.observeSpeedCamsAllowed().subscribe {
            audioWarningListener.isSpeedCamerasWarningEnabled = it
        }
        compositeDisposable += featuresManager.observeSpeedLimitAllowed().subscribe {
            audioWarningListener.isSpeedLimitWarningEnabled = it
        }
        compositeDisposable += featuresManager.observeTrafficAllowed().subscribe {
            audioWarningListener.isTrafficWarningEnabled = it
        }
        updateAudioOutputDevice()
        // Sharp curve warnings need both a premium license and the user setting;
        // onPreferenceChanged repeats the same check.
        audioWarningListener.isSharpCurveWarningEnabled = licenseManager.isPremium() && settingsManager.isNotificationSharpCurvesEnabled
        audioWarningListener.isRailwayCrossingWarningEnabled = settingsManager.isNotificationRailwayCrossingEnabled
    }

    override fun addSoundsStateChangedListener(listener: SoundsManager.SoundsManagerStateChangedListener) {
        soundsStateChangedListeners.add(listener)
    }

    override fun removeSoundsStateChangedListener(listener: SoundsManager.SoundsManagerStateChangedListener) {
        soundsStateChangedListeners.remove(listener)
    }

    override fun setSoundState(@SoundsState newState: Int) {
        // Repeated requests are no-ops: after state 1, a second call with 1 does nothing, while a
        // call with 2 swaps in the no-audio listeners and notifies listeners with 2.
        if (newState != soundState || !soundStateInitialized) {
            soundState = newState
            soundStateInitialized = true

            setSoundsListeners(newState)
            notifySoundsStateChangedListeners(newState)
        }
    }

    override fun overrideSoundState(@SoundsState soundState: Int, @AudioManager.AudioRoute audioRoute: Int) {
        // Automatic mode is switched off before the state changes, so preference changes no longer
        // reach the sound state until restoreDefaultSoundState.
        autoStateChangesEnabled = false

        stateUpdateDisposable?.dispose()
        setSoundState(soundState)
        compositeDisposable += rxAudioManager.setAudioRoute(audioRoute).subscribe()
    }

    override fun restoreDefaultSoundState() {
        // Re-enters automatic mode by reloading the state from the features manager, then sets the
        // audio route back to the default 0.
        startAutomaticSoundStateUpdates()
        updateAudioOutputDevice()
    }

    private fun startAutomaticSoundStateUpdates() {
        autoStateChangesEnabled = true
        setSoundState(featuresManager.getSoundsState())
    }

    private fun notifySoundsStateChangedListeners(@SoundsState soundState: Int) {
        synchronized(soundsStateChangedListeners) {
            for (listener in soundsStateChangedListeners) {
                listener.onSoundStateChanged(soundState)
            }
        }
    }

    private fun setSoundsListeners(@SoundsState soundState: Int) {
        // The setter Completables run one after another through andThen, so an error stops the
        // rest of the chain and is only printed. State 0 routes instructions and all six warning
        // kinds to the enabled listeners, state 1 keeps the warnings and clears the instruction
        // listener last, and any other value sends warnings to noAudioWarningListener. Each call
        // adds one more disposable to the shared composite.
        compositeDisposable += when (soundState) {
            // instructions and warnings
            0 -> rxNavigationManager.setAudioInstructionListener(enableAudioInstructionListener)
                    .andThen(rxNavigationManager.setAudioBetterRouteListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioIncidentListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioRailwayCrossingListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioSharpCurveListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioSpeedLimitListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioTrafficListener(audioWarningListener))

            // warnings only
            1 -> rxNavigationManager.setAudioBetterRouteListener(audioWarningListener)
                    .andThen(rxNavigationManager.setAudioIncidentListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioRailwayCrossingListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioSharpCurveListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioSpeedLimitListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioTrafficListener(audioWarningListener))
                    .andThen(rxNavigationManager.setAudioInstructionListener(null))

            // no audio
            else -> rxNavigationManager.setAudioBetterRouteListener(noAudioWarningListener)
                    .andThen(rxNavigationManager.setAudioIncidentListener(noAudioWarningListener))
                    .andThen(rxNavigationManager.setAudioRailwayCrossingListener(noAudioWarningListener))
                    .andThen(rxNavigationManager.setAudioSharpCurveListener(noAudioWarningListener))
                    .andThen(rxNavigationManager.setAudioSpeedLimitListener(noAudioWarningListener))
                    .andThen(rxNavigationManager.setAudioTrafficListener(noAudioWarningListener))
                    .andThen(rxNavigationManager.setAudioInstructionListener(null))
        }.subscribe({ }, { it.printStackTrace() })
    }

    // default audio route
    private fun updateAudioOutputDevice() = run { compositeDisposable += rxAudioManager.setAudioRoute(0).subscribe() }

    /**
     * Sends the current distance format value to the engine's audio unit settings; runs at
     * construction and again when DISTANCE_FORMAT_TYPE changes.
     */
    private fun updateAudioUnitSettings() = run { compositeDisposable += rxAudioSettings.setUnitSettings(settingsManager.distanceFormatType.value).subscribe() }

    protected fun finalize() {
        // Clearing the composite disposes every pending engine call, and unregistering with the
        // same key set stops further preference callbacks.
        compositeDisposable.clear()
        settingsManager.unregisterSettingsChangeListener(this, WATCHED_PREFERENCES)
    }

    @SuppressLint("SwitchIntDef") // Some preferences don't have to be handled
    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        // Only these four keys are handled, and any other key is ignored. SOUNDS_STATE is skipped
        // while a state override is active.
        when (key) {
            SOUNDS_STATE -> if (autoStateChangesEnabled) {
                setSoundState(featuresManager.getSoundsState())
            }
            NOTIFICATION_RAILWAY_CROSSING -> audioWarningListener.isRailwayCrossingWarningEnabled = settingsManager.isNotificationRailwayCrossingEnabled
            NOTIFICATION_SHARP_CURVES -> audioWarningListener.isSharpCurveWarningEnabled = licenseManager.isPremium() && settingsManager.isNotificationSharpCurvesEnabled
            DISTANCE_FORMAT_TYPE -> updateAudioUnitSettings()
            else -> {}
        }
    }

    companion object {
        /** The preferences onPreferenceChanged reacts to. */
        private val WATCHED_PREFERENCES = listOf(SOUNDS_STATE, NOTIFICATION_RAILWAY_CROSSING, NOTIFICATION_SHARP_CURVES, DISTANCE_FORMAT_TYPE)
    }
}
