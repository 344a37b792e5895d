/*
 * Keeps a single covered area in private SharedPreferences, tagged with a hash string, so a
 * previously computed union of offline polygons can be reused. updateCachedValue overwrites both
 * the hash and the JSON, and getCachedValue returns the area only when the stored hash equals the
 * requested one.
 */
package com.pelverix.navigation.core.offline

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.pelverix.navigation.common.geo.GeoPolygon
import timber.log.Timber

/**
 * The covered area cache is a cache for computed areas downloaded via offline tile regions.
 */
class CoveredAreaCache(private val applicationContext: Context) {

    companion object {
        private const val KEY_HASH = "hash"
        private const val KEY_COVERED_AREA = "covered_area"
        private val UNREADABLE_AREA = CoveredArea(emptyList())
    }

    private val sharedPrefs: SharedPreferences =
        applicationContext.getSharedPreferences("CoveredAreaCache", Context.MODE_PRIVATE)

    private fun deserializeCoveredArea(serialized: String): CoveredArea {
        return try {
            // Malformed JSON is logged and becomes a marker area instead of throwing, so that
            // getCachedValue can report a corrupt entry as a miss.
            Gson().fromJson<CoveredArea>(serialized, object : TypeToken<CoveredArea>() {}.type)!!
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
            UNREADABLE_AREA
        }
    }

    private fun serializeCoveredArea(coveredArea: CoveredArea): String =
        Gson().toJson(coveredArea)

    fun getCachedValue(hash: String): CoveredArea? {
        val cachedHash = sharedPrefs.getString(KEY_HASH, null)

        // A different or absent stored hash, or a missing area string, all give null, which
        // callers treat as a cache miss.
        return if (cachedHash == hash) {
            val cachedSerializedValue = sharedPrefs.getString(KEY_COVERED_AREA, null)
            cachedSerializedValue?.let { deserializeCoveredArea(it) }?.takeIf { it !== UNREADABLE_AREA }
        } else {
            null
        }
    }

    /**
     * Both keys go into one edit, so the hash and the area are replaced together, and apply()
     * writes them in the background.
     */
    fun updateCachedValue(hash: String, coveredArea: CoveredArea) {
        sharedPrefs
            .edit()
            .putString(KEY_HASH, hash)
            .putString(KEY_COVERED_AREA, serializeCoveredArea(coveredArea))
            .apply()
    }

    @Keep
    data class CoveredArea(val polygons: List<GeoPolygon>)
}
