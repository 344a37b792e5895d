/*
 * Wraps the repository's consumed-storage refresh as a suspending function of Unit, ignoring its
 * argument and forwarding the call.
 */
package com.pelverix.navigation.mapbox.offline

/**
 * Reloads consumed storage information.
 */
internal class RefreshConsumedStorageLambda(
    private val repo: MapboxOfflineTileRegionDataRepo,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) =
        repo.refreshConsumedStorage()
}
