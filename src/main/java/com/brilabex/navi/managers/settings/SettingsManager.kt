/*
 * Declares the application's persistent settings as typed getter and setter pairs, plus some
 * read-only getters, covering route planning, navigation display, formats, language and voice,
 * search, alerts, contacts, licence and sound. Each setting is identified by a PrefKey constant
 * whose integer codes are grouped by hundreds per settings area. Callers can watch changes in two
 * ways: register an OnSettingsChangedListener for one key or a list of keys, or take an rx
 * Observable that emits the changed key. The small enums turn stored integers back into typed
 * values through their fromInt helpers.
 */
package com.brilabex.navi.managers.settings

import com.brilabex.navi.managers.settings.model.RoutePlanningSettings
import com.brilabex.sdk.route.RoutingOptions
import io.reactivex.Observable

/**
 * Simple interface for persistent application settings.
 */
interface SettingsManager {

    val routePlanningSettings: RoutePlanningSettings

    /**
     * The setter takes a plain Int while the getter is annotated with RoutingOptions.RoutingType,
     * so nothing in this signature stops a caller from passing a value outside that annotated set.
     */
    @get:RoutingOptions.RoutingType
    var routingType: Int

    /**
     * Value of this key defines if toll roads are allowed during route computation.
     */
    var isTollRoadsAllowed: Boolean

    /**
     * Value of this key defines if ferries are allowed during route computation.
     */
    var isFerriesAllowed: Boolean

    /**
     * Value of this key defines if unpaved roads are allowed during route computation.
     */
    var isUnpavedRoadsAllowed: Boolean

    /**
     * Value of this key defines if highways are allowed during route computation.
     */
    var isMotorwaysAllowed: Boolean

    /**
     * Value of this key defines if congestion charge zones are allowed during route computation.
     */
    var isCongestionChargeZonesAllowed: Boolean

    /**
     * Read-write pair for the compact navigation UI flag; the lane guidance, junction view,
     * current street and compass getters that follow have no setter in this interface.
     */
    var isNaviCompactUI: Boolean

    /**
     * Value of this key defines if lane guidance should be rendered in user interface.
     */
    val isLaneGuidanceEnabled: Boolean

    /**
     * Value of this key defines if junction view should be shown while approaching junctions in user interface.
     */
    val isJunctionViewEnabled: Boolean

    /**
     * Value of this key defines if current street should be shown in user interface.
     */
    val isCurrentStreetEnabled: Boolean

    /**
     * Value of this key defines if US type compass is used.
     */
    val isUsCompass: Boolean

    /**
     * Two independent boolean toggles, each with its own setter; changing one has no declared
     * effect on the other.
     */
    var isAutoRestoreRoute: Boolean

    var isEtaNextWaypoint: Boolean

    /**
     * Value of this key defines distance unit for format distances.
     */
    var distanceFormatType: DistanceFormatType

    /**
     * See [getDistanceFormatType] for more info.
     * @param value
     */

    /**
     * Value of this key defines time unit for format time.
     */
    var timeFormatType: TimeFormatType

    /**
     * See [getTimeFormatType] for more info.
     * @param value
     */

    /**
     * Value of this key defines selected language.
     */
    var language: String?

    /**
     * A voice selection is stored as three separate nullable values (id, name and language ISO)
     * with separate setters, so switching voices means setting all three to keep them consistent.
     */
    var selectedVoiceId: String?

    /** @see [getSelectedVoiceId] */
    var selectedVoiceName: String?

    /** @see [getSelectedVoiceId] */
    var selectedVoiceLanguageIso: String?

    /**
     * Value of this key defines if the language dialog was shown.
     */
    var languageDialogShown: Boolean
    /**
     * The shown flag and the ignored flag below are stored as two separate booleans, so either can
     * be true without the other.
     */

    /**
     * Value of this key defines if language dialog should be ignored.
     */
    var languageIgnored: Boolean

    /**
     * Value of this key defines visibility of home recent list item in search top part.
     */
    var isHomeRecentListItemEnabled: Boolean

