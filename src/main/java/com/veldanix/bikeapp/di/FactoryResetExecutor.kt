/*
 * Runs a CU factory reset by building a CcuResetter for the bike, device id and token and
 * returning its result unchanged.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.BikeRef
import com.veldanix.bikeapp.actions.ResetCuAction.ResetCuRunner
import com.veldanix.bikeapp.services.ccuservices.CcuResetter

object FactoryResetExecutor : ResetCuRunner {
    override suspend fun resetCu(bike: BikeRef, deviceId: String, token: String): Result<Unit> {
        return CcuResetter(bike, deviceId, token).factoryReset()
    }
}
