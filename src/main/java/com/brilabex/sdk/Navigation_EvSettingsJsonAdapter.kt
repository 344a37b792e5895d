/*
 * Converts Navigation.EvSettings to and from a flat JSON object with six snake_case keys. The
 * values are an integer power limit, two float thresholds, a double capacity and two sets of
 * integers. fromJson uses four adapters, each shared by every property of its type, and records in
 * a six-bit mask which keys appeared. That mask decides between the direct constructor and the
 * cached reflective defaults constructor. toJson emits all six keys in declaration order.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
internal class Navigation_EvSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation.EvSettings>() {
  /**
   * Positions 0 through 5 here correspond to mask bits 0 through 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charging_max_power",
      "battery_full_charge_threshold", "battery_charging_threshold", "battery_capacity",
      "connector_type", "power_type")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "chargingMaxPower")

  /**
   * This adapter is shared by both threshold properties; the name passed in only labels read
   * errors.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "batteryFullChargeThreshold")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "batteryCapacity")

  /**
   * The adapter is built for Set<Int> via a parameterized type, so it reads a JSON array of
   * numbers into a set and collapses repeated entries.
   */
  private val nullableSetOfIntAdapter: JsonAdapter<Set<Int>?> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, Int::class.javaObjectType),
          emptySet(), "connectorType")

  @Volatile
  private var constructorRef: Constructor<Navigation.EvSettings>? = null

  override fun fromJson(reader: JsonReader): Navigation.EvSettings {
    var chargingMaxPower: Int? = null
    var batteryFullChargeThreshold: Float? = null
    var batteryChargingThreshold: Float? = null
    var batteryCapacity: Double? = null
    var connectorType: Set<Int>? = null
    var powerType: Set<Int>? = null
    // Six keys mean six low bits. A complete object ends at 0xffffffc0, with bits 0 to 5 cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chargingMaxPower = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          batteryFullChargeThreshold = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          batteryChargingThreshold = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          batteryCapacity = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          // connectorType and powerType go through the same set adapter; only the mask bit
          // differs.
          connectorType = nullableSetOfIntAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          powerType = nullableSetOfIntAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if only battery_capacity and power_type are present, then -1 with bits 3 and 5
    // cleared is 0xffffffd7. Bits 0, 1, 2 and 4 remain set, so the other four properties use their
    // declared defaults.
    return if (mask == 0xffffffc0.toInt()) {
      Navigation.EvSettings(
          chargingMaxPower = chargingMaxPower,
          batteryFullChargeThreshold = batteryFullChargeThreshold,
          batteryChargingThreshold = batteryChargingThreshold,
          batteryCapacity = batteryCapacity,
          connectorType = connectorType,
          powerType = powerType
      )
    } else {
      // The parameter types must match the constructor exactly: boxed Int, Float and Double for
      // the nullable properties, raw Set for the generic ones, then the primitive mask and the
      // marker type. A mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      val localConstructor: Constructor<Navigation.EvSettings> = this.constructorRef ?:
          Navigation.EvSettings::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Float::class.javaObjectType, Float::class.javaObjectType, Double::class.javaObjectType,
              Set::class.java, Set::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are in constructor order. Locals for absent keys are still null, but the set
      // mask bits make the constructor ignore them.
      localConstructor.newInstance(chargingMaxPower, batteryFullChargeThreshold,
          batteryChargingThreshold, batteryCapacity, connectorType, powerType, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Navigation.EvSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charging_max_power")
    nullableIntAdapter.toJson(writer, value_.chargingMaxPower)
    writer.name("battery_full_charge_threshold")
    nullableFloatAdapter.toJson(writer, value_.batteryFullChargeThreshold)
    writer.name("battery_charging_threshold")
    nullableFloatAdapter.toJson(writer, value_.batteryChargingThreshold)
    writer.name("battery_capacity")
    nullableDoubleAdapter.toJson(writer, value_.batteryCapacity)
    writer.name("connector_type")
    // A null set is handed to the set adapter like any other value, so the key is always written.
    nullableSetOfIntAdapter.toJson(writer, value_.connectorType)
    writer.name("power_type")
    nullableSetOfIntAdapter.toJson(writer, value_.powerType)
    writer.endObject()
  }

  /**
   * The capacity is 21 for the prefix, plus 21 for Navigation.EvSettings, plus 1 for the closing
   * parenthesis, which is 43.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Navigation.EvSettings").append(')')
  }
}
