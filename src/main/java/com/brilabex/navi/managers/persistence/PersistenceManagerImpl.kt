/*
 * Keeps small pieces of app state in one injected SharedPreferences file and exposes each piece as
 * a property with a fixed key and a default. Properties read through the private helpers or
 * straight from the preferences, and write through the helpers or the editor. Most writes use
 * apply, which returns before the disk write finishes. The init-attempt counters and the SDK data
 * path use commit instead, so their values are on disk when the setter returns.
 */
package com.brilabex.navi.managers.persistence

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.brilabex.sdk.position.GeoCoordinates
import javax.inject.Inject
import javax.inject.Named

/**
 * The named qualifier selects which preferences file is injected, and every key below lives in
 * that one file.
 */
class PersistenceManagerImpl @Inject constructor(
    @Named("base_persistence_preferences") private val sharedPreferences: SharedPreferences
) : PersistenceManager {

    private fun getBoolean(preferenceKey: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(preferenceKey, defaultValue)
    }

    // Doubles are stored as their raw long bits
    private fun getDouble(preferenceKey: String, defaultValue: Double): Double {
        // The contains check makes a missing key return defaultValue directly, without any bit
        // conversion.
        return if (sharedPreferences.contains(preferenceKey)) {
            java.lang.Double.longBitsToDouble(sharedPreferences.getLong(preferenceKey, java.lang.Double.doubleToLongBits(defaultValue)))
        } else defaultValue
    }

    private fun getInt(preferenceKey: String, defaultValue: Int): Int {
        return if (sharedPreferences.contains(preferenceKey)) {
            sharedPreferences.getInt(preferenceKey, defaultValue)
        } else defaultValue
    }

    private fun getString(preferenceKey: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(preferenceKey, defaultValue)
    }

    private fun putBoolean(preferenceKey: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(preferenceKey, value).apply()
    }

    private fun putDouble(preferenceKey: String, value: Double) {
        // Reads decode these bits with longBitsToDouble, so a stored value comes back exactly; for
        // example, 48.1 reads back as 48.1.
        sharedPreferences.edit().putLong(preferenceKey, java.lang.Double.doubleToRawLongBits(value)).apply()
    }

    private fun putInt(preferenceKey: String, value: Int) {
        sharedPreferences.edit().putInt(preferenceKey, value).apply()
    }

    private fun putString(preferenceKey: String, value: String?) {
        sharedPreferences.edit().putString(preferenceKey, value).apply()
    }

    override var defaultFavoritesAdded: Boolean
        get() = sharedPreferences.getBoolean("default_favorites_added", false)
        set(defaultFavoritesAdded) {
            putBoolean("default_favorites_added", defaultFavoritesAdded)
        }

    override var frwCompleted: Boolean
        get() = sharedPreferences.getBoolean("first_run_wizard_completed", false)
        set(isCompleted) {
            sharedPreferences.edit().putBoolean("first_run_wizard_completed", isCompleted).apply()
        }

    override var lastKnownPosition: GeoCoordinates
        get() {
            // Double.MAX_VALUE marks an absent key, so if either coordinate was never stored the
            // getter returns GeoCoordinates.Invalid instead of a half-filled position.
            val latitude = getDouble("last_known_latitude", Double.MAX_VALUE)
            val longitude = getDouble("last_known_longitude", Double.MAX_VALUE)
            return if (latitude == Double.MAX_VALUE || longitude == Double.MAX_VALUE) {
                GeoCoordinates.Invalid
            } else GeoCoordinates(latitude, longitude)
        }
        set(coordinates) {
            // Each coordinate is put in its own editor call, so the two keys are written
            // separately.
            putDouble("last_known_latitude", coordinates.latitude)
            putDouble("last_known_longitude", coordinates.longitude)
        }

    override var lastKnownCountryIso: String?
        get() = getString("last_known_country_iso")
        set(countryIso) {
            // Because getString defaults to null, a country that was never stored reads back as
            // null.
            putString("last_known_country_iso", countryIso)
        }

    override var isFirstMapDownloaded: Boolean
        get() = getBoolean("first_map_downloaded", false)
        set(isDownloaded) {
            putBoolean("first_map_downloaded", isDownloaded)
        }

    override var isContactsPermissionRequested: Boolean
        get() = getBoolean("is_contacts_permission_requested", false)
        set(requested) {
            putBoolean("is_contacts_permission_requested", requested)
        }

    override var appInitUnsuccessfulAttempts: Int
        get() = getInt("app_init_unsuccessful_attempts", 0)
        /**
         * The lint annotation silences the warning about calling commit instead of apply.
         */
        @SuppressLint("ApplySharedPref")
        set(attempts) {
            // commit writes synchronously, so the count is already persisted if the process dies
            // right after this setter.
            sharedPreferences.edit().putInt("app_init_unsuccessful_attempts", attempts).commit()
        }

    override var sdksInitUnsuccessfulAttempts: Int
        get() = getInt("sdk_init_unsuccessful_attempts", 0)
        @SuppressLint("ApplySharedPref")
        set(attempts) {
            sharedPreferences.edit().putInt("sdk_init_unsuccessful_attempts", attempts).commit()
        }

    override var installedMapsNumber: Int
        get() = getInt("installed_countries_number", 0)
        set(installedMapsNumber) {
            putInt("installed_countries_number", installedMapsNumber)
        }

    override var sdkDataPath: String?
        get() = getString("sdk_data_path")
        @SuppressLint("ApplySharedPref")
        set(path) {
            // The path is also written with commit, so it is on disk before the setter returns.
            sharedPreferences.edit().putString("sdk_data_path", path).commit()
        }
}
