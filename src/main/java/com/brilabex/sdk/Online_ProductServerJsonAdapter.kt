/*
 * Maps Online.ProductServer to and from a JSON object with the snake_case keys
 * online_maps_link_url and connect_url, plus a nested ids object. fromJson reads the two strings
 * through one shared nullable string adapter and hands ids to the adapter that Moshi supplies for
 * the nested type. Each key found clears one bit of mask0. When all three bits are cleared, the
 * object is built directly. Otherwise the cached reflective constructor receives the mask, so
 * Kotlin defaults fill the absent properties.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Online_ProductServerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.ProductServer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("online_maps_link_url",
            "connect_url", "ids")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "onlineMapsLinkUrl")

    /**
     * Obtained from the Moshi instance, so nested ids parsing and writing follow whatever adapter
     * it provides for Online.ProductServer.Ids.
     */
    private val nullableIdsAdapter: JsonAdapter<Online.ProductServer.Ids?> =
            moshi.adapter(Online.ProductServer.Ids::class.java, emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<Online.ProductServer>? = null

    override fun fromJson(reader: JsonReader): Online.ProductServer {
        var onlineMapsLinkUrl: String? = null
        var connectUrl: String? = null
        var ids: Online.ProductServer.Ids? = null
        // A cleared bit marks a property read from JSON; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    onlineMapsLinkUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    connectUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    ids = nullableIdsAdapter.fromJson(reader)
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
        // -8 is -1 with bits 0, 1 and 2 cleared. Example: JSON holding only "ids" leaves mask0 at
        // -5, with bits 0 and 1 still set, so the reflective path defaults onlineMapsLinkUrl and
        // connectUrl.
        if (mask0 == -8) {
            return Online.ProductServer(
                onlineMapsLinkUrl = onlineMapsLinkUrl,
                connectUrl = connectUrl,
                ids = ids
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Online.ProductServer> = this.constructorRef
                ?: Online.ProductServer::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Online.ProductServer.Ids::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(onlineMapsLinkUrl, connectUrl, ids, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Online.ProductServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("online_maps_link_url")
        nullableStringAdapter.toJson(writer, value_.onlineMapsLinkUrl)
        writer.name("connect_url")
        nullableStringAdapter.toJson(writer, value_.connectUrl)
        writer.name("ids")
        nullableIdsAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(")
            append("Online.ProductServer")
            append(')')
        }
}
