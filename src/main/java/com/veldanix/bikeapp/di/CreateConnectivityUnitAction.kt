/*
 * Wraps the repository's create-connectivity-unit call as BikeActions.CreateConnectivityUnit. It
 * forwards all five strings in the same order and returns the mutation data as a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.toKotlinResult
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation

internal class CreateConnectivityUnitAction(
    private val repository: BikeRepository
) : GarageSyncAction.CuoCreator {
    override suspend fun createCuo(
        imei: String,
        device: String,
        driveMode: String,
        suspensionSettings: String,
        email: String
    ): Result<CreateConnectivityUnitOffroadMutation.Data> =
        repository.createConnectivityUnitOffroad(imei, device, driveMode, suspensionSettings, email).toKotlinResult()
}
