/*
 * Authentication failures on the connection, where each subclass carries a fixed numeric code from
 * 1 to 3.
 */
package com.veldanix.mobsdk.bccu

import com.veldanix.mob.ConnectionError

open class BccuAuthError(
    val code: Int
) : ConnectionError() {
    class UnableToDecryptHeartbeat : BccuAuthError(2)
    class ReceivedHeartbeatButNoKeysAvailable : BccuAuthError(1)
    class ReceivedInvalidRequestType : BccuAuthError(3)
}
