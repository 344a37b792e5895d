/*
 * Starts or stops logging on a bike's device by running one of two injected commands. dispatch
 * launches the work in the class's own coroutine scope, while executeCommand does it as a suspend
 * call. The bike's error state is put into loading before the command runs and is then set from
 * the command's Result.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mobsdk.DeviceParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ControlCuoLoggerAction(
    private val startLogging: DeviceCommand,
    private val stopLogging: DeviceCommand,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
    private val logger: AppLogger?
) {

    fun dispatch(bike: Bike, cmd: CuoLoggingAction) {
        coroutineScope.launch {
            executeCommand(bike, cmd)
        }
    }
    
    suspend fun executeCommand(bike: Bike, cmd: CuoLoggingAction) {
        val errorState = bike.errorState
        // A bike without device params returns here before the error state is touched, so it never
        // enters loading.
        val deviceParams = bike.deviceParams ?: return

        errorState.startLoading()
        logger?.info("[ControlCuoLoggerAction] $cmd logging")
        val cmdResult = when (cmd) {
            CuoLoggingAction.START -> startLogging.execute(deviceParams)
            CuoLoggingAction.STOP -> stopLogging.execute(deviceParams)
        }
        
        cmdResult.onSuccess {
            logger?.info("[ControlCuoLoggerAction] $cmd success")
            errorState.reportSuccess()
        }

        cmdResult.onFailure { e ->
            logger?.info("[ControlCuoLoggerAction] failed to $cmd: ${e.message}")
            errorState.reportError(AppErrors.ErrorCodes.R(), e)
        }
    }

    interface DeviceCommand {
        suspend fun execute(deviceParams: DeviceParams): Result<Unit>
    }
}
