/*
 * Carries RPC byte payloads over BLE. Each outgoing request goes through the interceptor and is
 * written to one characteristic. Replies and notifications arrive on two other characteristics of
 * the same service, go back through the interceptor, and are published on shared flows. A
 * BleRpcTransportException at any stage is logged and emitted on the error flow instead of being
 * thrown. Notifications reach the notification flow only after enableNotifications has subscribed.
 */
package com.veldanix.mobsdk.prpcble

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport
import com.veldanix.mob.bt.Receiver
import com.veldanix.mobsdk.prpc.IRpcTransport
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class BleRpcTransport(
    private val bleTransport: IBLETransport,
    private val interceptor: IRpcTransportInterceptor,
    val logger: BaseLogger?
) : IRpcTransport {

    private val TAG = "[BleRpcTransport]"

    /**
     * When the 10-item buffer is full, tryEmit drops the oldest item instead of suspending, so
     * callbacks never block; with no collectors, emitted values are lost.
     */
    override val response: MutableSharedFlow<ByteArray> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val notification: MutableSharedFlow<ByteArray> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val error: MutableSharedFlow<BleRpcTransportException> = MutableSharedFlow(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * getOrThrow turns a failed interceptor Result into its exception; only
     * BleRpcTransportException is caught here, so other exception types escape the receiver.
     */
    private val prpcResponseReceiver = Receiver<BtCharacteristic> { btCharacteristic ->
        try {
            val processedResponse =
                interceptor.onResponse(btCharacteristic.value).getOrThrow()
            response.tryEmit(processedResponse)
        } catch (exception: BleRpcTransportException) {
            logger?.error(exception.message)
            error.tryEmit(exception)
        }
    }
    private val prpcNotificationReceiver = Receiver<BtCharacteristic> { btCharacteristic ->
        try {
            val processedResponse =
                interceptor.onNotification(btCharacteristic.value).getOrThrow()
            notification.tryEmit(processedResponse)
        } catch (exception: BleRpcTransportException) {
            logger?.error(exception.message)
            error.tryEmit(exception)
        }
    }

    private fun sendRequest(
        rpcRequest: ByteArray,
        receiver: Receiver<BtCharacteristic>
    ) {
        logger?.info("$TAG rpcRequest: ${rpcRequest.contentToString()} size: ${rpcRequest.size}")
        // Listen on the reply characteristic before writing the request
        bleTransport.subscribe(
            BtCharacteristic("71ced1ac-0600-44f5-9454-806ff70b3e02", "71ced1ac-0602-44f5-9454-806ff70b3e02"),
            {},
            receiver
        )
        // The reply subscription above is made before the request is processed, so it stays active
        // even when the interceptor rejects the request.
        try {
            val processedRequest = interceptor.onRequest(rpcRequest).getOrThrow()
            bleTransport.write(
                BtCharacteristic(
                    "71ced1ac-0600-44f5-9454-806ff70b3e02", "71ced1ac-0601-44f5-9454-806ff70b3e02"
                ).apply { value = processedRequest }
            ) {
                logger?.info("auth replies characteristic written")
            }
        } catch (exception: BleRpcTransportException) {
            logger?.error(exception.message)
            error.tryEmit(exception)
        }
    }

    override fun sendRequest(rpcRequest: ByteArray) {
        sendRequest(rpcRequest, prpcResponseReceiver)
    }

    /**
     * This subscription is not tied to any request and must be set up separately before the
     * notification flow receives anything.
     */
    override fun enableNotifications() {
        bleTransport.subscribe(
            BtCharacteristic("71ced1ac-0600-44f5-9454-806ff70b3e02", "71ced1ac-0603-44f5-9454-806ff70b3e02"),
            {},
            prpcNotificationReceiver
        )
    }
}
