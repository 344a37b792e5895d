/*
 * Stand-in for the Mapbox Navigation SDK options (com.mapbox.navigation.base.options, vendor-only):
 * the settings the app passes when it sets the navigation up; they are kept, not acted on.
 */
package com.mapbox.navigation.base.options

import android.content.Context
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileStore
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.navigation.base.route.RouteAlternativesOptions

fun interface DeviceLocationProviderFactory {
    /**
     * Here the factory takes a request of any type and may fail with any error type, while the
     * SDK's factory takes a LocationProviderRequest and fails with a LocationError.
     */
    fun build(request: Any?): Expected<Any, DeviceLocationProvider>
}

class LocationOptions private constructor(
    val locationProviderFactory: DeviceLocationProviderFactory?,
    val locationProviderType: String?,
) {
    class Builder {
        private var factory: DeviceLocationProviderFactory? = null
        private var type: String? = null
        fun locationProviderFactory(factory: DeviceLocationProviderFactory, type: String) = apply {
            this.factory = factory
            this.type = type
        }
        fun build() = LocationOptions(factory, type)
    }
}

class RoutingTilesOptions private constructor(val tileStore: TileStore?) {
    class Builder {
        private var tileStore: TileStore? = null
        fun tileStore(store: TileStore?) = apply { tileStore = store }
        fun build() = RoutingTilesOptions(tileStore)
    }
}

sealed class RerouteStrategyForMapMatchedRoutes
object RerouteDisabled : RerouteStrategyForMapMatchedRoutes()
object NavigateToFinalDestination : RerouteStrategyForMapMatchedRoutes()

class RerouteOptions private constructor(val rerouteStrategyForMapMatchedRoutes: RerouteStrategyForMapMatchedRoutes) {
    class Builder {
        private var strategy: RerouteStrategyForMapMatchedRoutes = RerouteDisabled
        fun rerouteStrategyForMapMatchedRoutes(value: RerouteStrategyForMapMatchedRoutes) = apply { strategy = value }
        fun build() = RerouteOptions(strategy)
    }
}

class NavigationOptions private constructor(
    val applicationContext: Context,
    val routeAlternativesOptions: RouteAlternativesOptions?,
    val locationOptions: LocationOptions?,
    val timeFormatType: Int,
    val routingTilesOptions: RoutingTilesOptions?,
    val enableSensors: Boolean,
    val rerouteOptions: RerouteOptions?,
) {
    class Builder(private val applicationContext: Context) {
        private var routeAlternativesOptions: RouteAlternativesOptions? = null
        private var locationOptions: LocationOptions? = null
        private var timeFormatType = 0
        private var routingTilesOptions: RoutingTilesOptions? = null
        private var enableSensors = false
        private var rerouteOptions: RerouteOptions? = null
        fun routeAlternativesOptions(value: RouteAlternativesOptions) = apply { routeAlternativesOptions = value }
        fun locationOptions(value: LocationOptions) = apply { locationOptions = value }
        fun timeFormatType(value: Int) = apply { timeFormatType = value }
        fun routingTilesOptions(value: RoutingTilesOptions) = apply { routingTilesOptions = value }
        fun enableSensors(value: Boolean) = apply { enableSensors = value }
        fun rerouteOptions(value: RerouteOptions) = apply { rerouteOptions = value }
        fun build() = NavigationOptions(
            applicationContext, routeAlternativesOptions, locationOptions, timeFormatType,
            routingTilesOptions, enableSensors, rerouteOptions,
        )
    }
}
