/*
 * Returns true only when the flag is valid and the connection state is CONNECTED.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.ConnectionStatus

internal class ValidAndConnectedCheck {
    operator fun invoke(valid: Boolean, status: ConnectionStatus): Boolean {
        return valid && status.connectionState == ConnectionState.CONNECTED
    }
}
