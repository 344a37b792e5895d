/*
 * Converts Online.General to and from a JSON object whose only key is network_access_enabled, read
 * and written through Moshi's boxed Boolean adapter. Reading uses the same bitmask scheme as the
 * other section adapters: bit 0 is cleared when the key is seen, and when the key is absent the
 * defaults constructor is used. That constructor is cached in constructorRef after its first
 * lookup.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_GeneralJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.General>() {
    private val options: JsonReader.Options = JsonReader.Options.of("network_access_enabled")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "networkAccessEnabled")

    @Volatile
    private var constructorRef: Constructor<Online.General>? = null

    /**
     * The capacity of 36 matches the length of GeneratedJsonAdapter(Online.General).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Online.General").append(')')
    }

    override fun fromJson(reader: JsonReader): Online.General {
        var networkAccessEnabled: Boolean? = null
        var mask: Int = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {


                0 -> {
                    networkAccessEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means the key was present, even with a null value, so that value
        // goes straight to the constructor. An empty object keeps the mask at -1 and gets
        // General's declared default.
        if (mask == 0xfffffffe.toInt()) {

            return Online.General(
                    networkAccessEnabled = networkAccessEnabled
            )
        } else {
            val localConstructor: Constructor<Online.General>? = this.constructorRef
            val constructor: Constructor<Online.General> = localConstructor ?:
            Online.General::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return constructor.newInstance(
                    networkAccessEnabled,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.General?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("network_access_enabled")
        nullableBooleanAdapter.toJson(writer, value_.networkAccessEnabled)
        writer.endObject()
    }
}
