/*
 * Keeps an OfflineMapsState in step with the offline repositories and the covered-area service by
 * launching independent collectors in the given scope. Region data and region metadata both merge
 * into the same offlineTileRegions list, matched by region id, and each fills its own set of
 * properties. Either stream can therefore create an entry that the other fills in later. The other
 * collectors copy storage use, the styles-downloaded value and covered-area polygons straight into
 * the state. Collection lasts as long as the scope, and the launched blocks have no ordering
 * between them.
 */
package com.pelverix.navigation.state.offline

import com.pelverix.navigation.core.offline.CoveredAreaService
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.core.offline.OfflineTileRegionMetadataRepo
import com.pelverix.navigation.state.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.zip

fun OfflineMapsState.sync(
    offlineTileRegionDataRepo: OfflineTileRegionDataRepo,
    offlineTileRegionMetadataRepo: OfflineTileRegionMetadataRepo,
    coveredAreaService: CoveredAreaService,
    coroutineScope: CoroutineScope) {
    coroutineScope.launch {
        offlineTileRegionDataRepo.tileRegions.filterNotNull().collect {


            // Entries are matched by id. A region with no matching entry is created holding only
            // its id, and postTransform then copies the download fields onto it.
            offlineTileRegions.update(
                elements = it,
                shouldMates = { tileRegionState, popularRegion ->
                    tileRegionState.id == popularRegion.id
                },
                transform = { OfflineTileRegionState(it.id) },
                postTransform = { source, target ->

                    target.downloaded = source.downloaded
                    target.downloadPercentage = source.downloadProgressPercentage ?: 0f
                    target.downloadedBytes = source.downloadedBytes
                    target.downloading = source.downloading
                    target.failureReason = source.failureReason
                })
        }
    }
    coroutineScope.launch {
        offlineTileRegionDataRepo.consumedStorage.collect {

            consumedStorage = it
        }
    }
    coroutineScope.launch {
        offlineTileRegionDataRepo.stylesDownloaded.collect {
            stylesDownloaded = it
        }
    }

    coroutineScope.launch {
        offlineTileRegionMetadataRepo.tileRegionMetadata.filterNotNull().collect {


            // The metadata is handled as id-to-metadata pairs, so first is the region id and
            // second holds the descriptive fields.
            offlineTileRegions.update(
                elements = it.toList(),
                shouldMates = { tileRegionMetadata, tileRegionState ->
                    tileRegionMetadata.first ==tileRegionState.id
                },
                transform = { OfflineTileRegionState(it.first) },
                postTransform = { source, target ->

                    target.name = source.second.name
                    target.imageUri = source.second.imageUri
                    target.polygons = source.second.polygons
                    target.regionDefinitionId = source.second.regionDefinitionId
                    target.selectionType =  if(source.second.regionDefinitionId == null) OfflineTileRegionSelectionType.ByRectangle else OfflineTileRegionSelectionType.ByRegionDefinition
                    target.downloadedOnce = source.second.downloadedOnce
                })
        }
    }
    coroutineScope.launch {
        coveredAreaService.coveredArea.collect {
            coveredArea.polygons = it.polygons
        }
    }

    // Marks the regions as loaded once both metadata and region data have emitted
    coroutineScope.launch {
        // zip waits for a non-null emission from each stream before pairing them. take(1) then
        // ends collection, so the flag is set once.
        offlineTileRegionMetadataRepo.tileRegionMetadata.filterNotNull().zip( offlineTileRegionDataRepo.tileRegions.filterNotNull())  {_,_ ->
        }.take(1).collect {
            offlineTileRegionsLoaded = true
        }
    }
}
