/*
 * Records the rider's chosen mileage unit. setUnitSystem logs the choice with Timber and hands it
 * to the injected PersistUnitSystem inside a coroutine, so the caller never waits for storage to
 * finish.
 */
package com.veldanix.bikeapp.actions

import com.pelverix.bikeapp.navigation.state.MileageUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Action that handles the unit system selection logic.
 * 
 * Responsible for:
 * - Persisting unit preferences
 * 
 * @property persistUnitSystem Service for persisting unit system preferences
 * @property coroutineScope Scope for running coroutines
 */
class SetUnitSystemAction(
    private val persistUnitSystem: PersistUnitSystem,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    /**
     * Set the unit system and persist it.
     * 
     * @param system The selected unit system
     */
    fun setUnitSystem(system: MileageUnit) {
        Timber.d("set unit system=$system")
        // The call returns before the value is stored, and an exception thrown by persist surfaces
        // in this coroutine scope rather than to the caller.
        coroutineScope.launch {
            persistUnitSystem.persist(system)
        }
    }

    /**
     * Service interface for persisting unit system preferences.
     */
    fun interface PersistUnitSystem {
        /**
         * Persist the selected unit system.
         * 
         * @param system The selected unit system
         */
        suspend fun persist(system: MileageUnit)
    }
}
