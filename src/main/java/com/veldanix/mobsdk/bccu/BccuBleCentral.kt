/*
 * Adapts BCcuClient to the BleCentral interface. A write is framed, encrypted by the client and
 * sent through the client's transport. The open, close and registration calls do nothing, and only
 * the listener reference is kept.
 */
package com.veldanix.mobsdk.bccu

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.services.etbt.impl.ble.central.BleCentral
import com.veldanix.mob.services.etbt.impl.ble.central.BleCentralListener

import java.util.UUID

class BccuBleCentral(
    private val bccuClient: BCcuClient,
    private val logger: BaseLogger?
) : BleCentral {

    companion object {
        private const val TAG = "BccuBleCentral"
    }

    var listener: BleCentralListener? = null

    override fun close() {
    }

    override fun open(peripheral: String) {
    }

    override fun registerBleCentralListener(listener: BleCentralListener) {
        this.listener = listener
    }

    override fun registerNotificationUuid(uuid: UUID) {
    }

    override fun registerPrimaryService(primaryServiceUuid: UUID) {
    }

    override fun writeCharacteristic(uuid: UUID, payload: ByteArray) {
        val charUuidStr = uuid.toString()
        // frame() pads the payload to a multiple of 16 bytes, which tryEncrypt's block cipher
        // needs.
        val message = frame(payload)
        val encrypted = bccuClient.tryEncrypt(message)

        if (encrypted != null) {
            // Pairs a fixed UUID string with the caller's characteristic UUID and passes an empty
            // completion callback, so the outcome of the write is ignored.
            bccuClient.transport.write(BtCharacteristic("71ced1ac-0700-44f5-9454-806ff70b3e02", charUuidStr).apply {
                this.value = encrypted
            }) { }

        } else {
            // A null result from tryEncrypt means nothing is sent; the failure is only logged,
            // together with the client's state summary.
            logger?.error("${TAG} Failed to encrypt characteristic value for $charUuidStr (${bccuClient.getStateSummary()})")
        }
    }
}
