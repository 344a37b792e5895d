/*
 * The bike's errors from the launcher: the rider pairs the stand-in CUO of their bike from its
 * garage page, opens the bike's settings and its vehicle errors; with the bike connected, the
 * screen shows the bike's active errors and its active DTCs; a stored (inactive) DTC is not listed.
 */
package com.veldanix.bikeapp.services.bikelink

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.tap
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BikeErrorsTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    private fun uint16s(vararg values: Int): ByteArray =
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).apply { values.forEach { putShort(it.toShort()) } }.array()

    @Test
    fun theErrorsScreenShowsActiveErrorsAndDtcs() {
        val vin = "VBKTEST0000000091"
        // the bike holds two active errors, one active and one stored DTC
        val unit = StandInCuo(mapOf("vin" to vin.toByteArray(), "bikeErrors" to uint16s(12, 305), "dtcs" to uint16s(0x0301, 1, 0x0420, 0)), "CUO 91")
        val model = BikeModel().apply { articleId = "A-ERR"; articleDescription = "Duke 990"; plugins.baseService.available = true }
        val activity = BikeLinkSteps.pairFromTheGarage(
            "errors@example.com", BackendBike(model, nickname = "Duke", vin = vin, connectivityUnit = "CUO"), "AA:BB:CC:DD:EE:91", unit,
        ) { it.getString(R.string.pairing_success) }
        BikeLinkSteps.closeThePairing(activity)

        BikeLinkSteps.page(activity).requireViewById<View>(R.id.settingsIconClickableArea).performClick()
        tap(activity.getString(R.string.vehicle_errors))

        val garage = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        fun shown(): List<String> {
            val list = garage.childFragmentManager.primaryNavigationFragment?.view?.findViewById<LinearLayout>(R.id.operatingConditionErrors)
                ?: return emptyList()
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        step("the bike's errors") { shown().isNotEmpty() }
        assertEquals(listOf("P0301", "E0012", "E0305"), shown())
    }
}
