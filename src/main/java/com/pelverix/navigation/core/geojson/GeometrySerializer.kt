/*
 * Lets Gson handle the Geometry interface. Reading picks Polygon or MultiPolygon from the type
 * field, and writing serializes the object by its runtime class.
 */
package com.pelverix.navigation.core.geojson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class GeometrySerializer : JsonSerializer<GeoJson.Geometry>, JsonDeserializer<GeoJson.Geometry> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GeoJson.Geometry {
        val jsonObject = json.asJsonObject
        // A missing type field gives null here and fails, and a non-object input already throws in
        // asJsonObject.
        val geometryType = jsonObject.get("type").asString

        return when (geometryType) {
            // Delegating with the concrete class avoids recursion, because this adapter is
            // registered only for Geometry.
            GeoJson.Polygon.TYPE -> context.deserialize(json, typeToken<GeoJson.Polygon>())
            GeoJson.MultiPolygon.TYPE -> context.deserialize(json, typeToken<GeoJson.MultiPolygon>())
            else -> throw IllegalArgumentException("Not support geometry type")
        }
    }

    /**
     * Gson's serialize(Object) uses the runtime class, so the concrete geometry's coordinates and
     * type are written.
     */
    override fun serialize(src: GeoJson.Geometry, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src)
}
