/*
 * Reads and writes Online.Search as a JSON object with the keys url and places_url, using Moshi.
 * fromJson records in a bit mask which keys appeared. It then calls the plain constructor, or, if
 * any key was missing, the Kotlin default-arguments constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes both keys in a fixed order.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_SearchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Search>() {
    /**
     * selectName returns the index in this list, so 0 means url and 1 means places_url, and any
     * other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "places_url")

    /**
     * One adapter serves both String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Online.Search").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Online.Search>? = null

    override fun fromJson(reader: JsonReader): Online.Search {
        var url: String? = null
        var places_url: String? = null
        // All bits start set. Bit 0 is url and bit 1 is places_url, and each is cleared when its
        // key is read, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    places_url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped before reading the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 marks a property missing from the JSON, left to its default value
        return if (mask0 == (0xfffffffc).toInt()) {
            Online.Search(
                url,
                places_url
            )
        } else {
            // Example: if only url appears, mask0 ends at 0xfffffffe, so bit 1 is still set and
            // this constructor gives places_url its declared default. The trailing null fills the
            // marker parameter.
            val localConstructor: Constructor<Online.Search> = this.constructorRef ?: Online.Search::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                places_url,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.Search?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("places_url")
        nullableStringAdapter.toJson(writer, value_.placesUrl)
        writer.endObject()
    }
}
