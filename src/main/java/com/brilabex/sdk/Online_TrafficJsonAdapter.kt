/*
 * Maps Online.Traffic to and from a JSON object whose only known key is url. fromJson skips any
 * other key and records in one mask bit whether url was seen. If url was seen, it calls the
 * one-argument constructor; otherwise it calls the default-arguments constructor, which it fetches
 * by reflection the first time and keeps in constructorRef. toJson writes the url key alone.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_TrafficJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Traffic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The capacity of 36 is 21 for the prefix plus 14 for Online.Traffic plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Online.Traffic").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Online.Traffic>? = null

    override fun fromJson(reader: JsonReader): Online.Traffic {
        var url: String? = null
        // Only bit 0 is used. It is cleared when url is read, including when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 marks a property missing from the JSON, left to its default value
        return if (mask0 == (0xfffffffe).toInt()) {
            Online.Traffic(
                url
            )
        } else {
            // Example: for an empty object, mask0 stays -1, so bit 0 is still set and the
            // constructor applies url's default. @Volatile on constructorRef makes a cached
            // reference visible across threads.
            val localConstructor: Constructor<Online.Traffic> = this.constructorRef ?:
            Online.Traffic::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.Traffic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
