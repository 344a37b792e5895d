/*
 * Stores each Route as a JSON string in a Preferences DataStore named "routes", keyed by the
 * string form of its id. The put, remove and replaceAll methods launch their edits on the store's
 * scope and return before the write lands. Readers observe routes, which stays null until the
 * first DataStore read and then holds every entry that decodes. Reads and writes share one Gson
 * date format, so stored dates decode only while that format stays the same.
 */
package com.pelverix.navigation.data.internal.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.pelverix.navigation.data.Route
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Local [Route] storage.
 */
class LocalRouteStore(
    private val applicationContext: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Flow for local [Route] instances.
     */
    val routes: StateFlow<List<Route>?> = applicationContext.routeDataStore
        .data
        .map { preferences ->
            preferences.asMap().mapNotNull {
                // Only JSON syntax errors are caught, so a bad entry is logged and dropped instead
                // of emptying the whole list; the String cast holds because every entry is written
                // through the string key from key().
                try {
                    deserializeRoute(it.value as String)
                } catch (e: JsonSyntaxException) {
                    Timber.e("deserializeRoute failed: $e")
                    null
                }
            }
        }
        .stateIn(coroutineScope, SharingStarted.Lazily, initialValue = null)

    /**
     * Adds a [Route].
     *
     * @param route The route to be added.
     */
    fun put(route: Route) {
        // The edit is not awaited, and because the key is derived from the id, putting a route
        // whose id already exists overwrites it.
        coroutineScope.launch {
            applicationContext.routeDataStore.edit { preferences ->
                preferences[key(route.id)] = serialize(route)
            }
        }
    }

    /**
     * Removes a [Route] identified by the specified id.
     *
     * @param routeId The route id being removed.
     */
    fun remove(routeId: UUID) {
        coroutineScope.launch {
            applicationContext.routeDataStore.edit { preferences ->
                preferences.remove(key(routeId))
            }
        }
    }

    /**
     * Replaces all current routes with new ones.
     *
     * @param routes The new routes.
     */
    fun replaceAll(routes: List<Route>) {
        coroutineScope.launch {
            applicationContext.routeDataStore.edit { preferences ->
                preferences.clear()
                // Clearing and refilling happen in one edit transaction, so collectors never see
                // the empty state in between; with duplicate ids, the later route wins.
                routes.forEach { route ->
                    preferences[key(route.id)] = serialize(route)
                }
            }
        }
    }
}

/**
 * On a corrupted file, the handler swaps in empty preferences, so routes emits an empty list
 * instead of failing.
 */
private val Context.routeDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "routes",
    corruptionHandler = ReplaceFileCorruptionHandler {
        Timber.e("failed to read routes ($it)")
        mutablePreferencesOf()
    }
)

private fun key(routeId: UUID) = stringPreferencesKey(routeId.toString())

private fun serialize(route: Route) = gson.toJson(route)

private fun deserializeRoute(serializedRoute: String): Route =
    gson.fromJson(serializedRoute, Route::class.java)

// A new instance is built on every access.
private val gson: Gson
    get() = GsonBuilder()
        .setDateFormat(GSON_DATE_FORMAT)
        .create()

/**
 * The Z pattern writes a numeric zone offset such as +0000, and times keep millisecond precision.
 */
private const val GSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
