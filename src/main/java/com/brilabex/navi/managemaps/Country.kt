/*
 * Country is a MapEntry built from CountryDetails, with per-region install statuses layered on
 * top. A country counts as downloaded or downloading from its own status or from the states of its
 * regions.
 */
package com.brilabex.navi.managemaps

import com.brilabex.navi.utils.generateFlagName
import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Country(
    override val iso: String,
    val regionsChangeLog: MutableMap<String, MapInstaller.MapStatus> = mutableMapOf(),
    val detail: CountryDetails,
    override var size: Long = detail.totalSize
) : MapEntry(iso, detail.regions.toSet(), detail.name, generateFlagName(iso), size, countrySplit = detail.regions.isNotEmpty(), mapVersion = detail.version) {

    override fun downloaded(): Boolean {
        return super.downloaded() || status == MapInstaller.MapStatus.PartiallyInstalled
                || if (countrySplit) {
            // For a split country, every region needs an Installed or Loaded entry here. For
            // example, with regions {a, b} and a log of only {a: Installed}, the result is false
            // until b is recorded.
            regions.isEmpty() || regions.all { regionsChangeLog.containsKey(it) && (regionsChangeLog[it] == MapInstaller.MapStatus.Installed || regionsChangeLog[it] == MapInstaller.MapStatus.Loaded) }
        } else false
    }

    override fun downloading(): Boolean {
        // A single region in Installing or Updating is enough to report the country as
        // downloading.
        return super.downloading() || (regionsChangeLog.isNotEmpty() && regionsChangeLog.any { it.value == MapInstaller.MapStatus.Installing || it.value == MapInstaller.MapStatus.Updating })
    }

}
