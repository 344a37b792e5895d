/*
 * Wraps the repository's update-connectivity-unit call as BikeActions.UpdateConnectivityUnit. It
 * forwards all five strings in the same order and returns the mutation data as a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.toKotlinResult
import com.veldanix.mob.UpdateConnectivityUnitOffroadMutation

internal class UpdateConnectivityUnitAction(
    private val repository: BikeRepository
) : GarageSyncAction.CuoUpdater {
    override suspend fun updateCuoRemote(
        imei: String,
        device: String,
        driveMode: String,
        suspensionSettings: String,
        email: String
    ): Result<UpdateConnectivityUnitOffroadMutation.Data> =
        repository.updateConnectivityUnitOffroad(imei, device, driveMode, suspensionSettings, email).toKotlinResult()
}
