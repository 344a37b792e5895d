/*
 * The outcome of a riding coach step the rider confirms on a bike (the intro's test ride with the
 * CUO): a success clears the bike's error state and offers the next step, a failure shows the
 * riding coach error on it. The outcome is also handed to the listener (analytics).
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger

class IntroFlow(
    private val resultListener: ResultListener?,
    private val logger: AppLogger?,
    private val cuoOperations: CuoOperations? = null,
) {
    /** The operations on the bike's CUO that the riding coach's developer menu runs, injected like SyncSessionAction's. */
    interface CuoOperations {
        fun clearSessionsViaWifi(bike: Bike)
        fun clearSessionsViaRpc(bike: Bike)
        fun uploadBcl(bike: Bike)
    }

    fun clearSessionsViaWifi(bike: Bike) {
        logger?.info("[IntroFlow] clearSessionsViaWifi bike=${bike.id}")
        cuoOperations?.clearSessionsViaWifi(bike)
    }

    fun clearSessionsViaRpc(bike: Bike) {
        logger?.info("[IntroFlow] clearSessionsViaRpc bike=${bike.id}")
        cuoOperations?.clearSessionsViaRpc(bike)
    }

    fun uploadBcl(bike: Bike) {
        logger?.info("[IntroFlow] uploadBcl bike=${bike.id}")
        cuoOperations?.uploadBcl(bike)
    }

    fun interface ResultListener {
        fun onResult(bikeId: String, success: Boolean)
    }

    fun reportResult(bike: Bike, success: Boolean) {
        logger?.info("[IntroFlow] reportResult bike=${bike.id} success=$success")
        if (success) {
            bike.errorState.reportSuccess()
        } else {
            bike.errorState.reportError(AppErrors.ridingCoachError())
        }
        resultListener?.onResult(bike.id, success)
    }
}
