/*
 * Opens the link to a bike's service over Bluetooth: an RFCOMM socket to the bonded device with
 * the given address, on the service record id that TransportMap gives the service.
 */
package com.veldanix.bikeapp.ccu.impl.helper

import android.bluetooth.BluetoothManager
import android.content.Context
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.kmrc.TransportMap
import com.veldanix.kmrc.io.ksocket.KSocket
import com.veldanix.mobsdk.transport.BtAndroidClientKSocket

object BtHelper {

    fun createSocket(address: String, transportMap: TransportMap): KSocket {
        val adapter = (MainApplication.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        return BtAndroidClientKSocket(adapter.getRemoteDevice(address), transportMap.uuidString())
    }
}