    /**
     * Value of this key defines visibility of work recent list item in search top part.
     */
    var isWorkRecentListItemEnabled: Boolean

    /**
     * Value of this key defines if speech recognition should be used in search.
     */
    val isSpeechRecognitionAllowed: Boolean

    /**
     * These alert getters are read-only here; among the alert settings only traffic and exits have
     * setters in this interface.
     */
    val isNotificationSpeedLimitsEnabled: Boolean
    val isNotificationSharpCurvesEnabled: Boolean
    val isNotificationRailwayCrossingEnabled: Boolean
    val isNotificationOfferParkingEnabled: Boolean
    val isNotificationSpeedCamerasEnabled: Boolean
    val isNotificationPlacesOnRouteEnabled: Boolean

    /**
     * A separate setting from isTrafficEnabled further down, which has its own PrefKey,
     * TRAFFIC_ENABLED.
     */
    var isNotificationTrafficEnabled: Boolean

    /** @see [PrefKey.ENABLED_PLACES_ON_ROUTE] */
    var enabledPlacesOnRoute: Set<String>?

    /** @see [PrefKey.NOTIFICATION_EXITS] */
    var isNotificationExitsEnabled: Boolean

    var isContactsRecentListItemEnabled: Boolean

    /**
     * Sort order is exchanged as the ContactSort enum rather than its integer code.
     */
    var contactSortType: ContactSort

    /**
     * Retrieve value whether application is running with premium or basic license.
     */
    var isPremium: Boolean

    var isWhitelisted: Boolean

    var isScoutComputeEnabled: Boolean

    var isTrafficEnabled: Boolean

    /**
     * Setup value of key mapped to [PrefKey.AUTOMATICALLY_HIDE_TOOLBAR] pref key
     * [value] true if the toolbar should be hidden automatically
     */
    /**
     * Retrieves value of key mapped to [PrefKey.AUTOMATICALLY_HIDE_TOOLBAR] pref key
     * @return true if the toolbar should be hidden automatically
     */
    var automaticallyHideToolbar: Boolean

    /**
     * The night mode and sound state are raw Int values with no enum type in their signatures, so
     * the range of allowed values is not enforced here.
     */
    var nightModeValue: Int

    var soundState: Int

    fun init()
    /**
     * The single-key and list overloads register the same listener for one or many keys.
     */
    fun registerSettingsChangeListener(listener: OnSettingsChangedListener, key: PrefKey)
    fun registerSettingsChangeListener(listener: OnSettingsChangedListener, keys: List<PrefKey>)
    /**
     * Unregistering takes the same listener instance and keys that were used to register it.
     */
    fun unregisterSettingsChangeListener(listener: OnSettingsChangedListener, key: PrefKey)
    fun unregisterSettingsChangeListener(listener: OnSettingsChangedListener, keys: List<PrefKey>)

    /**
     * Retrieves an rx Observable that will emit changes for given [key].
     *
     * @param key the key of preference to be observed
     * @return observable emitting the changed preference key
     */
    fun createObservableSettingsChangeListener(key: PrefKey): Observable<PrefKey>

    fun resetDefaults()

    /**
     * Defines value for distance format type.
     */
    enum class DistanceFormatType(val value: Int) {
        // The integer in each constant is its stored code; fromInt(2) scans the values in
        // declaration order and returns MilesFeets.
        MilesYards(0), Kilometers(1), MilesFeets(2);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the given code, for example
             * fromInt(5); the other fromInt helpers below behave the same way.
             */
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Defines value for time format type.
     */
    enum class TimeFormatType(val value: Int) {
        /**
         * Auto has code 0, so fromInt(0) maps a stored 0 back to Auto rather than to one of the
         * explicit 12 or 24 hour formats.
         */
        Auto(0), Time24(1), Time12(2), Time12AmPm(3);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Defines value for app theme
     */
    enum class AppTheme(val value: Int) {
        /**
         * Day and Night sit at codes 1 and 2, beside Auto at 0.
         */
        Auto(0), Day(1), Night(2);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    /**
     * Defines preference keys.
     */
    enum class PrefKey(val value: Int) {
        /**
         * A code of -1 falls outside every group range, and fromInt(-1) returns this constant; any
         * other unknown code makes fromInt throw instead.
         */
        INVALID_PREF_KEY(-1),

