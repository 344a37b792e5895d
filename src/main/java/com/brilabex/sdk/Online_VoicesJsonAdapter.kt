/*
 * Handles Online.Voices as a JSON object carrying a single url key. While reading, it ignores
 * unrelated keys and clears one mask bit when url appears. It then builds the object either
 * through the direct constructor or, if url was absent, through the default-arguments constructor,
 * which it resolves reflectively on first need and stores in constructorRef. On writing, it
 * produces an object with url alone.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_VoicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Voices>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The buffer size of 35 equals 21 prefix characters, 13 for Online.Voices and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Online.Voices").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Online.Voices>? = null

    override fun fromJson(reader: JsonReader): Online.Voices {
        var url: String? = null
        // Starting at -1 marks url as not yet seen. Reading the url key changes the value to
        // 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                -1 -> {
                    // Unmatched names stay unconsumed after selectName, so this step must drop the
                    // name first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 marks a property missing from the JSON, left to its default value
        return if (mask0 == (0xfffffffe).toInt()) {
            Online.Voices(
                url
            )
        } else {
            // Example: {"other":1} leaves mask0 at -1, so this reflective constructor receives the
            // mask and a null marker and gives url its default value.
            val localConstructor: Constructor<Online.Voices> = this.constructorRef ?:
            Online.Voices::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.Voices?) {
        // A null value is rejected here. Writing JSON null requires the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
