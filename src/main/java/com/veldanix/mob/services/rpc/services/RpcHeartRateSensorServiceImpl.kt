/*
 * The heart rate sensor paired with a CUO: each paired-sensor event notification gives the
 * sensor's MAC address and its new state (0 not connected, 1 claimed, 2 connected).
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.HeartRateSensor
import com.veldanix.mob.services.HeartRateSensorConnection
import com.veldanix.mob.services.HeartRateSensorConnectionState
import com.veldanix.mob.services.HeartRateSensorService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.models.rpc.core.PairedSensorEventNotification
import kotlinx.coroutines.flow.MutableStateFlow

class RpcHeartRateSensorService(private val rpcClient: RPCClient) : HeartRateSensorService {

    /**
     * This is null until the first paired-sensor event arrives.
     */
    override val heartRateSensorConnection = MutableStateFlow<HeartRateSensorConnection?>(null)

    init {
        rpcClient.addNotificationListener { response ->
            response.notifications.filterIsInstance<PairedSensorEventNotification>().lastOrNull()?.let {
                // The sensor is built from the MAC bytes formatted by bytesAsMac, with null as its
                // second argument.
                heartRateSensorConnection.value = HeartRateSensorConnection(
                    HeartRateSensor(it.macAddress.bytesAsMac(), null),
                    when (it.event) {
                        // Event 1 means claimed and 2 means connected. Any other value, including
                        // 0, maps to NOT_CONNECTED.
                        1 -> HeartRateSensorConnectionState.CLAIMED
                        2 -> HeartRateSensorConnectionState.CONNECTED
                        else -> HeartRateSensorConnectionState.NOT_CONNECTED
                    }
                )
            }
        }
    }
}
