/*
 * Starts pairing with a connectivity unit and reports progress through the shared pairing state in
 * AppContainer. dispatch first resets that state and records the device params. It then stops
 * early when pairing is unavailable or the matching bike is already connected. Otherwise it marks
 * loading, stores the selected bike id and hands the request to InitiatePairing.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.ApiException2
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType

class PairCuAction(
    private val initiatePairing: InitiatePairing,
    private val getPairedDevices: GetPairedDevices,
    private val removeBond: RemoveBond,
    private val logger: AppLogger?,
) {
    companion object {
        private const val LOG_TAG = "[PairCuAction]"
    }

    fun dispatch(deviceParams: DeviceParams, bikeId: String? = null) {
        logger?.info("$LOG_TAG dispatch: deviceParams=$deviceParams, bikeId=$bikeId")
        val appState = AppContainer.instance.pairingState
        // The reset and the stored params come before every check, so each early exit still leaves
        // the holder describing this attempt.
        appState.stateHolder.reset()
        appState.deviceParams = deviceParams
        if (!AppContainer.instance.isPairingAvailable) {
            appState.stateHolder.reportFailure(ApiException2(AppErrors.pairingUnavailable()))
            return
        }

        // skip pairing if the CU is already connected
        val bikeDeviceState = appState.findBikeByDeviceParams()
        // A null result means no bike matched these params, so pairing goes ahead.
        if (bikeDeviceState?.connectionState == ConnectionState.CONNECTED) {
            logger?.info("$LOG_TAG already connected to $bikeId")
            appState.stateHolder.reportSuccess()
            return
        }

        appState.stateHolder.startLoading()
        // This may be null when no bike id was given.
        appState.selectedVin = bikeId

        // BCCU devices always get true. Every other device type gets null rather than false.
        val bccuAuthEnabled = if (deviceParams.deviceType == DeviceType.BCCU) {
            val bike = bikeId?.let { bid ->
                AppContainer.instance.connectivityUnits.firstOrNull {
                    it.id == bid
                }
            }
            true
        } else null

        logger?.info("$LOG_TAG initiatePairing: deviceParams=$deviceParams, bccuAuthEnabled=$bccuAuthEnabled")
        // pair is called without waiting for a result, so anything that happens after this call is
        // not recorded here.
        initiatePairing.pair(deviceParams, bccuAuthEnabled)
        logger?.info("$LOG_TAG dispatch finished")

    }

    interface GetPairedDevices {
        operator fun invoke() : List<String>
    }

    interface InitiatePairing {
        fun pair(deviceParams: DeviceParams, bccuAuthEnabled: Boolean?)
    }

    interface RemoveBond {
        operator fun invoke(deviceId: String) : Boolean
    }
}
