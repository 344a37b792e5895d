/*
 * Serializes Place and Route into backend JSON strings. Each object is first turned into a map of
 * plain values, and a new Gson instance writes that map on every call. Both maps carry the schema
 * version and format their times through toBackendTimestamp.
 */
package com.pelverix.navigation.data.internal.backend.utils

import com.google.gson.Gson
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.Route

/**
 * Written as schemaVersion into every serialized place and route.
 */
internal const val CURRENT_SCHEMA_VERSION = 1

internal fun Place.toJson(): String = Gson().toJson(toJsonRepresentation(this))

/**
 * The id is stringified and the type is written through its name. A missing address becomes null,
 * which Gson's default settings leave out of the output.
 */
private fun toJsonRepresentation(place: Place): Map<String, Any?> =
    with(place) {
        // mapOf keeps insertion order, so the JSON keys come out in exactly this order.
        mapOf(
            "schemaVersion" to CURRENT_SCHEMA_VERSION,
            "id" to id.toString(),
            "name" to name,
            "type" to type.name,
            "creationTime" to creationTime.toBackendTimestamp(),
            "updatedTime" to updatedTime.toBackendTimestamp(),
            "source" to source,
            "lat" to coordinates.latitude,
            "lon" to coordinates.longitude,
            "address" to
                placeData.address?.let { address ->
                    mapOf(
                        "street" to address.street,
                        "houseNumber" to address.houseNumber,
                        "zip" to address.zip,
                        "city" to address.city,
                        "countryIso" to address.countryIso,
                    )
                },
            "poiCategories" to placeData.poiCategories,
            "selectionSource" to selectionSource,
        )
    }

internal fun Route.toJson(): String = Gson().toJson(toJsonRepresentation(this))

/**
 * The route map holds only identity, timestamps and source, so no coordinates appear in a route's
 * JSON.
 */
private fun toJsonRepresentation(route: Route): Map<String, Any?> =
    with(route) {
        mapOf(
            "schemaVersion" to CURRENT_SCHEMA_VERSION,
            "id" to id.toString(),
            "name" to name,
            "creationTime" to creationTime.toBackendTimestamp(),
            "updatedTime" to updatedTime.toBackendTimestamp(),
            "source" to source,
        )
    }
