/*
 * Makes the CcuConnection for a stored CCU device: its transport protocol and address.
 */
package com.veldanix.bikeapp.ccu

import com.veldanix.kmrc.io.ksocket.KTransportProtocol

object CcuConnectionFactory {
    fun create(protocol: KTransportProtocol, deviceAddress: String): CcuConnection = CcuConnection(protocol, deviceAddress)
}
