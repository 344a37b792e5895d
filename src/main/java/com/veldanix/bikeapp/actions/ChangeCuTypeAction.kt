/*
 * Asks a backend to switch a bike's connectivity unit type and shows the call's progress on that
 * unit's state. changeCuType finds the bike by id among the container's bikes. It then launches a
 * coroutine on the injected scope that sets loading, calls the backend, and then either shows
 * success or reports an error.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangeCuTypeAction(
    private val changeCuTypeInBackend: ChangeCuTypeBackend,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun changeCuType(bikeId: String, cuType: ConnectivityUnit){
        // When no bike has this id, the method returns without launching anything or changing any
        // state.
        val deviceVector = AppContainer.instance().bikes().firstOrNull { it.id() == bikeId}

        if (deviceVector != null) {
            // The backend call runs inside the launched coroutine, so changeCuType returns before
            // the result is known.
            coroutineScope.launch {
                deviceVector.connectivityUnit().state().startLoading()
                val changeCuTypeResult = changeCuTypeInBackend.changeCuType(bikeId = bikeId, cuType = cuType)

                // On success the unit's state reports the success.
                changeCuTypeResult.onSuccess {
                    deviceVector.connectivityUnit().state().reportSuccess()
                }
                // The failure path reports a fixed change-CU-type error code and does not pass the
                // Throwable along.
                changeCuTypeResult.onFailure {
                    deviceVector.connectivityUnit().state().reportError(
                        AppErrors
                            .ErrorCodes
                            .changeCuTypeError()
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "[ChangeDcnAction]"
    }


    /**
     * Failures come back as a Result value and go through onSuccess or onFailure, not as thrown
     * exceptions.
     */
    fun interface ChangeCuTypeBackend {
        fun changeCuType(bikeId: String, cuType: ConnectivityUnit): Result<Unit>
    }
}
