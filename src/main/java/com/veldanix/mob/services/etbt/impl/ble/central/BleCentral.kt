/*
 * The BLE central through which a BLE navable reaches its dashboard: open a peripheral, register
 * the service and the notified characteristics, write characteristic values; link events and
 * notifications come back through BleCentralListener.
 */
package com.veldanix.mob.services.etbt.impl.ble.central

import java.util.UUID

interface BleCentral {
    fun open(peripheral: String)
    fun close()
    fun registerBleCentralListener(listener: BleCentralListener)
    fun registerPrimaryService(primaryServiceUuid: UUID)
    fun registerNotificationUuid(uuid: UUID)
    fun writeCharacteristic(uuid: UUID, payload: ByteArray)
}

interface BleCentralListener {
    fun onConnected()
    fun onDisconnected()
    fun onNotification(uuid: UUID, payload: ByteArray)
}
