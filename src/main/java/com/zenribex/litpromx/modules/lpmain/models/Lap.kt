/*
 * Holds one lap's file paths, timing, distance, speed, jump and heart-rate figures as a mutable
 * Parcelable, so it can be passed in Android bundles and intents. Parcelize generates the parcel
 * code from the constructor properties.
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.JsonObject

@Parcelize
data class Lap(
    var startTime: Long,
    var lapNum: Int = 0,
    var mpxFilePath: String? = null,
    var gpxFilePath: String? = null,
    var litFilePath: String,
    var duration: Float = 0f,
    var isPartialLap: Boolean? = null,
    var distance: Float = 0f,
    var avgSpeed: Float = 0f,
    var maxSpeed: Float? = null,
    var minSpeed: Float? = null,
    var maxJumpDistance: Float? = null,
    var hrZoneDataArray: FloatArray? = null,
    var hrDataDuration: Float? = null,
    var hrDataNumSamples: Int? = null,
    var hrMin: Int? = null,
    var hrAvg: Float? = null,
    var hrPeak: Int? = null,
    var hrDuration: Float? = null,
    var isHidden: Boolean = false,
    var totalAirtime: Float = 0f,
    var numJumps: Int = 0,
    var biggestAir: Float = 0f,
    // The analysis results are not parcelled; they come back as null after unparcelling.
    @IgnoredOnParcel
    var normalizedCornerAnalysis: DetailSessionCornerAnalysis? = null,
    @IgnoredOnParcel
    var ccuDataAnalysis: JsonObject? = null
) : Parcelable {
    // Laps are equal when start time, lap number, LIT file and hidden state match.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other also fails here, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) {
            return false
        }
        // The smart cast after the class check lets the fields of other be read directly.
        other as Lap

        return (
            startTime == other.startTime && lapNum == other.lapNum && litFilePath == other.litFilePath &&
                isHidden == other.isHidden
            )
    }

    override fun hashCode(): Int {
        // toInt keeps only the low 32 bits of startTime, so 4294967297 becomes 1. The lap number
        // is then folded in with multiplier 31.
        var result = startTime.toInt()
        result = 31 * result + lapNum
        result = 31 * result + litFilePath.hashCode()
        return result
    }

    override fun toString(): String {
        // Returns the default form from Any, the class name and hash code, instead of the
        // generated data class listing of fields.
        return super.toString()
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
