/*
 * Stand-in for the Mapbox Maps SDK location component (com.mapbox.maps.plugin.locationcomponent,
 * vendor-only): the puck settings and the location provider of a map view; the puck is not drawn.
 */
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

/**
 * The provider is only stored, and no consumer is ever registered with it, whereas the SDK feeds
 * its updates to the drawn puck.
 */
interface LocationConsumer {
    fun onLocationUpdated(vararg location: com.mapbox.geojson.Point)
    fun onBearingUpdated(vararg bearing: Double)
}

interface LocationProvider {
    fun registerLocationConsumer(locationConsumer: LocationConsumer)
    fun unRegisterLocationConsumer(locationConsumer: LocationConsumer)
}

class LocationComponentPlugin internal constructor() {
    private var settings: LocationComponentSettings = LocationComponentSettings.Builder().build()
    var locationProvider: LocationProvider? = null
        private set

    fun getSettings(): LocationComponentSettings = settings

    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) {
        settings = settings.toBuilder().apply(block).build()
    }

    fun setLocationProvider(provider: LocationProvider) {
        locationProvider = provider
    }

    var enabled: Boolean
        get() = settings.enabled
        set(value) = updateSettings { setEnabled(value) }
}

private val plugins = java.util.WeakHashMap<MapView, LocationComponentPlugin>()

val MapView.location: LocationComponentPlugin
    get() = synchronized(plugins) { plugins.getOrPut(this) { LocationComponentPlugin() } }
