/*
 * The garage's bike errors screen against the stand-in CUO: with the bike connected, the screen shows
 * the bike's active errors and its active DTCs; a stored (inactive) DTC is not listed.
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectCuo
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.garageGraph
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BikeErrorsTest {
    private fun uint16s(vararg values: Int): ByteArray =
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).apply { values.forEach { putShort(it.toShort()) } }.array()

    @Test
    fun theErrorsScreenShowsActiveErrorsAndDtcs() {
        val address = "AA:BB:CC:DD:EE:61"
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-err"
        koin.get<BikeModelDataRepository>().saveModel(
            BikeModelData(articleId = "A-ERR", bikeModelJson = Gson().toJson(BikeModel().apply { articleId = "A-ERR" }))
        )
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(
            "rider-err",
            GarageEntry(bikeId = "b-err", articleId = "A-ERR", deviceId = address, isReallyConnected = true, connectivityUnit = "CUO")
        )
        val entryId = garage.findByBikeId("b-err")!!._id
        // the bike holds two active errors, one active and one stored DTC
        val bike = StandInCuo(mapOf("bikeErrors" to uint16s(12, 305), "dtcs" to uint16s(0x0301, 1, 0x0420, 0)))
        connectCuo(address, bike)

        val host = garageGraph(R.id.operatingConditionFragment, Bundle().apply { putString("garageEntryId", entryId); putString("garageTitle", "My bike") })

        fun shown(): List<String> {
            val list = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<LinearLayout>(R.id.operatingConditionErrors)
                ?: return emptyList()
            return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        repeat(500) {
            if (shown().isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertEquals(listOf("P0301", "E0012", "E0305"), shown())
    }
}
