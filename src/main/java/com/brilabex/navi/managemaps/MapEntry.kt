/*
 * MapEntry holds the shared, mutable download state of a map entry.
 */
package com.brilabex.navi.managemaps

import android.os.Parcelable
import com.brilabex.navi.utils.LocaleAwareComparable
import com.brilabex.navi.utils.extensions.fdiv
import com.brilabex.sdk.map.MapInstaller
import com.brilabex.sdk.map.data.MapVersion
import kotlin.math.roundToLong

/**
 * Sealed, so subclasses live in this module; name backs getLocalizedName for locale-aware
 * comparison.
 */
sealed class MapEntry(
    open val iso: String,
    val regions: Set<String> = emptySet(),
    val name: String = "",
    val flagName: String,
    open var size: Long = 0,
    var progress: Int = 0,
    val countrySplit: Boolean = false,
    var updatable: Boolean = false,
    var selected: Boolean = false,
    var status: MapInstaller.MapStatus = MapInstaller.MapStatus.Unknown,
    var mapVersion: MapVersion
) : Parcelable, LocaleAwareComparable {

    override fun getLocalizedName(): String = name

    open fun downloaded(): Boolean {
        return status == MapInstaller.MapStatus.Installed || status == MapInstaller.MapStatus.Loaded
    }

    open fun downloading(): Boolean {
        return status == MapInstaller.MapStatus.Installing || status == MapInstaller.MapStatus.Updating
    }

    /**
     * Either state counts; subclasses that override downloading or downloaded are picked up here.
     */
    fun downloadedOrDownloading(): Boolean {
        return downloading() || downloaded()
    }

    /**
     * Returns 0 unless progress is positive; otherwise it multiplies size by progress.fdiv(100)
     * and rounds to a Long.
     */
    fun downloadedBytes(): Long {
        return if (progress > 0) {
            (size * progress.fdiv(100)).roundToLong()
        } else 0
    }
}

/*
 * Extension helpers over map entries: one picks the newest map version, the other merges entry and
 * extra non-map sizes into one size-weighted download percentage.
 */
fun Collection<MapEntry>.mapVersion(): MapVersion? {
    // Ranks by year*100+month, so 2023/11 (202311) beats 2023/2 (202302); an empty collection
    // gives null.
    return asSequence()
        .maxByOrNull { map -> map.mapVersion.year * 100 + map.mapVersion.month }
        ?.mapVersion
}

fun Collection<MapEntry>.progress(others: Collection<NonMapEntry> = emptySet()): Int {
    var totalSum = others.sumOf { it.size }
    var downloadedSum = others.sumOf { it.size * it.progress }
    for (it in this) {
        totalSum += it.size
        // Downloaded entries count as 100 whatever their stored progress.
        downloadedSum += it.size * (if (it.downloaded()) 100
        else it.progress)
    }
    // Sizes 100 at 100% and 300 at 0% give 10000/400 = 25.
    return if (downloadedSum == 0L) 0
    else (downloadedSum / totalSum).toInt()
}
