/*
 * Converts Online.OfflineMapsApi, which carries a single url, to and from a JSON object with one
 * url key through Moshi's String adapter, and skips any other key on reading. When url is absent,
 * the mask keeps bit 0 set and the object is made through its defaults constructor. That
 * constructor is looked up reflectively once and then reused.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_OfflineMapsApiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.OfflineMapsApi>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String>(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<Online.OfflineMapsApi>? = null

    /**
     * The capacity of 43 is the length of GeneratedJsonAdapter(Online.OfflineMapsApi).
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Online.OfflineMapsApi").append(')')
    }

    override fun fromJson(reader: JsonReader): Online.OfflineMapsApi {
        var url: String? = null
        var mask: Int = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {


                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked. An empty object leaves the mask at -1 and url at its declared
        // default, while a url key with a null value clears the bit and passes null explicitly.
        if (mask == 0xfffffffe.toInt()) {

            return Online.OfflineMapsApi(
                    url = url
            )
        } else {
            val localConstructor: Constructor<Online.OfflineMapsApi>? = this.constructorRef
            val constructor: Constructor<Online.OfflineMapsApi> = localConstructor ?:
            Online.OfflineMapsApi::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return constructor.newInstance(
                    url,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.OfflineMapsApi?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
