/* Stand-in for the map engine's generated Moshi adapter of StorageFolders (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class StorageFoldersJsonAdapter(moshi: Moshi) : JsonAdapter<StorageFolders>() {
    private val options: JsonReader.Options = JsonReader.Options.of("root_path", "maps_path", "resources_path")
    private val adapter0: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rootPath")
    private val adapter1: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mapsPath")
    private val adapter2: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "resourcesPath")
    override fun toString(): String = "GeneratedJsonAdapter(StorageFolders)"
    override fun fromJson(reader: JsonReader): StorageFolders {
        var rootPath: String? = null
        var mapsPath: String? = null
        var resourcesPath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rootPath = adapter0.fromJson(reader)
                1 -> mapsPath = adapter1.fromJson(reader)
                2 -> resourcesPath = adapter2.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return StorageFolders(rootPath, mapsPath, resourcesPath)
    }
    override fun toJson(writer: JsonWriter, value_: StorageFolders?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("root_path")
        adapter0.toJson(writer, value_.rootPath)
        writer.name("maps_path")
        adapter1.toJson(writer, value_.mapsPath)
        writer.name("resources_path")
        adapter2.toJson(writer, value_.resourcesPath)
        writer.endObject()
    }
}
