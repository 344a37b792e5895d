/*
 * Wraps a connection-status flow so that each collection passes on only CONNECTED statuses.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.ConnectionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedStatusFlow(private val flow: Flow<ConnectionStatus>) : Flow<ConnectionStatus> {
    override suspend fun collect(collector: FlowCollector<ConnectionStatus>) {
        flow.collect(ConnectedStatusCollector(collector))
    }
}
