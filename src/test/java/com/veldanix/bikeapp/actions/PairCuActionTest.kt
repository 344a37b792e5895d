package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BikeStateHolder
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Pairing a connectivity unit: what PairCuAction leaves in the pairing state when it may not pair. */
@RunWith(RobolectricTestRunner::class)
class PairCuActionTest {

    private val paired = mutableListOf<DeviceParams>()
    private val cuo = DeviceParams("AA:BB:CC:00:00:01", DeviceType.CUO)

    private val action = PairCuAction(
        initiatePairing = object : PairCuAction.InitiatePairing {
            override fun pair(deviceParams: DeviceParams, bccuAuthEnabled: Boolean?) { paired += deviceParams }
        },
        getPairedDevices = object : PairCuAction.GetPairedDevices { override fun invoke() = emptyList<String>() },
        removeBond = object : PairCuAction.RemoveBond { override fun invoke(deviceId: String) = false },
        logger = null,
    )

    @Before
    fun setUp() {
        AppContainer.register(AppContainer())
    }

    @Test
    fun whenPairingIsUnavailableTheFailureIsReportedAndNothingIsPaired() {
        AppContainer.instance.isPairingAvailable = false

        action.dispatch(cuo, bikeId = "VBKTEST0000000001")

        val state = AppContainer.instance.pairingState
        assertEquals(AppErrors.pairingUnavailable(), state.stateHolder.error?.error)
        assertEquals(cuo, state.deviceParams)
        assertTrue(paired.isEmpty())
    }

    @Test
    fun anAlreadyConnectedUnitIsNotPairedAgain() {
        AppContainer.instance.connectedCus() += BikeStateHolder().apply {
            deviceParams = cuo
            connectionState = ConnectionState.CONNECTED
        }

        action.dispatch(cuo)

        assertTrue(paired.isEmpty())
        assertTrue(AppContainer.instance.pairingState.stateHolder.isRetryable())
    }
}
