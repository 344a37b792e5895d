/*
 * Keeps the app's user settings in SharedPreferences and lets other code read, write and watch
 * them by PrefKey instead of by raw key strings. Each PrefKey maps to a string resource whose text
 * is the stored key. Typed properties read through getBoolean, getString, getStringSet or
 * getIntFromString with a default for each setting, and write through matching put helpers that
 * skip unmapped keys. Changes flow the other way: SharedPreferences calls
 * onSharedPreferenceChanged with a key string, which is resolved back to a PrefKey and passed to
 * listeners stored per key, with extra notifications for settings that gate others. init writes
 * XML-declared defaults once, and resetDefaults clears everything except the premium and whitelist
 * flags and writes the defaults again.
 */
package com.brilabex.navi.managers.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.speech.SpeechRecognizer
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ForApplication
import com.brilabex.navi.managers.settings.SettingsManager.AppTheme
import com.brilabex.navi.managers.settings.SettingsManager.ContactSort
import com.brilabex.navi.managers.settings.SettingsManager.DistanceFormatType
import com.brilabex.navi.managers.settings.SettingsManager.OnSettingsChangedListener
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.navi.managers.settings.SettingsManager.TimeFormatType
import com.brilabex.navi.managers.settings.model.RoutePlanningSettings
import com.brilabex.sdk.route.RoutingOptions
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * It is bound as a singleton, so one instance owns the time-change receiver, the SharedPreferences
 * listener registration and the listener map. A second instance would keep its own separate set of
 * listeners.
 */
