/*
 * Converts Online.Routing to and from a one-key JSON object holding url. fromJson records in mask0
 * whether url was present and uses the direct constructor when it was. Otherwise it uses a
 * reflective constructor, looked up once and cached in constructorRef, which lets the class
 * default url. toJson writes the url key on every call.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Online_RoutingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Routing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<Online.Routing>? = null

    override fun fromJson(reader: JsonReader): Online.Routing {
        var url: String? = null
        // A cleared bit marks a property read from JSON; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means url was read. An empty object, or one with only unknown keys, leaves -1
        // and goes to the defaulting constructor.
        if (mask0 == -2) {
            return Online.Routing(
                url = url
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Online.Routing> = this.constructorRef
                ?: Online.Routing::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Online.Routing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length built here: 21 characters before the type name, 14 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(")
            append("Online.Routing")
            append(')')
        }
}
