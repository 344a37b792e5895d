/*
 * Builds a DrawBoundariesForRegionDefinitionAction on demand. It hands the action the
 * region-definitions repository's boundary lookup, resolved from the shared PmagNavigation each
 * time invoke runs.
 */
package com.pelverix.navigation.state

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction

internal class NavigationActionsImplDrawBoundariesForRegionDefinitionAction2(
    private val pmagNavigation: PmagNavigation,
) : () -> DrawBoundariesForRegionDefinitionAction {
    override fun invoke(): DrawBoundariesForRegionDefinitionAction = with(pmagNavigation) {
        DrawBoundariesForRegionDefinitionAction(regionDefinitionsRepo::getBoundaries)
    }
}
