package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.boundaries.LoadBoundariesAction

/**
 * Factory for creating [LoadBoundariesAction] instances pre-configured
 * with the region definitions repository.
 * 
 * This factory encapsulates the creation and configuration of the action,
 * providing a clean API for instantiation.
 * 
 * @param pmagNavigation The [PmagNavigation] instance containing the repositories.
 */
class LoadBoundariesActionFactory(
    private val pmagNavigation: PmagNavigation
) {
    
    /**
     * Creates a new [LoadBoundariesAction] with functional implementations
     * that delegate to the [RegionDefinitionsRepo] from [pmagNavigation].
     */
    fun create(): LoadBoundariesAction {
        // Load actions delegate to RegionDefinitionsRepo
        return LoadBoundariesAction(
            loadBoundaries = pmagNavigation.regionDefinitionsRepo::getAllBoundaries,
            unloadBoundaries = pmagNavigation.regionDefinitionsRepo::clearBoundaryCache
        )
    }
}
