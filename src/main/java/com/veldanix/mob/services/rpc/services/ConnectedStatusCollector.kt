/*
 * Forwards a status to the wrapped collector only when its state is CONNECTED, and drops every
 * other state without emitting.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

class ConnectedStatusCollector(private val collector: FlowCollector<ConnectionStatus>): FlowCollector<ConnectionStatus> {
    override suspend fun emit(value: ConnectionStatus) {
        if(value.connectionState == ConnectionState.CONNECTED) {
            collector.emit(value)
        }
    }
}
