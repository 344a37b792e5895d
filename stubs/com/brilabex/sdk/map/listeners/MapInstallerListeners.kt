/* Stand-in for the map engine's map installer listener interfaces (outside code). */
package com.brilabex.sdk.map.listeners

import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import com.brilabex.sdk.map.RegionDetails
import com.brilabex.sdk.map.data.ResumedMapInstallerOperation

interface MapResultListener { fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) }
interface MapListResultListener { fun onMapListResult(mapIsos: List<String>, result: MapInstaller.LoadResult) }
interface MapStatusListener { fun onStatusFetched(result: MapInstaller.LoadResult, status: MapInstaller.MapStatus) }
interface ResultListener { fun onResult(result: MapInstaller.LoadResult) }
interface MapCountryDetailsListener { fun onCountryDetails(details: CountryDetails?, result: MapInstaller.LoadResult) }
interface MapRegionDetailsListener { fun onRegionDetails(details: RegionDetails?, result: MapInstaller.LoadResult) }
interface MapInstallProgressListener { fun onMapInstallProgress(mapIso: String, downloadedBytes: Long, totalSize: Long) }
interface MapResumedInstallDoneListener { fun onMapResumedInstallDone(mapIso: String, result: MapInstaller.LoadResult) }
interface MapInstallerResumeInfoListener {
    fun onInfoProvided(
        resumedInstalls: List<ResumedMapInstallerOperation>,
        resumedUpdates: List<ResumedMapInstallerOperation>,
        result: MapInstaller.LoadResult
    )
}
