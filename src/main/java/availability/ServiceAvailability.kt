/*
 * Whether the app's backend services can be reached now: the device is online.
 */
package availability

import network.NetworkStatus

object ServiceAvailability {
    fun isAvailable(): Boolean = NetworkStatus.isOnline()
}
