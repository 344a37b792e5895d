/*
 * Builds a SearchRegionAction whose region search queries the regionDefinitionsRepo and turns each
 * matching definition into a RegionSearchResult. Success and failure are handled on separate
 * branches, so the action always receives a Result of the list type it expects.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.state.boundaries.SearchRegionAction

/**
 * Factory for [SearchRegionAction].
 */
internal class SearchRegionActionFactory(
    private val pmagNavigation: PmagNavigation
) : () -> SearchRegionAction {

    override fun invoke(): SearchRegionAction {
        return SearchRegionAction(
            object :
                SearchRegionAction.SearchRegions {
                override suspend fun invoke(query: String): Result<List<RegionSearchResult>> {
                    // Suspends until the repository answers; the query string is passed through as
                    // given.
                    val result = pmagNavigation.regionDefinitionsRepo.search(query)
                    return if (result.isSuccess) {
                        // Each entry keeps its name and its id becomes the scope; map keeps size
                        // and order, so three repository entries give three results in the same
                        // order.
                        Result.success(
                            result.getOrThrow().map { r ->
                                RegionSearchResult(
                                    name = r.name,
                                    regionId = r.id
                                )
                            }
                        )
                    } else {
                        // Carry the failure over unchanged
                        Result(result.value)
                    }
                }
            }
        )
    }
}
