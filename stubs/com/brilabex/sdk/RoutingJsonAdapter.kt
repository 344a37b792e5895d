/* Stand-in for the map engine's generated Moshi adapter of Routing (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RoutingJsonAdapter(moshi: Moshi) : JsonAdapter<Routing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("algorithm", "vehicle_restrictions")
    private val adapter0: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "algorithm")
    private val adapter1: JsonAdapter<Routing.VehicleRestrictions?> = moshi.adapter(Routing.VehicleRestrictions::class.java, emptySet(), "vehicleRestrictions")
    override fun toString(): String = "GeneratedJsonAdapter(Routing)"
    override fun fromJson(reader: JsonReader): Routing {
        var algorithm: String? = null
        var vehicleRestrictions: Routing.VehicleRestrictions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> algorithm = adapter0.fromJson(reader)
                1 -> vehicleRestrictions = adapter1.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return Routing(algorithm, vehicleRestrictions)
    }
    override fun toJson(writer: JsonWriter, value_: Routing?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("algorithm")
        adapter0.toJson(writer, value_.algorithm)
        writer.name("vehicle_restrictions")
        adapter1.toJson(writer, value_.vehicleRestrictions)
        writer.endObject()
    }
}
