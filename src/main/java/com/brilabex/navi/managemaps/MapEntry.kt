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
