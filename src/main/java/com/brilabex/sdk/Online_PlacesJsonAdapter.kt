/*
 * Converts Online.Places to and from a JSON object whose only key is "url". Reading walks the
 * object's names, stores the url and records in a bit mask whether it was seen. The mask then
 * chooses between the plain constructor and a cached reflective constructor that applies the
 * class's default when url is absent. Writing always emits the url key, whatever value the
 * property holds.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Online_PlacesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.Places>() {
    /**
     * The position of each name here is the branch number that selectName returns in fromJson.
     * Adding or renaming a key means changing this list, the when branches and the names written
     * in toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<Online.Places>? = null

    override fun fromJson(reader: JsonReader): Online.Places {
        var url: String? = null
        // A cleared bit marks a property read from JSON; the others take their default values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // Example: starting from -1, clearing bit 0 gives -2, the value tested after
                    // the loop. An explicit JSON null also clears the bit, so url becomes null
                    // rather than taking its default.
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
            return Online.Places(
                url = url
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<Online.Places> = this.constructorRef
                ?: Online.Places::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(url, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Online.Places?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(")
            append("Online.Places")
            append(')')
        }
}
