/*
 * Declares the Context-scoped DataStore that keeps navigation settings in a preferences file named
 * naviSettings.
 */
package com.pelverix.bikeapp.navigation.store

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.preferencesDataStore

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
