/*
 * Pairing (claiming) a bike's CCU through the library's CcuServices against the stand-in CCU on
 * this machine: the first rider's claim sets the rider's password on the CCU and brings back its
 * VIN and vehicle status; a second rider's claim of the same CCU fails as claimed by another user.
 */
package com.veldanix.mob.ccu

import com.veldanix.kmrc.io.ksocket.KTransportProtocol
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.base.params.VehicleStatus
import com.veldanix.mob.standin.StandInCcu
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ClaimingTest {
    private val ccu = StandInCcu("CCU-TEST-0004", "VBKV1234567890123")
    private val bikeModel = BikeModel().apply { plugins.wifiConfigService.available = true }

    private fun claim(desiredPassword: String): Any? {
        val outcome = LinkedBlockingQueue<Any>()
        CcuServices.getClaiming(bikeModel, KTransportProtocol.TCP, desiredPassword).apply {
            addListener(object : Claiming.Listener {
                override fun onEvent(ccuServiceEvent: CcuServiceEvent) {}
                override fun onError(result: Result) { outcome.add(result) }
                override fun onSuccess(transportProtocol: KTransportProtocol, networkAddress: String, password: String,
                                       receivedVin: String, vehicleStatus: VehicleStatus) {
                    outcome.add(listOf(password, receivedVin, vehicleStatus.type()))
                }
            })
            claim(bikeModel, emptyList(), "127.0.0.1")
        }
        return outcome.poll(10, TimeUnit.SECONDS)
    }

    @After
    fun stop() = ccu.shutdown()

    @Test
    fun aClaimSetsTheRidersPasswordAndASecondRidersClaimFails() {
        System.setProperty("kmrc.portBase", "23400")
        ccu.start("127.0.0.1")

        val claimed = claim("rider-one-pw1") as List<*>
        assertEquals(listOf("rider-one-pw1", "VBKV1234567890123", ccu.newRandomVehicleStatus.type()), claimed)
        assertEquals("rider-one-pw1", ccu.password)

        Thread.sleep(1500) // the stand-in listens again one reconnect period after a client leaves
        val refused = claim("rider-two-pw2") as Result
        assertEquals(CcuServiceError.BIKE_CLAIMED_BY_OTHER_USER, refused.responseCode)
    }
}
