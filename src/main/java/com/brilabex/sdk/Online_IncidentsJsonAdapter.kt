/*
 * Converts Online.Incidents, a url string and an update_interval integer, to and from JSON,
 * mapping the snake_case keys to the url and updateInterval properties. fromJson clears bit 0 for
 * url and bit 1 for update_interval as each is read. It builds the object directly when both were
 * seen and otherwise goes through the cached defaults constructor. toJson always writes both keys
 * in that order.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_IncidentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Incidents>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "update_interval")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "updateInterval")

    @Volatile
    private var constructorRef: Constructor<Online.Incidents>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Online.Incidents").append(')')
    }

    override fun fromJson(reader: JsonReader): Online.Incidents {
        var url: String? = null
        var updateInterval: Int? = null
        var mask: Int = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {


                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    updateInterval = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // In 0xfffffffc the two low bits are cleared, meaning both keys appeared. With only url
        // present, the mask ends as 0xfffffffd with bit 1 still set, so the defaults constructor
        // supplies updateInterval's declared default.
        if (mask == 0xfffffffc.toInt()) {

            return Online.Incidents(
                    url = url,
                    updateInterval = updateInterval
            )
        } else {
            val localConstructor: Constructor<Online.Incidents>? = this.constructorRef
            // The parameter list is String, then the boxed Integer for updateInterval, then
            // primitive int for the mask, then the marker type. It must match the defaults
            // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val constructor: Constructor<Online.Incidents> = localConstructor ?:
            Online.Incidents::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return constructor.newInstance(
                    url,
                    updateInterval,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.Incidents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("update_interval")
        nullableIntAdapter.toJson(writer, value_.updateInterval)
        writer.endObject()
    }
}
