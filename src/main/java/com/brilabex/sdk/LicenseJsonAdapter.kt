/*
 * Converts License to and from a JSON object with a single required key, license_key, through
 * Moshi. It has no defaultable fields, so it needs no bitmask or reflective constructor. A missing
 * key or a JSON null both throw.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LicenseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<License>() {
  private val options: JsonReader.Options = JsonReader.Options.of("license_key")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "licenseKey")

  /**
   * Capacity 29 is the exact length of GeneratedJsonAdapter(License).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("License").append(')')
  }

  override fun fromJson(reader: JsonReader): License {
    reader.beginObject()
    var licenseKey: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; a repeated
      // license_key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            licenseKey = stringAdapter.fromJson(reader)
            if (licenseKey == null) {
                throw Util.unexpectedNull("licenseKey", "license_key", reader)
            }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (licenseKey == null) {
        throw Util.missingProperty("licenseKey", "license_key", reader)
    }
    return License(
        licenseKey = licenseKey
    )
  }

  override fun toJson(writer: JsonWriter, value: License?) {
      // A null value can only be handled by wrapping this adapter with nullSafe().
      if (value == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
    writer.beginObject()
    writer.name("license_key")
    stringAdapter.toJson(writer, value.licenseKey)
    writer.endObject()
  }
}
