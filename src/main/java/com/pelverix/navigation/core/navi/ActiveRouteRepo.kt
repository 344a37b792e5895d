/*
 * Persists a single active route request as JSON in private shared preferences and exposes it as a
 * read-only StateFlow. The stored value is read once at construction, so the flow starts with the
 * last saved route. save then writes to disk synchronously before publishing to observers.
 */
package com.pelverix.navigation.core.navi

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

private const val ACTIVE_ROUTE_KEY = "ACTIVE_ROUTE"

class ActiveRouteRepo(
    context: Context
) {

    private val sharedPrefs = context.getSharedPreferences("ActiveRoute", Context.MODE_PRIVATE)

    /**
     * If the stored JSON cannot be parsed, deserialize yields null, so a corrupt entry starts the
     * flow empty.
     */
    private val mutableActiveRoute: MutableStateFlow<RouteRequest?> = sharedPrefs.getString(ACTIVE_ROUTE_KEY, null)?.let {
        MutableStateFlow(deserialize(it))
    } ?: MutableStateFlow(null)

    val activeRoute = mutableActiveRoute.asStateFlow()

    private fun deserialize(json: String): RouteRequest? {
        return try {
            Gson().fromJson(json, RouteRequest::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e("deserialize request failed: $e")
            null
        }
    }

    private fun serialize(route: RouteRequest): String {
        return Gson().toJson(route)
    }


    fun save(route: RouteRequest?) {
        Timber.d("save $route")
        // Passing null stores a null string, which removes the key, so a cleared route stays
        // cleared after restart.
        sharedPrefs.edit(commit = true) {
            putString(ACTIVE_ROUTE_KEY, route?.let(::serialize))
        }
        mutableActiveRoute.value = route
    }
}
