/* Stand-in for the map engine's Rx map loader result wrappers (outside code). */
package com.brilabex.sdk.rx.map

import android.os.Parcelable
import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryDetailsWrapper(val isoCode: String, val countryDetails: CountryDetails) : Parcelable

data class MapStatusWrapper(val isoCode: String, val status: MapInstaller.MapStatus)

data class MapResultWrapper(val isoCode: String, val result: MapInstaller.LoadResult)

data class CheckUpdateResultWrapper(val data: List<String>, val result: MapInstaller.LoadResult)

data class DetectCountryResultWrapper(val isoCode: String, val result: MapInstaller.LoadResult)

data class MapInstallProgress(val isoCode: String, val downloadedBytes: Long, val totalSize: Long)
