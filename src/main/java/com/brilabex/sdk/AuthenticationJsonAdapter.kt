/*
 * Converts Authentication to and from a JSON object with keys app_key and app_secret through
 * Moshi. fromJson reads keys in any order and records in a bitmask which defaultable values were
 * present. It then builds the object directly, or through a cached reflective constructor that
 * applies defaults for the rest. toJson always writes both keys.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthenticationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Authentication>() {
  private val options: JsonReader.Options = JsonReader.Options.of("app_key", "app_secret")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "appKey")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "appSecret")

  @Volatile
  private var constructorRef: Constructor<Authentication>? = null

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(Authentication).
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Authentication").append(')')
  }

  override fun fromJson(reader: JsonReader): Authentication {
    reader.beginObject()
    var appKey: String? = null
    // Starts with every bit set; reading a parameter clears its bit.
    var mask0 = -1
    var appSecret: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            appKey = stringAdapter.fromJson(reader)
            if (appKey == null) {
                throw Util.unexpectedNull("appKey", "app_key", reader)
            }
        }

        1 -> {
            appSecret = nullableStringAdapter.fromJson(reader)
            // Bit 1 belongs to appSecret; it is cleared even for a JSON null, so an explicit null
            // is passed instead of the default.
            mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"app_key":"k","app_secret":"s"} leaves mask0 at 0xfffffffd and takes the direct
    // call; omitting app_secret leaves -1 and falls through to the defaults constructor.
    if (mask0 == 0xfffffffd.toInt()) {
        if (appKey == null) {
            throw Util.missingProperty("appKey", "app_key", reader)
        }
        return Authentication(
        appKey = appKey,
        appSecret = appSecret
      )
    }

    val localConstructor = constructorRef ?:
        Authentication::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so the reflective lookup runs once; a race between threads only repeats the
        // lookup.
        constructorRef = it
    }
      if (appKey == null) {
          throw Util.missingProperty("appKey", "app_key", reader)
      }
      return localConstructor.newInstance(
      appKey,
      appSecret, mask0, null
    )
  }

  override fun toJson(writer: JsonWriter, value: Authentication?) {
      if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    writer.name("app_key")
    stringAdapter.toJson(writer, value.appKey)
    writer.name("app_secret")
    nullableStringAdapter.toJson(writer, value.appSecret)
    writer.endObject()
  }
}
