/*
 * A search stub that ignores the query and always succeeds with the full list it was built with,
 * so no filtering happens, even for empty text.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.boundaries.SearchRegionAction

internal class ExampleSearchRegions(
    private val allRegions: List<RegionSearchResult>,
) : SearchRegionAction.SearchRegions {
    override suspend fun invoke(query: String): Result<List<RegionSearchResult>> = Result.success(allRegions)
}
