/*
 * Declares the pairing, start-up, delegate and power-down operations a bike-kit BLE service must
 * provide.
 */
package com.zenribex.litpromx.modules.lpmain.session

import android.bluetooth.BluetoothDevice

interface BKBLEInterface {
    fun addPairedBikeKit(bikeKitDevice: BluetoothDevice)
    fun removePairedBikeKit()
    fun startBKBLEService()
    fun setDelegate(delegate: BKBLEDelegate)
    fun powerDownBK()
}
