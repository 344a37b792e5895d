/*
 * Serializes places and routes for the backend by building a plain map per object and handing it
 * to a new Gson instance. Every map carries the current schema version, the id as a string and
 * timestamps in the UTC backend format.
 */
package com.pelverix.placesandroutes.internal.backend.utils

import com.google.gson.Gson
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.Route

internal const val currentSchemaVersion = 1

internal fun Place.toJson() = Gson().toJson(toJsonRepresentation())

private fun Place.toJsonRepresentation(): Map<String, Any?> =
    mapOf(
        "schemaVersion" to currentSchemaVersion,
        "id" to id.toString(),
        "name" to name,
        "type" to type.name,
        "creationTime" to creationTime.toBackendTimestamp(),
        "updatedTime" to updatedTime.toBackendTimestamp(),
        "source" to source,
        "lat" to coordinates.latitude,
        "lon" to coordinates.longitude,
        "address" to
            placeData.address?.let {
                // A null address stays null, and Gson by default drops null map entries, so the
                // key is omitted rather than written as an empty object.
                mapOf(
                    "street" to it.street,
                    "houseNumber" to it.houseNumber,
                    "zip" to it.zip,
                    "city" to it.city,
                    "countryIso" to it.countryIso,
                )
            },
        "poiCategories" to placeData.poiCategories
    )

internal fun Route.toJson() = Gson().toJson(toJsonRepresentation())

/**
 * Unlike places, routes carry only identity, name, source and timestamp fields.
 */
private fun Route.toJsonRepresentation(): Map<String, Any?> =
    mapOf(
        "schemaVersion" to currentSchemaVersion,
        "id" to id.toString(),
        "name" to name,
        "creationTime" to creationTime.toBackendTimestamp(),
        "updatedTime" to updatedTime.toBackendTimestamp(),
        "source" to source,
    )
