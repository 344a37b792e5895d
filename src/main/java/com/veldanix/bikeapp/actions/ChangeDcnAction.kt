/*
 * Asks a backend to change a bike's DCN and shows progress on that bike's DCN state. A DCN that
 * any known bike already holds is rejected at once. Otherwise a coroutine sets loading, awaits the
 * suspend backend call, and then reports the success or the error with its cause.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChangeDcnAction(
    private val changeDcn: ChangeDcnBackend,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    fun changeDcn(bikeId: String, dcn: Double){
        logger?.info(TAG + " dispatch")

        val deviceVector = AppContainer.instance().bikes().firstOrNull { it.id() == bikeId}

        if (deviceVector != null) {

            // A DCN already held by any known bike is rejected
            val isActualDcnEqual = AppContainer.instance().bikes().firstOrNull {
                // The check uses exact Double equality, so 12.0 and 12.000001 count as different.
                // The target bike is checked too, so submitting its current DCN again is rejected.
                it.dcn().value() == dcn
            }

            if(isActualDcnEqual != null){
                // This rejection happens synchronously: no loading state is set and the backend is
                // never called.
                deviceVector.dcn().state().reportError(
                    AppErrors
                        .ErrorCodes
                        .changeDcnError()
                )
            } else {
                coroutineScope.launch {
                    deviceVector.dcn().state().startLoading()
                    val changeCuTypeResult = changeDcn.changeDcn(bikeId = bikeId, dcn = dcn)

                    changeCuTypeResult.onSuccess {
                        deviceVector.dcn().state().reportSuccess()
                    }
                    changeCuTypeResult.onFailure {
                        // Unlike the duplicate rejection, this error report includes the failure's
                        // Throwable.
                        deviceVector.dcn().state().reportError(
                            AppErrors
                                .ErrorCodes
                                .changeDcnError(),
                            it
                        )
                    }
                }
            }


        }

        // This line logs when dispatch ends, not when the backend replies, because the launched
        // coroutine may still be running.
        logger?.info(TAG + " dispatch finished")
    }

    companion object {
        private const val TAG = "[ChangeDcnAction]"
    }


    fun interface ChangeDcnBackend {
        suspend fun changeDcn(bikeId: String, dcn: Double): Result<Unit>
    }
}
