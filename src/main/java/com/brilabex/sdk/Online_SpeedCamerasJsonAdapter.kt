/*
 * Converts Online.SpeedCameras to and from a JSON object with the keys url and check_interval.
 * Keys may come in any order, and unknown keys are skipped. A bit mask records which known keys
 * were present. If both were present, the object is built directly; otherwise the
 * default-arguments constructor is looked up once, cached in constructorRef and reused on later
 * calls. toJson always emits url and then check_interval.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Online_SpeedCamerasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online.SpeedCameras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "check_interval")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The boxed Int type lets a JSON null be read as a null Int instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "checkInterval")

    /**
     * The capacity of 41 is the exact length: 21 for the prefix, 19 for Online.SpeedCameras and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Online.SpeedCameras").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Online.SpeedCameras>? = null

    override fun fromJson(reader: JsonReader): Online.SpeedCameras {
        var url: String? = null
        var check_interval: Int? = null
        // Bit 0 tracks url and bit 1 tracks check_interval. A fully read object leaves 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    check_interval = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffd).toInt()
                }
                -1 -> {
                    reader.skipName()
                    // An unknown key's value may be a nested object or array, and skipValue
                    // discards it whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A bit still set in mask0 marks a property missing from the JSON, left to its default value
        return if (mask0 == (0xfffffffc).toInt()) {
            Online.SpeedCameras(
                url,
                check_interval
            )
        } else {
            // The parameter types must match the default-arguments constructor exactly: a String
            // and a boxed Integer for the properties, a primitive int for the mask and the marker
            // type. Example: if only check_interval is present, mask0 is 0xfffffffe, and url takes
            // its default.
            val localConstructor: Constructor<Online.SpeedCameras> = this.constructorRef ?:
            Online.SpeedCameras::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                url,
                check_interval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Online.SpeedCameras?) {
        if (value_ == null) {
            // Callers that need to write null must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("check_interval")
        nullableIntAdapter.toJson(writer, value_.checkInterval)
        writer.endObject()
    }
}
