/*
 * Backs the auth library's Storage interface with a SharedPreferences instance injected under the
 * AUTH_STORAGE name. Reads go straight to the preferences, and each setter edits one key and saves
 * it asynchronously with apply.
 */
package com.brilabex.navi.managers.auth.authlib

import android.content.SharedPreferences

import com.brilabex.lib.auth.Storage

import javax.inject.Inject
import javax.inject.Named

class AuthStorage @Inject constructor(
    @Named(AUTH_STORAGE)
    private val preferences: SharedPreferences
) : Storage {

    /**
     * A null default becomes -1, so a missing key and a stored -1 read the same; getLong does the
     * same with -1L.
     */
    override fun getInt(key: String, defaultValue: Int?): Int = preferences.getInt(key, defaultValue ?: -1)

    override fun getLong(key: String, defaultValue: Long?): Long = preferences.getLong(key, defaultValue ?: -1L)

    override fun getString(key: String, defaultValue: String?): String? =
        preferences.getString(key, defaultValue)

    override fun setInt(key: String, value: Int) =
        preferences.edit().putInt(key, value).apply()

    override fun setLong(key: String, value: Long) =
        preferences.edit().putLong(key, value).apply()

    override fun setString(key: String, value: String) =
        preferences.edit().putString(key, value).apply()

    companion object {
        const val AUTH_STORAGE = "auth_storage"
    }
}
