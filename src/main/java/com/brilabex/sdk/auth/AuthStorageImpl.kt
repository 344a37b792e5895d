/*
 * Persists key-value data for the auth library in a private SharedPreferences file. Int and long
 * reads return null when the key is missing, ignoring the supplied default. String reads pass the
 * default straight to SharedPreferences. Writes use apply, so they show up in memory at once and
 * reach disk asynchronously.
 */
package com.brilabex.sdk.auth

import android.content.Context
import android.content.SharedPreferences
import com.brilabex.lib.auth.Storage

class AuthStorageImpl(private val context: Context) : Storage {

    /**
     * Re-fetched on every access; Android returns the same cached SharedPreferences object for a
     * given file name.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    override fun getInt(key: String, defaultValue: Int?): Int? {
        val sharedPrefs = preferences

        // For example, a missing key with default 5 gives null, while a stored 7 gives 7; the
        // default only matters if the key disappears between these two calls.
        return if (sharedPrefs.contains(key))
            sharedPrefs.getInt(key, defaultValue ?: 0)
        else
            null
    }

    override fun getLong(key: String, defaultValue: Long?): Long? {
        val sharedPrefs = preferences

        return if (sharedPrefs.contains(key))
            sharedPrefs.getLong(key, defaultValue ?: 0L)
        else
            null
    }

    override fun getString(key: String, defaultValue: String?): String? {
        // Unlike the number getters, a missing key here yields defaultValue, not null.
        return preferences.getString(key, defaultValue)
    }

    override fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private const val SHARED_PREFS_NAME = "brilabex_auth_settings"
    }
}
