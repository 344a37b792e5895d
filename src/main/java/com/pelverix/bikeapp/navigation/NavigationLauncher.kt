/*
 * Opens the navigation activity. It then stores the caller's route transfer provider, selected
 * bike and feature flags on PmagNavigationApp.
 */
package com.pelverix.bikeapp.navigation

import android.content.Context
import android.content.Intent
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider

fun launchNavigation(
    context: Context,
    garageEntryId: String?,
    bikeSegment : String?,
    routeTransferProvider: RouteTransferProvider,
    kurvigerFeatureToggleActive : Boolean,
    gpxImportFeatureToggle : Boolean,
    ccu3AppBikeSyncEnabled: Boolean,
) {
    context.startActivity(
        Intent(context, MbNavigationActivity::class.java).apply {
            // NEW_TASK allows the launch from a non-activity context. REORDER_TO_FRONT brings an
            // existing instance forward instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
    )
    PmagNavigationApp.apply {
        // The provider is reassigned only when it differs, while the garage entry and flags are
        // overwritten on every launch.
        if (this.routeTransferProvider != routeTransferProvider) {
            this.routeTransferProvider = routeTransferProvider
        }
        this.activeGarageEntry = NavigationGarageEntry(garageEntryId, bikeSegment)
        this.kurvigerActive = kurvigerFeatureToggleActive
        this.gpxImportActive = gpxImportFeatureToggle
        this.ccu3AppBikeSyncEnabled = ccu3AppBikeSyncEnabled
    }
}
