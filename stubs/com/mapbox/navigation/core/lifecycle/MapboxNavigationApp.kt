/*
 * Stand-in for the Mapbox Navigation SDK app-wide holder (com.mapbox.navigation.core.lifecycle,
 * vendor-only): one MapboxNavigation set up from the given options, attached at once (there is no
 * activity lifecycle to wait for here), handed to every registered observer until disabled. Like
 * the SDK it lives as long as the app's process: when the process's application is another than
 * the one it was set up in (a host that starts the app anew in the same JVM), it is not set up and
 * has no observers.
 */
package com.mapbox.navigation.core.lifecycle

import android.app.Application
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.core.MapboxNavigation

interface MapboxNavigationObserver {
    fun onAttached(mapboxNavigation: MapboxNavigation)
    fun onDetached(mapboxNavigation: MapboxNavigation)
}

object MapboxNavigationApp {
    private var navigation: MapboxNavigation? = null
        get() {
            val app = runCatching {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
            }.getOrNull()
            if (app != null && field != null && field!!.navigationOptions.applicationContext !== app) {
                observers.clear()
                field!!.stopTripSession()
                field = null
            }
            return field
        }
    private val observers = mutableListOf<MapboxNavigationObserver>()

    @JvmStatic
    fun isSetup(): Boolean = navigation != null

    @JvmStatic
    fun setup(options: NavigationOptions): MapboxNavigationApp {
        navigation?.let { old -> observers.toList().forEach { it.onDetached(old) } }
        val created = MapboxNavigation(options)
        navigation = created
        observers.toList().forEach { it.onAttached(created) }
        return this
    }

    @JvmStatic
    fun attachAllActivities(application: Application): MapboxNavigationApp = this

    @JvmStatic
    fun registerObserver(observer: MapboxNavigationObserver): MapboxNavigationApp {
        observers.add(observer)
        navigation?.let { observer.onAttached(it) }
        return this
    }

    @JvmStatic
    fun unregisterObserver(observer: MapboxNavigationObserver): MapboxNavigationApp {
        observers.remove(observer)
        navigation?.let { observer.onDetached(it) }
        return this
    }

    @JvmStatic
    fun current(): MapboxNavigation? = navigation

    @JvmStatic
    fun disable(): MapboxNavigationApp {
        navigation?.let { old ->
            observers.toList().forEach { it.onDetached(old) }
            old.stopTripSession()
        }
        navigation = null
        return this
    }
}
