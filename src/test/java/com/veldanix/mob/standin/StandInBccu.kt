/*
 * Stand-in for a bCCU dashboard at the Bluetooth boundary, with authentication off: it keeps
 * every characteristic value the app writes (the TBT characteristics among them), answers the
 * VIN request with its VIN, and lets a test press and release handlebar buttons, which it sends
 * as remote control indications. Deliveries run on one background thread, in order.
 */
package com.veldanix.mob.standin

import com.veldanix.mob.bt.BleConnectionListener
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StandInBccu(private val vin: String = "VBKV1234567890123") : IBLETransport {
    companion object {
        val RCM: UUID = UUID.fromString("71ced1ac-0103-44f5-9454-806ff70b3e02")
        val VIN_REQUEST: UUID = UUID.fromString("71ced1ac-0001-44f5-9454-806ff70b3e02")
        val VIN: UUID = UUID.fromString("71ced1ac-0002-44f5-9454-806ff70b3e02")
        private val buttonBits = mapOf(HandlebarButton.Set to 0, HandlebarButton.Back to 1, HandlebarButton.Down to 2, HandlebarButton.Up to 3)
    }

    private val worker = Executors.newSingleThreadExecutor()
    private val listeners = CopyOnWriteArrayList<BleConnectionListener>()
    private val receivers = ConcurrentHashMap<UUID, Receiver<BtCharacteristic>>()

    /** The last value written to each characteristic. */
    val written = ConcurrentHashMap<UUID, ByteArray>()
    /** How many writes each characteristic received. */
    val writeCount = ConcurrentHashMap<UUID, Int>()
    private val pressed = mutableSetOf<HandlebarButton>()

    override var isConnected = false
    override var isConnecting = false
    override var minNeededMtu = 23
    override var mtuToRequest = 185

    override fun connect(timeout: Long, autoConnect: Boolean?) {
        isConnecting = true
        worker.execute {
            isConnecting = false
            isConnected = true
            listeners.forEach { it.onConnected() }
        }
    }

    override fun disconnect() {
        worker.execute {
            isConnected = false
            listeners.forEach { it.onDisconnected() }
        }
    }

    override fun addConnectionListener(listener: BleConnectionListener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeConnectionListener(listener: BleConnectionListener) {
        listeners.remove(listener)
    }

    override fun subscribe(characteristic: BtCharacteristic, onSubscribed: () -> Unit, onNotification: Receiver<BtCharacteristic>) {
        worker.execute {
            receivers[characteristic.characteristic] = onNotification
            onSubscribed()
        }
    }

    override fun subscribeToIndication(characteristic: BtCharacteristic, onSubscribed: () -> Unit, onIndication: Receiver<BtCharacteristic>) =
        subscribe(characteristic, onSubscribed, onIndication)

    override fun unsubscribeWithResult(characteristic: BtCharacteristic, onFinished: () -> Unit) {
        worker.execute {
            receivers.remove(characteristic.characteristic)
            onFinished()
        }
    }

    override fun write(characteristic: BtCharacteristic, onWritten: (BtCharacteristic) -> Unit) {
        val value = characteristic.value.copyOf()
        worker.execute {
            written[characteristic.characteristic] = value
            writeCount.merge(characteristic.characteristic, 1, Int::plus)
            onWritten(characteristic)
            if (characteristic.characteristic == VIN_REQUEST) {
                send(UUID.fromString("71ced1ac-0000-44f5-9454-806ff70b3e02"), VIN, byteArrayOf(vin.length.toByte()) + vin.toByteArray())
            }
        }
    }

    private fun send(service: UUID, uuid: UUID, value: ByteArray) {
        receivers[uuid]?.receive(BtCharacteristic(service, uuid, value))
    }

    /** Presses or releases a button with remote control mode on; the state goes out as an indication. */
    fun button(button: HandlebarButton, down: Boolean) {
        worker.execute {
            if (down) pressed.add(button) else pressed.remove(button)
            val value = ByteArray(18)
            value[16] = 0xFF.toByte()
            value[17] = pressed.fold(0) { acc, b -> acc or (1 shl buttonBits.getValue(b)) }.toByte()
            send(UUID.fromString("71ced1ac-0100-44f5-9454-806ff70b3e02"), RCM, value)
        }
    }

    /** A TBT field as the dashboard shows it: the frame dropped, visibility byte, then the text. */
    fun tbtField(uuid: String): Pair<Int, String>? {
        val framed = written[UUID.fromString(uuid)] ?: return null
        val data = framed.copyOfRange(16, framed.size - (framed.last().toInt() and 0xFF))
        return data[0].toInt() to String(data, 1, data.size - 1, Charsets.UTF_8)
    }

    fun awaitIdle() {
        val latch = CountDownLatch(1)
        worker.execute { latch.countDown() }
        latch.await(5, TimeUnit.SECONDS)
    }
}
