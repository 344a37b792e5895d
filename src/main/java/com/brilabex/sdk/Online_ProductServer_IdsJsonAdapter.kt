/*
 * Reads and writes Online.ProductServer.Ids, whose three PascalCase keys AllMaps, AllVoices and
 * MapContinents map to string properties that all share one nullable string adapter. Parsing
 * clears one mask bit per recognised key and builds the object directly only when every key
 * appeared. Any missing key routes through the cached reflective constructor, where each still-set
 * bit selects that property's default.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Online_ProductServer_IdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.ProductServer.Ids>() {
    /**
     * Matching is exact and by position, so a key spelled "allMaps" in the input falls to the skip
     * branch instead of index 0 and leaves its property defaulted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AllMaps", "AllVoices",
            "MapContinents")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "allMaps")

    @Volatile
    private var constructorRef: Constructor<Online.ProductServer.Ids>? = null

    override fun fromJson(reader: JsonReader): Online.ProductServer.Ids {
        var allMaps: String? = null
        var allVoices: String? = null
        var mapContinents: String? = null
        // A cleared bit marks a property read from JSON; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allMaps = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    allVoices = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    mapContinents = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: AllMaps and MapContinents present gives -1 & ~1 & ~4 = -6, not -8, so AllVoices
        // takes its default through the constructor below.
        if (mask0 == -8) {
            return Online.ProductServer.Ids(
                allMaps = allMaps,
                allVoices = allVoices,
                mapContinents = mapContinents
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Online.ProductServer.Ids> = this.constructorRef
                ?: Online.ProductServer.Ids::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(allMaps, allVoices, mapContinents, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Online.ProductServer.Ids?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order regardless of input order. Null properties are
        // still passed to the string adapter, and whether the name then appears depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("AllMaps")
        nullableStringAdapter.toJson(writer, value_.allMaps)
        writer.name("AllVoices")
        nullableStringAdapter.toJson(writer, value_.allVoices)
        writer.name("MapContinents")
        nullableStringAdapter.toJson(writer, value_.mapContinents)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(")
            append("Online.ProductServer.Ids")
            append(')')
        }
}
