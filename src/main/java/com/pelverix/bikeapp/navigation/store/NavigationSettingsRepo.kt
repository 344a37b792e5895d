/*
 * The Context-scoped DataStore that keeps navigation settings in a preferences file named naviSettings,
 * and the repository that reads and writes them.
 */
package com.pelverix.bikeapp.navigation.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.pelverix.navigation.core.navi.Curvyness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber



// Unreadable settings are logged and replaced with empty preferences.
private val Context.navSettingsStore: DataStore<Preferences> by preferencesDataStore(
    name = "naviSettings",
    corruptionHandler = ReplaceFileCorruptionHandler {
        // The handler receives the read failure, and this log line is the only trace left once the
        // stored settings are dropped.
        Timber.e("failed to read navigation settings ($it)")
        // Empty preferences make every navigation setting read as absent.
        mutablePreferencesOf()
    }
)


/**
 * Keeps navigation preferences in the store returned by navSettingsStore, reading them through
 * one shared flow and writing them with coroutines launched on scope, so every setter returns at
 * once and gives callers no signal when the write has finished.
 */
class NavigationSettingsRepo(
    private val context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Sharing starts on the first collector and then keeps running in scope, so later collectors
     * reuse the same latest snapshot; the null seed marks the time before the first snapshot has
     * loaded.
     */
    private val settingsFlow: StateFlow<Preferences?> =
        context.navSettingsStore.data.stateIn(scope, SharingStarted.Lazily, null)

    companion object {
        // The quoted strings are the names under which values are stored, so renaming one leaves
        // values already saved under the old name unread.
        val navIntroSeen = booleanPreferencesKey("navIntroSeen")

        val voiceInstructionsEnabled = booleanPreferencesKey("voiceInstructionsEnabled")
        val voiceInstructionsLanguage = stringPreferencesKey("voiceInstructionsLanguage")

        val avoidHighways = booleanPreferencesKey("avoidHighways")
        val avoidTollRoads = booleanPreferencesKey("avoidTollRoads")
        val avoidGravelRoads = booleanPreferencesKey("avoidGravelRoads")
        val avoidFerries = booleanPreferencesKey("avoidFerries")

        val mapStyle = stringPreferencesKey("mapStyle")
        val showSpeedLimit = booleanPreferencesKey("showSpeedLimit")
        val showCurrentSpeed = booleanPreferencesKey("showCurrentSpeed")
        // The stored name is "useTwistRoads" as written here, and it must stay so for saved values
        // to be found; the value kept under it is a Curvyness constant name.
        val useTwistyRoads = stringPreferencesKey("useTwistRoads")

        val avoidMainRoads = booleanPreferencesKey("avoidMainRoads")
        val avoidSmallRoads = booleanPreferencesKey("avoidSmallRoads")
        val avoidSameRoadTwice = booleanPreferencesKey("avoidSameRoadTwice")

        val doNotShowGpxIntro = booleanPreferencesKey("doNotShowGpxIntro")
    }

    /**
     * Suspends for as long as settingsFlow keeps emitting, skips the null seed, and calls
     * collector only when key has a value, so callers must supply their own default for a key that
     * was never set. A change to any other key re-delivers the same value for this key, e.g.
     * toggling avoidFerries calls a mapStyle collector again.
     */
    suspend fun <T> collect(key: Preferences.Key<T>, collector: (T) -> Unit) {
        settingsFlow
            .filterNotNull()
            .collect { prefs -> prefs[key]?.let { collector(it) } }
    }

    /**
     * The new value reaches collectors through settingsFlow only after the launched edit
     * completes, not when this call returns.
     */
    fun setAvoidFerries(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidFerries] = enabled } }
    }

    fun setAvoidGravelRoads(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidGravelRoads] = enabled } }
    }

    fun setAvoidHighways(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidHighways] = enabled } }
    }

    fun setAvoidMainRoads(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidMainRoads] = enabled } }
    }

    fun setAvoidSameRoadsTwice(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidSameRoadTwice] = enabled } }
    }

    fun setAvoidSmallRoads(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidSmallRoads] = enabled } }
    }

    fun setAvoidTollRoads(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[avoidTollRoads] = enabled } }
    }

    fun setDoNotShowGpxIntro(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[doNotShowGpxIntro] = enabled } }
    }

    /**
     * Stores the string exactly as given, with no check of its content.
     */
    fun setMapStyle(mapStyle: String) {
        scope.launch { context.navSettingsStore.edit { it[NavigationSettingsRepo.mapStyle] = mapStyle } }
    }

    fun setNavIntroSeen(seen: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[navIntroSeen] = seen } }
    }

    fun setShowCurrentSpeed(showCurrentSpeed: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[NavigationSettingsRepo.showCurrentSpeed] = showCurrentSpeed } }
    }

    fun setShowSpeedLimit(showSpeedLimit: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[NavigationSettingsRepo.showSpeedLimit] = showSpeedLimit } }
    }

    /**
     * Stores only the constant's name, so reading it back needs a lookup by that name, and
     * renaming a Curvyness constant would stop earlier saved values from matching.
     */
    fun setUseTwistyRoads(curvyness: Curvyness) {
        scope.launch { context.navSettingsStore.edit { it[useTwistyRoads] = curvyness.name } }
    }

    fun setVoiceInstructionsEnabled(enabled: Boolean) {
        scope.launch { context.navSettingsStore.edit { it[voiceInstructionsEnabled] = enabled } }
    }

    /**
     * Stores the language string exactly as given, with no check of its content.
     */
    fun setVoiceInstructionsLanguage(language: String) {
        scope.launch { context.navSettingsStore.edit { it[voiceInstructionsLanguage] = language } }
    }
}
