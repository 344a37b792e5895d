/*
 * Converts Online.SSOSession to and from JSON, where the property serverUrl travels under the key
 * server_url. fromJson clears bit 0 of mask0 when that key appears. It then builds the session
 * directly if the key was present, or through a cached reflective constructor that applies the
 * default for a missing serverUrl. toJson always writes server_url, so a round trip keeps the
 * snake_case name.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Online_SSOSessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.SSOSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("server_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "serverUrl")

    @Volatile
    private var constructorRef: Constructor<Online.SSOSession>? = null

    override fun fromJson(reader: JsonReader): Online.SSOSession {
        var serverUrl: String? = null
        // A cleared bit marks a property read from JSON; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated server_url key overwrites the earlier value. The bit is already
                    // cleared, so the mask stays the same.
                    serverUrl = nullableStringAdapter.fromJson(reader)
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
        if (mask0 == -2) {
            return Online.SSOSession(
                serverUrl = serverUrl
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Online.SSOSession> = this.constructorRef
                ?: Online.SSOSession::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // The mask passed here is always -1, because reaching this line means server_url was
        // absent. Every bit is therefore set, and serverUrl takes its declared default.
        return localConstructor.newInstance(serverUrl, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Online.SSOSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("server_url")
        nullableStringAdapter.toJson(writer, value_.serverUrl)
        writer.endObject()
    }

    /**
     * 39 is 21 + 17 + 1, the lengths of the three appended pieces, so the builder never grows.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(")
            append("Online.SSOSession")
            append(')')
        }
}
