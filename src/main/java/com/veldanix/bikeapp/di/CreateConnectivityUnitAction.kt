/*
 * Wraps the repository's create-connectivity-unit call as BikeActions.CreateConnectivityUnit. It
 * forwards all five strings in the same order and returns the mutation data as a Kotlin Result.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeActions
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.util.ResultUnwrapper
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation

internal class CreateConnectivityUnitAction(
    private val repository: BikeRepository
) : BikeActions.CreateConnectivityUnit {
    override suspend fun createConnectivityUnit(
        imei: String,
        device: String,
        driveMode: String,
        suspensionSettings: String,
        email: String
    ): Result<CreateConnectivityUnitOffroadMutation.Data> =
        ResultUnwrapper.toKotlinResult<CreateConnectivityUnitOffroadMutation.Data>(
            repository.createConnectivityUnit(imei, device, driveMode, suspensionSettings, email)
        )
}
