/*
 * Builds ClearSessionsAction for Koin with a listener that saves whether the riding coach
 * requirements view is expanded into AppSettings.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction as ClearSessionsAction
import com.veldanix.bikeapp.repo.AppSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RidingCoachViewDefinition {
    val instance: (Scope, ParametersHolder) -> ClearSessionsAction = { scope, _ ->
        ClearSessionsAction(
            setRiderRequirementsExpanded = object : ClearSessionsAction.RequirementsExpandedSetter {
                // AppSettings is resolved on each call, so the listener keeps only the scope.
                override fun setExpanded(expanded: Boolean) {
                    scope.get<AppSettings>().ridingCoachRequirementsViewExpanded = expanded
                }
            },
            logger = scope.get()
        )
    }
}
