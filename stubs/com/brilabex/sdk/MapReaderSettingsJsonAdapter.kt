/* Stand-in for the map engine's generated Moshi adapter of MapReaderSettings (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MapReaderSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<MapReaderSettings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("max_open_files")
    private val adapter0: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxOpenFiles")
    override fun toString(): String = "GeneratedJsonAdapter(MapReaderSettings)"
    override fun fromJson(reader: JsonReader): MapReaderSettings {
        var maxOpenFiles: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxOpenFiles = adapter0.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return MapReaderSettings(maxOpenFiles)
    }
    override fun toJson(writer: JsonWriter, value_: MapReaderSettings?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("max_open_files")
        adapter0.toJson(writer, value_.maxOpenFiles)
        writer.endObject()
    }
}
