/*
 * Keeps a set of places on disk and exposes it as a live list. Each place is stored as one JSON
 * string under a key built from its id. The list flow is built from the DataStore data stream, and
 * the write methods launch their edits on the shared scope. Readers see a change once the edit is
 * committed and DataStore emits again.
 */
package com.pelverix.navigation.data.internal.local

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.pelverix.navigation.data.Place
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * Persists places in a preferences DataStore, keyed by place id, and exposes them as a [StateFlow].
 */
class LocalPlaceStore(
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Being null signals that the places are not yet loaded.
     */
    private val places = applicationContext.placeDataStore.data
        .map { preferences ->
            preferences.asMap().entries.mapNotNull { entry ->
                try {
                    // Only the stored value is parsed, so a place's id comes from its JSON, not
                    // from its key.
                    deserializePlace(entry.value as String)
                } catch (exception: JsonSyntaxException) {
                    // A value with bad JSON is logged and mapped to null, which mapNotNull drops,
                    // so the other places still load.
                    Timber.e("deserializePlace failed: $exception")
                    null
                }
            }
        }.stateIn(coroutineScope, SharingStarted.Lazily, null)

    /**
     * Holds null until a collector starts the lazy sharing and the first read finishes.
     */
    fun getPlaces(): StateFlow<List<Place>?> = places

    fun put(place: Place) {
        // The call returns at once, before the write is done.
        coroutineScope.launch {
            applicationContext.placeDataStore.edit { preferences ->
                preferences[place.id.key()] = place.serialize()
            }
        }
    }

    fun remove(placeId: UUID) {
        coroutineScope.launch {
            applicationContext.placeDataStore.edit { preferences ->
                preferences.remove(placeId.key())
            }
        }
    }

    fun replaceAll(places: List<Place>) {
        coroutineScope.launch {
            // Clearing and refilling happen in one edit, so an empty list leaves no places stored.
            applicationContext.placeDataStore.edit { preferences ->
                preferences.clear()
                places.forEach { place ->
                    preferences[place.id.key()] = place.serialize()
                }
            }
        }
    }
}

private val Context.placeDataStore by preferencesDataStore(
    "places",
    corruptionHandler = ReplaceFileCorruptionHandler { exception ->
        Timber.e("failed to read places ($exception)")
        // An unreadable file is replaced with empty preferences, so the store then holds no
        // places.
        mutablePreferencesOf()
    }
)

private fun UUID.key(): Preferences.Key<String> {
    // Two places with the same id share a key, so a later put overwrites an earlier one.
    return stringPreferencesKey(toString())
}

private fun Place.serialize() = Gson().toJson(this)

private fun deserializePlace(serializedPlace: String) = Gson().fromJson(serializedPlace, Place::class.java)
