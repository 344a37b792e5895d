/*
 * The ride recording service of the garage. start runs once the location permission is granted
 * and marks recording as running; when the app comes back to the foreground a running recording
 * is resumed.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.platform.AppLogger

class RideService(private val logger: AppLogger? = null) {

    var isRunning: Boolean = false
        private set

    suspend fun start() {
        isRunning = true
        logger?.info("$TAG started")
    }

    /** The bike whose settings are open (bikesettings: BikeSettings observes it while resumed). */
    var observedBike: Bike? = null
        private set

    fun observeBike(bike: Bike) {
        observedBike = bike
        logger?.info("$TAG observing bike ${bike.id}")
    }

    fun onAppResumed() {
        if (isRunning) {
            logger?.info("$TAG resumed")
        }
    }

    companion object {
        private const val TAG = "[RideService]"
    }
}
