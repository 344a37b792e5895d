/*
 * Carries a serializable set of ride statistics: two integer histograms, several float readings
 * and a list of shift points, along with helpers for showing times. Data enters through
 * deserialize, which reads a JSON object field by field into the class. secondsDisplay is the
 * public formatting path and hands the real work to the private secondsDisplayNoShrink.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import android.content.Context
import android.text.SpannableString
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.getWithSmallerFontUnits
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The defaults apply only when the class is built without arguments, because deserialize always
 * passes every field explicitly.
 */
@Serializable
data class CCUSubsetForDisplay(
    val neHisto: List<Int> = emptyList(),
    val gearHisto: List<Int> = emptyList(),
    val avgTRCMODE: Float = -1f,
    val minTRCMODE: Float = 3f,
    val avgQSON: Float = -1f,
    val avgMAPSWMODE: Float = -1f,
    val shiftPoints: List<Int> = emptyList(),
) {

    companion object {
        /**
         * Rounds to one decimal, or to two when showTwoDecimals is set, then places the text into
         * the seconds_spec resource string with no span styling.
         */
        private fun secondsDisplayNoShrink(
            context: Context,
            seconds: Float,
            showTwoDecimals: Boolean = false,
        ): String {
            val timeStr = if (showTwoDecimals) {
                Rounding.roundToTwoDecimalReturnString(
                    seconds,
                    true,
                )
            } else {
                Rounding.roundToOneDecimalReturnString(
                    seconds,
                    true,
                )
            }
            return context.getString(R.string.seconds_spec, timeStr)
        }

        /**
         * Reads the parsed tree by hand rather than through the generated serializer. It throws if
         * the root is not an object, if a required key is missing (through !!), or if a value
         * cannot be read as a number, so callers never get a partial object.
         */
        fun deserialize(json: String, jsonInstance: Json): CCUSubsetForDisplay {
            val decodedJson = jsonInstance.parseToJsonElement(json).jsonObject

            // gearHisto is optional; every other field is required
            val gearHistoArr = decodedJson["gearHisto"]?.jsonArray ?: JsonArray(emptyList())
            // If the key is present, it must hold an array of integers; only an absent key gives
            // an empty list.
            val gearHisto = gearHistoArr.map { it.jsonPrimitive.int }

            val neHisto = decodedJson["neHisto"]!!.jsonArray.map { it.jsonPrimitive.int }
            val avgTRCMODE = decodedJson["avgTRCMODE"]!!.jsonPrimitive.float
            val minTRCMODE = decodedJson["minTRCMODE"]!!.jsonPrimitive.float
            val avgQSON = decodedJson["avgQSON"]!!.jsonPrimitive.float
            val avgMAPSWMODE = decodedJson["avgMAPSWMODE"]!!.jsonPrimitive.float
            val shiftPoints = decodedJson["shiftPoints"]!!.jsonArray.map { it.jsonPrimitive.int }

            return CCUSubsetForDisplay(
                neHisto = neHisto,
                gearHisto = gearHisto,
                avgTRCMODE = avgTRCMODE,
                minTRCMODE = minTRCMODE,
                avgQSON = avgQSON,
                avgMAPSWMODE = avgMAPSWMODE,
                shiftPoints = shiftPoints,
            )
        }

        fun secondsDisplay(
            context: Context,
            seconds: Float,
            showTwoDecimals: Boolean = false,
        ): SpannableString {
            // Passes the plain string to getWithSmallerFontUnits to produce the styled
            // SpannableString.
            return secondsDisplayNoShrink(
                context = context,
                seconds = seconds,
                showTwoDecimals = showTwoDecimals,
            ).getWithSmallerFontUnits()
        }
    }
}