        /*Navigation*/
        LANE_GUIDANCE(101),
        /**
         * Codes must stay unique across all groups, because fromInt returns the first match and a
         * duplicated code would never map to the constant declared later.
         */
        JUNCTION_VIEW(102),
        CURRENT_STREET(103),
        US_COMPASS(104),
        AUTO_RESTORE_ROUTE(105),
        ETA_NEXT_WAYPOINT(106),
        NAVI_COMPACT_UI(107),

        /*General*/
        DISTANCE_FORMAT_TYPE(301),
        TIME_FORMAT_TYPE(302),

        /*Route planning*/
        ROUTE_PLANNING_TOLL_ROADS(401),
        ROUTE_PLANNING_UNPAVED_ROADS(402),
        ROUTE_PLANNING_MOTORWAYS(403),
        ROUTE_PLANNING_FERRIES(404),
        ROUTE_PLANNING_CONGESTION_CHARGE_ZONES(405),
        ROUTE_PLANNING_COMPUTING_TYPE(406),

        /*Appearance*/
        APP_THEME(501),

        /*Voice*/
        VOICE_SELECTED_VOICE_ID(701),
        VOICE_SELECTED_VOICE_NAME(702),
        VOICE_SELECTED_VOICE_LANGUAGE_ISO(703),
        /**
         * LANGUAGE, the sound state and the language dialog flags share the 7xx voice group with
         * the voice selection keys.
         */
        LANGUAGE(704),
        SOUNDS_STATE(705),
        LANGUAGE_IGNORED(706),
        LANGUAGE_DIALOG_SHOWN(707),

        /*Search*/
        HOME_RECENT_LIST_ITEM_ENABLED(901),
        WORK_RECENT_LIST_ITEM_ENABLED(902),

        /*Alerts*/
        NOTIFICATION_SPEED_LIMIT(1101),
        NOTIFICATION_SHARP_CURVES(1102),
        NOTIFICATION_RAILWAY_CROSSING(1103),
        NOTIFICATION_OFFER_PARKING(1104),
        NOTIFICATION_PLACES_ON_ROUTE(1105),
        NOTIFICATION_TRAFFIC(1106),
        /**
         * The master switch key sits in the 11xx alerts group, but no getter or setter in this
         * interface is documented as reading or writing it.
         */
        NOTIFICATIONS_MASTER_SWITCH(1107),
        NOTIFICATION_SPEED_CAMERAS(1108),

        /*Other*/
        SCOUT_COMPUTE(1201),
        TRAFFIC_ENABLED(1202),

        /*Contacts*/
        CONTACTS_RECENT_LIST_ITEM_ENABLED(1601),
        CONTACTS_SORT_TYPE(1602),

        /*Enabled place categories, prefKey for saved place category list*/
        ENABLED_PLACES_ON_ROUTE(2001),
        NOTIFICATION_EXITS(2002),

        /* Automatically hide toolbar */
        AUTOMATICALLY_HIDE_TOOLBAR(2101),

        /*Other*/
        BASIC_PREMIUM(10001),
        IS_WHITELISTED(10002);

        companion object {
            /**
             * Reading a stored or received integer back into a PrefKey throws for any code not
             * listed above.
             */
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    enum class ContactSort(val value: Int) {
        /**
         * fromInt(1) returns LastName; any code other than 0 or 1 throws.
         */
        FirstName(0), LastName(1);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    interface OnSettingsChangedListener {
        /**
         * The listener receives the key that changed, so one listener registered for several keys
         * can branch on which setting moved.
         */
        fun onPreferenceChanged(key: PrefKey)
    }
}
