/*
 * Describes a stored route: its ordered waypoints, the options and engine used to compute it,
 * optional computed results such as distance, duration and encoded shape, and creation metadata.
 */
package com.pelverix.navigation.data

import androidx.annotation.Keep
import com.pelverix.navigation.common.place.PlaceData
import java.util.Date
import java.util.UUID

/**
 * Defaults are evaluated on each construction, so every Route gets a fresh random id, updatedTime
 * equals creationTime unless given, and an omitted source with no default set throws
 * IllegalStateException.
 */
@Keep
data class Route(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    var description: String? = null,
    val waypoints: List<PlaceData>,
    val waypointIndices: List<Int>? = null,
    val routeOptions: RouteOptions,
    val routingEngine: RoutingEngine,
    val routingType: RoutingType = RoutingType.STREET,
    val distance: Double? = null,
    val duration: String? = null,
    val creationTime: Date = Date(),
    val updatedTime: Date = creationTime,
    val routeObject: String? = null,
    val routeShapePolyline6: String? = null,
    val source: String = PmagNavigationData.defaultSource
        ?: error("either set Place.source or PmagPlacesAndRoutes.defaultSource"),
    val importSource: ImportSource
)
