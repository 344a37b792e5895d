/*
 * Gathers a region's name and boundaries for the add-from-definition action by querying the region
 * definitions repo twice, and returns early with the first failure it meets.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.boundaries.RegionDefinitionsRepo
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction

internal class AddOfflineTileRegionFromDefinitionRegionInfoGetter(private val pmagNavigation: PmagNavigation) :
    AddOfflineTileRegionFromDefinitionAction.GetRegionInfo {

    override suspend fun invoke(regionId: String): Result<AddOfflineTileRegionFromDefinitionAction.RegionInfo> {
        val definitionResult =
            pmagNavigation.regionDefinitionsRepo.getById(regionId)
        (definitionResult.value as? Result.Failure)?.exception?.let {
            return Result.failure(it)
        }
        val definition = definitionResult.value as RegionDefinitionsRepo.RegionDefinition
        val boundaries = pmagNavigation.regionDefinitionsRepo.getBoundaries(regionId)
        if(!boundaries.isSuccess) {
            // Pass the failure value on unchanged
            return Result(boundaries.value)
        }
        // The boundaries value is cast to List<Nothing> without checking its elements, then paired
        // with the definition's name in a successful RegionInfo.
        @Suppress("UNCHECKED_CAST")
        return Result.success(AddOfflineTileRegionFromDefinitionAction.RegionInfo(definition.name,boundaries.value as List<Nothing>))
    }

}
