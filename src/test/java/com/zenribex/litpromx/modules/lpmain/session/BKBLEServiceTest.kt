package com.zenribex.litpromx.modules.lpmain.session

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The bike kit service's Bluetooth side: what a connection to a kit gives an offline sync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BKBLEServiceTest {

    @Test
    fun aConnectedKitNamesTheSyncsDevice() {
        val service = Robolectric.setupService(BKBLEService::class.java)
        assertTrue(service.initialize())
        val manager = service.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val kit = manager.adapter.getRemoteDevice("AA:BB:CC:DD:EE:01")
        shadowOf(kit).setName("LITPro BK01")

        assertTrue(service.connect(kit.address))
        shadowOf(kit).simulateGattConnectionChange(0, BluetoothProfile.STATE_CONNECTED)

        // the id an offline sync of this kit is stored under
        assertTrue(service.deviceUDIDForConnectedPerp().endsWith("-BK01"))
    }
}