@Singleton
class SettingsManagerImpl @Inject constructor(
    @ForApplication private val context: Context,
    private val sharedPreferences: SharedPreferences
) : SettingsManager, OnSharedPreferenceChangeListener {

    companion object {
        /**
         * An empty set in insertion order. enabledPlacesOnRoute returns it when nothing is stored,
         * so an absent entry reads as an empty set and not as null.
         */
        val DEFAULT_ENABLED_PLACES: Set<String> = LinkedHashSet<String>()
    }

    /**
     * The receiver reuses the TIME_FORMAT_TYPE notification path, so code that already watches the
     * time format also refreshes when the device clock is set. No separate PrefKey is needed for
     * this.
     */
    private val timeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Notify listeners when the device time was set.
            notifyPreferenceKeyListeners(PrefKey.TIME_FORMAT_TYPE)
        }

    }

    private val onSettingsChangedListeners = SparseArray<MutableList<OnSettingsChangedListener>>()

    init {
        // The receiver is registered from construction onward, whether or not any settings
        // listener exists.
        context.registerReceiver(timeChangedReceiver, IntentFilter(Intent.ACTION_TIME_CHANGED))
    }

    /**
     * This object attaches to SharedPreferences only when the first key of all gets a listener, so
     * the preferences callback is registered once and not once per listener. A missing list is
     * created and stored before the add. Duplicates are kept. For example, registering L for
     * LANGUAGE twice and unregistering it once still leaves one L, which is called once per
     * change.
     */
    @Synchronized
    override fun registerSettingsChangeListener(listener: OnSettingsChangedListener, key: PrefKey) {
        if (onSettingsChangedListeners.size() == 0) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        }
        (onSettingsChangedListeners[key.value] ?: mutableListOf<OnSettingsChangedListener>().also { onSettingsChangedListeners.put(key.value, it) }).add(listener)
    }

    /**
     * Does nothing when the key has no list. Otherwise it removes one occurrence of the listener
     * and drops the key's slot once its list is empty. It then detaches from SharedPreferences
     * when no key is left, mirroring the attach in the register method.
     */
    @Synchronized
    override fun unregisterSettingsChangeListener(listener: OnSettingsChangedListener, key: PrefKey) {
        onSettingsChangedListeners[key.value]?.run {
            remove(listener)
            if (isEmpty()) {
                onSettingsChangedListeners.remove(key.value)
            }
            if (onSettingsChangedListeners.size() == 0) {
                // The qualified this is needed because inside run the receiver is the list, not
                // the manager.
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(this@SettingsManagerImpl)
            }
        }
    }

    /**
     * Registers the same listener under each key in turn. Each inner call takes the lock on its
     * own, and an empty list registers nothing.
     */
    override fun registerSettingsChangeListener(listener: OnSettingsChangedListener, keys: List<PrefKey>) {
        for (key in keys) {
            registerSettingsChangeListener(listener, key)
        }
    }

    /**
     * Removes the listener key by key. A key it was never registered for is skipped by the inner
     * method.
     */
    override fun unregisterSettingsChangeListener(listener: OnSettingsChangedListener, keys: List<PrefKey>) {
        for (key in keys) {
            unregisterSettingsChangeListener(listener, key)
        }
    }

    /**
     * Each subscriber gets its own listener object, registered for the key. The observable emits
     * the PrefKey itself and not the new value, so subscribers read the property again on each
     * emission. It never completes by itself; it ends only when disposed.
     */
    override fun createObservableSettingsChangeListener(key: PrefKey): Observable<PrefKey> {
        return Observable.create<PrefKey> { emitter ->
            // Forwards every change of the key to the emitter
            val emitterListener = object : OnSettingsChangedListener {
                override fun onPreferenceChanged(prefKey: PrefKey) {
                    emitter.onNext(prefKey)
                }
            }
            // Disposal removes only this subscription's listener, so other subscribers of the same
            // key stay registered. If it was the last listener of any key, the manager also
            // detaches from SharedPreferences.
            emitter.setCancellable {
                unregisterSettingsChangeListener(emitterListener, key)
            }
            registerSettingsChangeListener(emitterListener, key)
        }
    }

    protected fun finalize() {
        // Runs when the garbage collector finalizes the instance. This is the only place the
        // time-change receiver is unregistered.
        context.unregisterReceiver(timeChangedReceiver)
    }

    override fun resetDefaults() {
        // The premium and whitelist flags are read before the clear and written back after it, so
        // a reset keeps them. Each apply updates the in-memory values at once, so the clear lands
        // before the two puts.
        val basicPremium = isPremium
        val whitelisted = isWhitelisted
        sharedPreferences.edit().clear().apply()
        putBoolean(PrefKey.BASIC_PREMIUM, basicPremium)
        putBoolean(PrefKey.IS_WHITELISTED, whitelisted)
        // Force resetting of default values
        setDefaultValues(true)
        // From Android R on, SharedPreferences itself calls registered listeners with a null key
        // after clear(); older versions do not. On those versions the same null-key fan-out is
        // triggered by hand. If no listener is registered, each notification finds no list and
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Call onSharedPreferenceChanged for each key to manually notify listeners.
            onSharedPreferenceChanged(sharedPreferences, null)
        }
    }

    /**
     * Nothing is stored; each read asks the platform whether a speech recognition service is
     * available.
     */
    override val isSpeechRecognitionAllowed: Boolean
        get() = SpeechRecognizer.isRecognitionAvailable(context)

    override fun init() {
        // Passing false means the write happens only when the marker file has no flag yet, so
        // later calls do nothing.
        setDefaultValues(false)
    }

    /**
     * Reads as null until a language is stored. Writing null removes the entry.
     */
    override var language: String?
        get() = getString(PrefKey.LANGUAGE, null)
        set(lang) = putString(PrefKey.LANGUAGE, lang)

    override var languageIgnored: Boolean
        get() = getBoolean(PrefKey.LANGUAGE_IGNORED, false)
        set(flag) = putBoolean(PrefKey.LANGUAGE_IGNORED, flag)

    override var languageDialogShown: Boolean
        get() = getBoolean(PrefKey.LANGUAGE_DIALOG_SHOWN, false)
        set(shown) = putBoolean(PrefKey.LANGUAGE_DIALOG_SHOWN, shown)

    override val isJunctionViewEnabled: Boolean
        get() = getBoolean(PrefKey.JUNCTION_VIEW, true)

    override val isLaneGuidanceEnabled: Boolean
        get() = getBoolean(PrefKey.LANE_GUIDANCE, true)

    /**
     * Defaults to true, while isEtaNextWaypoint below defaults to false.
     */
    override var isNaviCompactUI: Boolean
        get() = getBoolean(PrefKey.NAVI_COMPACT_UI, true)
        set(naviCompactMode) = putBoolean(PrefKey.NAVI_COMPACT_UI, naviCompactMode)

    override val isCurrentStreetEnabled: Boolean
        get() = getBoolean(PrefKey.CURRENT_STREET, true)

    override var isEtaNextWaypoint: Boolean
        get() = getBoolean(PrefKey.ETA_NEXT_WAYPOINT, false)
        set(etaNextWaypoint) = putBoolean(PrefKey.ETA_NEXT_WAYPOINT, etaNextWaypoint)

    /**
     * Stored as text. For example, 2 is written as "2" and read back with toInt, and an absent
     * entry reads as 0.
     */
    override var soundState: Int
        get() = getString(PrefKey.SOUNDS_STATE, null)?.toInt() ?: 0
        set(soundState) = putString(PrefKey.SOUNDS_STATE, soundState.toString())

    /**
     * The enum is kept as the text of its int value. getIntFromString falls back to the Kilometers
     * value when the entry is absent or not a number, and fromInt turns the int back into the
     * enum.
     */
    override var distanceFormatType: DistanceFormatType
        get() = DistanceFormatType.fromInt(
                getIntFromString(PrefKey.DISTANCE_FORMAT_TYPE, DistanceFormatType.Kilometers.value
                ))
        set(type) = putString(PrefKey.DISTANCE_FORMAT_TYPE, type.value.toString())

    /**
     * Stored the same way as the distance format, with Auto as the fallback. Its listeners also
     * fire when the device time is set, through the receiver.
     */
    override var timeFormatType: TimeFormatType
        get() = TimeFormatType.fromInt(
                getIntFromString(PrefKey.TIME_FORMAT_TYPE, TimeFormatType.Auto.value
                ))
        set(type) = putString(PrefKey.TIME_FORMAT_TYPE, type.value.toString())

    /**
     * routePlanningSettings reads the route-planning flags below together. Toll roads, motorways,
     * ferries and congestion charge zones default to allowed, and unpaved roads to not allowed.
     */
    override var isTollRoadsAllowed: Boolean
        get() = getBoolean(PrefKey.ROUTE_PLANNING_TOLL_ROADS, true)
        set(allow) = putBoolean(PrefKey.ROUTE_PLANNING_TOLL_ROADS, allow)

    override var isUnpavedRoadsAllowed: Boolean
        get() = getBoolean(PrefKey.ROUTE_PLANNING_UNPAVED_ROADS, false)
        set(allow) = putBoolean(PrefKey.ROUTE_PLANNING_UNPAVED_ROADS, allow)

    override var isMotorwaysAllowed: Boolean
        get() = getBoolean(PrefKey.ROUTE_PLANNING_MOTORWAYS, true)
        set(allow) = putBoolean(PrefKey.ROUTE_PLANNING_MOTORWAYS, allow)

    override var isFerriesAllowed: Boolean
        get() = getBoolean(PrefKey.ROUTE_PLANNING_FERRIES, true)
        set(allow) = putBoolean(PrefKey.ROUTE_PLANNING_FERRIES, allow)

    override var isCongestionChargeZonesAllowed: Boolean
        get() = getBoolean(PrefKey.ROUTE_PLANNING_CONGESTION_CHARGE_ZONES, true)
        set(allow) = putBoolean(PrefKey.ROUTE_PLANNING_CONGESTION_CHARGE_ZONES, allow)

    /**
     * Stored as text. An absent or unparsable value reads as 1, and the annotation restricts
     * values to RoutingOptions.RoutingType constants.
     */
    @RoutingOptions.RoutingType
    override var routingType: Int
        get() = getIntFromString(PrefKey.ROUTE_PLANNING_COMPUTING_TYPE, 1)
        set(type) = putString(PrefKey.ROUTE_PLANNING_COMPUTING_TYPE, type.toString())

    /**
     * Voice id, language ISO and name are three independent entries, each null until written.
     * Nothing here keeps them consistent with one another.
     */
    override var selectedVoiceId: String?
        get() = getString(PrefKey.VOICE_SELECTED_VOICE_ID, null)
        set(voiceId) = putString(PrefKey.VOICE_SELECTED_VOICE_ID, voiceId)

    override var selectedVoiceLanguageIso: String?
        get() = getString(PrefKey.VOICE_SELECTED_VOICE_LANGUAGE_ISO, null)
        set(voiceId) = putString(PrefKey.VOICE_SELECTED_VOICE_LANGUAGE_ISO, voiceId)

    override var selectedVoiceName: String?
        get() = getString(PrefKey.VOICE_SELECTED_VOICE_NAME, null)
        set(voiceName) = putString(PrefKey.VOICE_SELECTED_VOICE_NAME, voiceName)

    /**
     * Turns the stored APP_THEME int into an AppCompatDelegate night mode: Day gives
     * MODE_NIGHT_NO, Night gives MODE_NIGHT_YES, and Auto or any other value gives 0.
     */
    override var nightModeValue: Int
        get() = when (AppTheme.fromInt(getIntFromString(PrefKey.APP_THEME, AppTheme.Auto.value))) {
            AppTheme.Day -> AppCompatDelegate.MODE_NIGHT_NO
            AppTheme.Night -> AppCompatDelegate.MODE_NIGHT_YES
            else -> 0
        }
        set(mode) = when (mode) {
            // MODE_NIGHT_NO is written as Day and MODE_NIGHT_YES as Night. Every other mode falls
            // to the Auto branch.
            AppCompatDelegate.MODE_NIGHT_NO -> putString(PrefKey.APP_THEME, AppTheme.Day.value.toString())
            AppCompatDelegate.MODE_NIGHT_YES -> putString(PrefKey.APP_THEME, AppTheme.Night.value.toString())
            else -> putString(PrefKey.APP_THEME, AppTheme.Auto.value.toString())
        }

    override val isUsCompass: Boolean
        get() = getBoolean(PrefKey.US_COMPASS, false)

    /**
     * The three recent-list flags default to true and are independent of one another.
     */
    override var isHomeRecentListItemEnabled: Boolean
        get() = getBoolean(PrefKey.HOME_RECENT_LIST_ITEM_ENABLED, true)
        set(enabled) = putBoolean(PrefKey.HOME_RECENT_LIST_ITEM_ENABLED, enabled)

    override var isWorkRecentListItemEnabled: Boolean
        get() = getBoolean(PrefKey.WORK_RECENT_LIST_ITEM_ENABLED, true)
        set(enabled) = putBoolean(PrefKey.WORK_RECENT_LIST_ITEM_ENABLED, enabled)

    override var isContactsRecentListItemEnabled: Boolean
        get() = getBoolean(PrefKey.CONTACTS_RECENT_LIST_ITEM_ENABLED, true)
        set(enabled) = putBoolean(PrefKey.CONTACTS_RECENT_LIST_ITEM_ENABLED, enabled)

    /**
     * The five notification getters from here on return false whenever the master switch is off,
     * whatever their own stored value. With the master switch on, they return their own value,
     * which defaults to true. For example, master off with speed cameras on reads false.
     */
    override val isNotificationOfferParkingEnabled: Boolean
        get() {
            if (areNotificationsEnabled()) {
                return getBoolean(PrefKey.NOTIFICATION_OFFER_PARKING, true)
            }
            return false
        }
    override val isNotificationSpeedCamerasEnabled: Boolean
        get() {
            if (areNotificationsEnabled()) {
                return getBoolean(PrefKey.NOTIFICATION_SPEED_CAMERAS, true)
            }
            return false
        }
    override val isNotificationSpeedLimitsEnabled: Boolean
        get() {
            if (areNotificationsEnabled()) {
                return getBoolean(PrefKey.NOTIFICATION_SPEED_LIMIT, true)
            }
            return false
        }
    override val isNotificationSharpCurvesEnabled: Boolean
        get() {
            if (areNotificationsEnabled()) {
                return getBoolean(PrefKey.NOTIFICATION_SHARP_CURVES, true)
            }
            return false
        }
    override val isNotificationRailwayCrossingEnabled: Boolean
        get() {
            if (areNotificationsEnabled()) {
                return getBoolean(PrefKey.NOTIFICATION_RAILWAY_CROSSING, true)
            }
            return false
        }

    /**
     * This getter is not gated by the master switch, and a change to the master switch does not
     * notify its listeners.
     */
    override val isNotificationPlacesOnRouteEnabled: Boolean
        get() {
            return getBoolean(PrefKey.NOTIFICATION_PLACES_ON_ROUTE, true)
        }

    /**
     * The getter reads false while traffic is off. The setter writes the raw flag, so a value set
     * while traffic is off takes effect once traffic is turned back on.
     */
    override var isScoutComputeEnabled: Boolean
        get() {
            if (isTrafficEnabled) {
                return getBoolean(PrefKey.SCOUT_COMPUTE, true)
            }
            return false
        }
        set(enable) = putBoolean(PrefKey.SCOUT_COMPUTE, enable)

    /**
     * A change here notifies its own listeners and those of NOTIFICATION_TRAFFIC and
     * SCOUT_COMPUTE, whose getters depend on it.
     */
    override var isTrafficEnabled: Boolean
        get() = getBoolean(PrefKey.TRAFFIC_ENABLED, true)
        set(enable) = putBoolean(PrefKey.TRAFFIC_ENABLED, enable)

    override var isAutoRestoreRoute: Boolean
        get() = getBoolean(PrefKey.AUTO_RESTORE_ROUTE, false)
        set(autoRestore) = putBoolean(PrefKey.AUTO_RESTORE_ROUTE, autoRestore)

    /**
     * This is gated by traffic in the same way as isScoutComputeEnabled, and is not gated by the
     * notification master switch.
     */
    override var isNotificationTrafficEnabled: Boolean
        get() {
            if (isTrafficEnabled) {
                return getBoolean(PrefKey.NOTIFICATION_TRAFFIC, true)
            }
            return false
        }
        set(enable) = putBoolean(PrefKey.NOTIFICATION_TRAFFIC, enable)

    // Enabled places on route
    override var enabledPlacesOnRoute: Set<String>?
        get() = getStringSet(PrefKey.ENABLED_PLACES_ON_ROUTE, SettingsManagerImpl.DEFAULT_ENABLED_PLACES)
        set(placesIds) = putStringSet(PrefKey.ENABLED_PLACES_ON_ROUTE, placesIds)

    /**
     * This getter is not gated by the master switch, unlike the five notification getters above.
     */
    override var isNotificationExitsEnabled: Boolean
        get() = getBoolean(PrefKey.NOTIFICATION_EXITS, true)
        set(enable) = putBoolean(PrefKey.NOTIFICATION_EXITS, enable)

    /**
     * Defaults to true when nothing is stored, and is kept across resetDefaults together with
     * isWhitelisted.
     */
    override var isPremium: Boolean
        get() = getBoolean(PrefKey.BASIC_PREMIUM, true)
        set(premium) {
            putBoolean(PrefKey.BASIC_PREMIUM, premium)
        }

    override var isWhitelisted: Boolean
        get() = getBoolean(PrefKey.IS_WHITELISTED, false)
        set(whitelisted) = putBoolean(PrefKey.IS_WHITELISTED, whitelisted)

    /**
     * Stored as the text of the enum's int value, with FirstName as the fallback.
     */
    override var contactSortType: ContactSort
        get() = ContactSort.fromInt(getIntFromString(PrefKey.CONTACTS_SORT_TYPE, ContactSort.FirstName.value))
        set(type) = putString(PrefKey.CONTACTS_SORT_TYPE, type.value.toString())

    override var automaticallyHideToolbar: Boolean
        get() = getBoolean(PrefKey.AUTOMATICALLY_HIDE_TOOLBAR, true)
        set(enable) = putBoolean(PrefKey.AUTOMATICALLY_HIDE_TOOLBAR, enable)

    /**
     * Builds a new object on each read from the six individual properties, so each field passes
     * through its own default.
     */
    override val routePlanningSettings: RoutePlanningSettings
        get() = RoutePlanningSettings(
                isTollRoadsAllowed,
                isUnpavedRoadsAllowed,
                isMotorwaysAllowed,
                isFerriesAllowed,
                isCongestionChargeZonesAllowed,
                routingType
        )

    private fun areNotificationsEnabled(): Boolean {
        // The master switch defaults to on, so the gated notification getters use their own values
        // until it is stored as false.
        return getBoolean(PrefKey.NOTIFICATIONS_MASTER_SWITCH, true)
    }

    /**
     * This is the entry point both for SharedPreferences callbacks and for the manual fan-out in
     * resetDefaults. A null key means anything may have changed, so it recurses once per PrefKey
     * other than INVALID_PREF_KEY, passing that key's resource text. A non-null key is resolved
     * back to a PrefKey.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == null) {
            // If key is null, loop through all preference keys and notify listeners
            for (prefKey in PrefKey.values()) {
                if (prefKey != PrefKey.INVALID_PREF_KEY) {
                    onSharedPreferenceChanged(sharedPreferences, context.getString(getSharedPreferenceKeyFromPrefKey(prefKey)))
                }
            }
            return
        }
        // Keys with no reverse mapping come back as INVALID_PREF_KEY and reach no listener.
        val preferenceKey = getPrefKeyFromSharedPreferenceKey(context, key)

        // Special case for handling notification preference
        if (preferenceKey === PrefKey.NOTIFICATIONS_MASTER_SWITCH) {
            // A master switch change is reported to the listeners of the five gated notification
            // keys, whose effective values change with it. Listeners registered for the master
            // switch itself are not called.
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_OFFER_PARKING)
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_SPEED_CAMERAS)
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_SPEED_LIMIT)
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_SHARP_CURVES)
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_RAILWAY_CROSSING)

            // Special case for Traffic
        } else if (preferenceKey === PrefKey.TRAFFIC_ENABLED) {
            // Traffic notifies its own listeners and those of the two settings whose getters it
            // gates.
            notifyPreferenceKeyListeners(PrefKey.TRAFFIC_ENABLED)
            notifyPreferenceKeyListeners(PrefKey.NOTIFICATION_TRAFFIC)
            notifyPreferenceKeyListeners(PrefKey.SCOUT_COMPUTE)
        } else if (preferenceKey !== PrefKey.INVALID_PREF_KEY) {
            // Every other mapped key notifies only its own listeners.
            notifyPreferenceKeyListeners(preferenceKey)
        }
    }

    /**
     * Maps the PrefKey to its string resource and reads under that resource's text. It returns
     * defaultValue both when the key is unmapped and when nothing is stored. The other read
     * helpers follow the same pattern.
     */
    private fun getBoolean(preferenceKey: PrefKey, defaultValue: Boolean): Boolean {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)

        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            return sharedPreferences.getBoolean(context.getString(sharedPreferenceKey), defaultValue)
        }

        return defaultValue
    }

    /**
     * Uses the same lookup as getBoolean, for values stored as Int rather than text.
     */
    private fun getInt(preferenceKey: PrefKey, defValue: Int): Int {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)
        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            return sharedPreferences.getInt(context.getString(sharedPreferenceKey), defValue)
        }
        return defValue
    }

    /**
     * Parses an int stored as text. For example, "3" gives 3, while an absent entry or text such
     * as "x" gives defValue, because the NumberFormatException is caught.
     */
    private fun getIntFromString(preferenceKey: PrefKey, defValue: Int): Int {
        return try {
            val value = getString(preferenceKey, null)
            value?.toInt() ?: defValue
        } catch (e: NumberFormatException) {
            defValue
        }
    }

    /**
     * This is the reverse of getSharedPreferenceKeyFromPrefKey and is used only for change
     * notifications. A PrefKey left out here, such as VOICE_SELECTED_VOICE_LANGUAGE_ISO or
     * CONTACTS_SORT_TYPE, resolves to INVALID_PREF_KEY, so changes to it notify no one. New keys
     * need an entry in both maps.
     */
    private fun getPrefKeyFromResId(resId: Int): PrefKey {
        return when (resId) {
            R.string.preferenceKey_language -> PrefKey.LANGUAGE
            R.string.preferenceKey_languageIgnored -> PrefKey.LANGUAGE_IGNORED
            R.string.preferenceKey_languageDialogShown -> PrefKey.LANGUAGE_DIALOG_SHOWN
            R.string.preferenceKey_navigation_laneGuidance -> PrefKey.LANE_GUIDANCE
            R.string.preferenceKey_navigation_junctionView -> PrefKey.JUNCTION_VIEW
            R.string.preferenceKey_navigation_currentStreet -> PrefKey.CURRENT_STREET
            R.string.preferenceKey_soundsAndVoiceState -> PrefKey.SOUNDS_STATE
            R.string.preferenceKey_regional_distanceUnitsFormat -> PrefKey.DISTANCE_FORMAT_TYPE
            R.string.preferenceKey_regional_timeFormat -> PrefKey.TIME_FORMAT_TYPE
            R.string.preferenceKey_routePlanning_tollRoads -> PrefKey.ROUTE_PLANNING_TOLL_ROADS
            R.string.preferenceKey_routePlanning_unpavedRoads -> PrefKey.ROUTE_PLANNING_UNPAVED_ROADS
            R.string.preferenceKey_routePlanning_motorways -> PrefKey.ROUTE_PLANNING_MOTORWAYS
            R.string.preferenceKey_routePlanning_ferries -> PrefKey.ROUTE_PLANNING_FERRIES
            R.string.preferenceKey_routePlanning_congestionChargeZones -> PrefKey.ROUTE_PLANNING_CONGESTION_CHARGE_ZONES
            R.string.preferenceKey_routePlanning_routeComputing -> PrefKey.ROUTE_PLANNING_COMPUTING_TYPE
            R.string.preferenceKey_voice_selectedVoiceId -> PrefKey.VOICE_SELECTED_VOICE_ID
            R.string.preferenceKey_voice_selectedVoiceName -> PrefKey.VOICE_SELECTED_VOICE_NAME
            R.string.preferenceKey_app_theme -> PrefKey.APP_THEME
            R.string.preferenceKey_map_usCompass -> PrefKey.US_COMPASS
            R.string.preferenceKey_hw_home_recent_list_item_enabled -> PrefKey.HOME_RECENT_LIST_ITEM_ENABLED
            R.string.preferenceKey_hw_work_recent_list_item_enabled -> PrefKey.WORK_RECENT_LIST_ITEM_ENABLED
            R.string.preferenceKey_contacts_recent_list_item_enabled -> PrefKey.CONTACTS_RECENT_LIST_ITEM_ENABLED
            R.string.preferenceKey_notification_offerParking -> PrefKey.NOTIFICATION_OFFER_PARKING
            R.string.preferenceKey_notification_speedCameras -> PrefKey.NOTIFICATION_SPEED_CAMERAS
            R.string.preferenceKey_notification_speedLimits -> PrefKey.NOTIFICATION_SPEED_LIMIT
            R.string.preferenceKey_notification_sharpCurves -> PrefKey.NOTIFICATION_SHARP_CURVES
            R.string.preferenceKey_notification_railwayCrossing -> PrefKey.NOTIFICATION_RAILWAY_CROSSING
            R.string.preferenceKey_notification_placesOnRoute -> PrefKey.NOTIFICATION_PLACES_ON_ROUTE
            R.string.preferenceKey_notification_traffic -> PrefKey.NOTIFICATION_TRAFFIC
            R.string.preferenceKey_notifications_master_switch -> PrefKey.NOTIFICATIONS_MASTER_SWITCH
            R.string.preferenceKey_scoutCompute -> PrefKey.SCOUT_COMPUTE
            R.string.preferenceKey_trafficEnabled -> PrefKey.TRAFFIC_ENABLED
            R.string.preferenceKey_enabledPlacesOnRoute -> PrefKey.ENABLED_PLACES_ON_ROUTE
            R.string.preferenceKey_exits -> PrefKey.NOTIFICATION_EXITS
            R.string.preferenceKey_basic_premium -> PrefKey.BASIC_PREMIUM
            R.string.preferenceKey_automatically_hide_toolbar -> PrefKey.AUTOMATICALLY_HIDE_TOOLBAR
            R.string.preferenceKey_navigation_autoRestoreRoute -> PrefKey.AUTO_RESTORE_ROUTE
            R.string.preferenceKey_navigation_etaNextWaypoint -> PrefKey.ETA_NEXT_WAYPOINT
            R.string.preferenceKey_navigation_naviCompactUI -> PrefKey.NAVI_COMPACT_UI
            R.string.preferenceKey_is_whitelisted -> PrefKey.IS_WHITELISTED
            else -> PrefKey.INVALID_PREF_KEY
        }
    }

    private fun getPrefKeyFromSharedPreferenceKey(context: Context, key: String): PrefKey {
        // getIdentifier looks the key text up as the name of a string resource in this package and
        // returns 0 when none exists. Since 0 matches no R.string entry, unknown keys fall to
        // INVALID_PREF_KEY. The lookup succeeds only when a stored key's text equals its resource
        // name.
        return getPrefKeyFromResId(context.resources.getIdentifier(key, "string", context.packageName))
    }

    @StringRes
    private fun getSharedPreferenceKeyFromPrefKey(prefKey: PrefKey): Int {
        return when (prefKey) {
            PrefKey.LANGUAGE -> R.string.preferenceKey_language
            PrefKey.LANGUAGE_IGNORED -> R.string.preferenceKey_languageIgnored
            PrefKey.LANGUAGE_DIALOG_SHOWN -> R.string.preferenceKey_languageDialogShown
            PrefKey.LANE_GUIDANCE -> R.string.preferenceKey_navigation_laneGuidance
            PrefKey.JUNCTION_VIEW -> R.string.preferenceKey_navigation_junctionView
            PrefKey.CURRENT_STREET -> R.string.preferenceKey_navigation_currentStreet
            PrefKey.SOUNDS_STATE -> R.string.preferenceKey_soundsAndVoiceState
            PrefKey.DISTANCE_FORMAT_TYPE -> R.string.preferenceKey_regional_distanceUnitsFormat
            PrefKey.TIME_FORMAT_TYPE -> R.string.preferenceKey_regional_timeFormat
            PrefKey.ROUTE_PLANNING_TOLL_ROADS -> R.string.preferenceKey_routePlanning_tollRoads
            PrefKey.ROUTE_PLANNING_UNPAVED_ROADS -> R.string.preferenceKey_routePlanning_unpavedRoads
            PrefKey.ROUTE_PLANNING_MOTORWAYS -> R.string.preferenceKey_routePlanning_motorways
            PrefKey.ROUTE_PLANNING_FERRIES -> R.string.preferenceKey_routePlanning_ferries
            PrefKey.ROUTE_PLANNING_CONGESTION_CHARGE_ZONES -> R.string.preferenceKey_routePlanning_congestionChargeZones
            PrefKey.ROUTE_PLANNING_COMPUTING_TYPE -> R.string.preferenceKey_routePlanning_routeComputing
            PrefKey.VOICE_SELECTED_VOICE_ID -> R.string.preferenceKey_voice_selectedVoiceId
            PrefKey.VOICE_SELECTED_VOICE_NAME -> R.string.preferenceKey_voice_selectedVoiceName
            PrefKey.VOICE_SELECTED_VOICE_LANGUAGE_ISO -> R.string.preferenceKey_voice_selectedVoiceLanguageIso
            PrefKey.APP_THEME -> R.string.preferenceKey_app_theme
            PrefKey.US_COMPASS -> R.string.preferenceKey_map_usCompass
            PrefKey.HOME_RECENT_LIST_ITEM_ENABLED -> R.string.preferenceKey_hw_home_recent_list_item_enabled
            PrefKey.WORK_RECENT_LIST_ITEM_ENABLED -> R.string.preferenceKey_hw_work_recent_list_item_enabled
            PrefKey.CONTACTS_RECENT_LIST_ITEM_ENABLED -> R.string.preferenceKey_contacts_recent_list_item_enabled
            PrefKey.NOTIFICATION_OFFER_PARKING -> R.string.preferenceKey_notification_offerParking
            PrefKey.NOTIFICATION_PLACES_ON_ROUTE -> R.string.preferenceKey_notification_placesOnRoute
            PrefKey.NOTIFICATION_RAILWAY_CROSSING -> R.string.preferenceKey_notification_railwayCrossing
            PrefKey.NOTIFICATION_SHARP_CURVES -> R.string.preferenceKey_notification_sharpCurves
            PrefKey.NOTIFICATION_SPEED_CAMERAS -> R.string.preferenceKey_notification_speedCameras
            PrefKey.NOTIFICATION_SPEED_LIMIT -> R.string.preferenceKey_notification_speedLimits
            PrefKey.NOTIFICATION_TRAFFIC -> R.string.preferenceKey_notification_traffic
            PrefKey.NOTIFICATIONS_MASTER_SWITCH -> R.string.preferenceKey_notifications_master_switch
            PrefKey.SCOUT_COMPUTE -> R.string.preferenceKey_scoutCompute
            PrefKey.TRAFFIC_ENABLED -> R.string.preferenceKey_trafficEnabled
            PrefKey.CONTACTS_SORT_TYPE -> R.string.preferenceKey_contacts_sort_type
            PrefKey.ENABLED_PLACES_ON_ROUTE -> R.string.preferenceKey_enabledPlacesOnRoute
            PrefKey.NOTIFICATION_EXITS -> R.string.preferenceKey_exits
            PrefKey.BASIC_PREMIUM -> R.string.preferenceKey_basic_premium
            PrefKey.AUTOMATICALLY_HIDE_TOOLBAR -> R.string.preferenceKey_automatically_hide_toolbar
            PrefKey.AUTO_RESTORE_ROUTE -> R.string.preferenceKey_navigation_autoRestoreRoute
            PrefKey.ETA_NEXT_WAYPOINT -> R.string.preferenceKey_navigation_etaNextWaypoint
            PrefKey.NAVI_COMPACT_UI -> R.string.preferenceKey_navigation_naviCompactUI
            PrefKey.IS_WHITELISTED -> R.string.preferenceKey_is_whitelisted
            else -> PrefKey.INVALID_PREF_KEY.value
        }
    }

    /**
     * The caller chooses the default. Passing null lets callers such as getIntFromString tell an
     * absent entry from a stored one.
     */
    private fun getString(preferenceKey: PrefKey, defaultValue: String?): String? {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)

        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            return sharedPreferences.getString(context.getString(sharedPreferenceKey), defaultValue)
        }

        return defaultValue
    }

    /**
     * Returns defaultValue for an unmapped key or an absent entry; otherwise it returns the stored
     * set.
     */
    private fun getStringSet(preferenceKey: PrefKey, defaultValue: Set<String>?): Set<String>? {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)

        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            return sharedPreferences.getStringSet(context.getString(sharedPreferenceKey), defaultValue)
        }

        return defaultValue
    }

    @Synchronized
    private fun notifyPreferenceKeyListeners(preferenceKey: PrefKey) {
        onSettingsChangedListeners[preferenceKey.value]?.let {
            for (listener in it) {
                listener.onPreferenceChanged(preferenceKey)
            }
        }
    }

    /**
     * Each put opens its own editor and applies it, so the in-memory value changes at once and the
     * disk write happens in the background. An unmapped key is not written.
     */
    private fun putBoolean(preferenceKey: PrefKey, value: Boolean) {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)

        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            sharedPreferences.edit().putBoolean(context.getString(sharedPreferenceKey), value).apply()
        }
    }

    /**
     * Writes an Int under the mapped key, in the same way as putBoolean.
     */
    private fun putInt(preferenceKey: PrefKey, value: Int) {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)
        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            sharedPreferences.edit().putInt(context.getString(sharedPreferenceKey), value).apply()
        }
    }

    /**
     * A null value removes the entry, after which reads return their defaults.
     */
    private fun putString(preferenceKey: PrefKey, value: String?) {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)
        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            sharedPreferences.edit().putString(context.getString(sharedPreferenceKey), value).apply()
        }
    }

    /**
     * Like putString, a null set removes the entry, so the getter then returns its default.
     */
    private fun putStringSet(preferenceKey: PrefKey, value: Set<String>?) {
        val sharedPreferenceKey = getSharedPreferenceKeyFromPrefKey(preferenceKey)

        if (sharedPreferenceKey != PrefKey.INVALID_PREF_KEY.value) {
            sharedPreferences.edit().putStringSet(context.getString(sharedPreferenceKey), value).apply()
        }
    }

    /**
     * Sets default values if not already set.
     *
     * @param force Force overrides default values
     */
    private fun setDefaultValues(force: Boolean) {
        // A separate shared preferences file stores whether default values were already set.
        val preferences = context.getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE)
        // The write is skipped only when the marker is already true and force is false.
        if (!preferences.getBoolean("_has_set_default_values", false) || force) {
            // readAgain true makes the library read each XML file whatever its own marker says.
            // The library still fills only keys that have no value, which is why resetDefaults
            // clears the preferences first so that every default is written.
            PreferenceManager.setDefaultValues(context, R.xml.settings, true)
            PreferenceManager.setDefaultValues(context, R.xml.settings_route_and_navigation, true)
            PreferenceManager.setDefaultValues(context, R.xml.settings_app_info, true)
            PreferenceManager.setDefaultValues(context, R.xml.settings_language_and_voice, true)
            PreferenceManager.setDefaultValues(context, R.xml.settings_notifications, true)
            PreferenceManager.setDefaultValues(context, R.xml.settings_view_and_units, true)

            // The marker is set only after all six files are processed, so an exception midway
            // leaves it unset and the next init tries again.
            preferences.edit().putBoolean("_has_set_default_values", true).apply()
        }
    }
}
