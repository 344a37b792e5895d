/*
 * Factory reset of a bike's connectivity unit from its settings: a CCU2 is reset over the CCU
 * library (executor) with the rider's CCU password, a CUO through its base service, which also
 * drops the Bluetooth bond (bondRemover). After a reset the unit no longer knows the rider, so the
 * app forgets it too: the unit's records go (forgetUnit) and the bike is no longer claimed or
 * connected. factoryResetState shows the request: loading, then reportSuccess or the error.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BikeRef
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResetCuAction(
    private val executor: ResetCuRunner,
    private val bondRemover: BondRemovalRunner,
    private val logger: AppLogger?,
    private val forgetUnit: UnitRecordRemover,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : FactoryResetAction {
    interface ResetCuRunner {
        suspend fun resetCu(bike: BikeRef, deviceId: String, token: String): Result<Unit>
    }

    interface BondRemovalRunner {
        suspend fun removeBond(deviceParams: DeviceParams): Result<Unit>
    }

    fun interface UnitRecordRemover {
        operator fun invoke(garageEntryId: String, deviceId: String)
    }

    override fun factoryReset(bikeId: String) {
        val bike = AppContainer.instance().bikes().firstOrNull { it.id == bikeId } ?: return
        coroutineScope.launch {
            bike.factoryResetState.startLoading()
            val ccuDeviceId = bike.ccuDeviceId()
            val deviceParams = bike.deviceParams
            val deviceId = ccuDeviceId ?: deviceParams?.deviceId
            val result = when {
                ccuDeviceId != null -> executor.resetCu(
                    BikeRef(bike.vinState.get().orEmpty()),
                    ccuDeviceId,
                    AppContainer.instance().userSettings.ccuPassword.orEmpty()
                )
                deviceParams != null -> bondRemover.removeBond(deviceParams)
                else -> null
            }
            when {
                result == null || deviceId == null -> bike.factoryResetState.reportError(AppErrors.ErrorCodes.missingDeviceInformation())
                result.isSuccess -> {
                    forgetUnit(bike.garageEntryId, deviceId)
                    UnclaimBikeCleanup.cleanUp(bikeId)
                    logger?.info("$TAG factory reset of the unit of bike $bikeId done")
                    bike.factoryResetState.reportSuccess()
                }
                else -> {
                    logger?.warning("$TAG factory reset of the unit of bike $bikeId failed: ${result.exceptionOrNull()?.message}")
                    bike.factoryResetState.reportError(AppErrors.ErrorCodes.noControlUnitConnected(), result.exceptionOrNull())
                }
            }
        }
    }

    companion object {
        private const val TAG = "[ResetCuAction]"
    }
}
