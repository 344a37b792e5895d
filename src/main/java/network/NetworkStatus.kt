/*
 * Whether the device is online, as the app state holds it (MainActivity keeps
 * AppContainer.isOnline in step with the default network).
 */
package network

import com.veldanix.bikeapp.AppContainer

object NetworkStatus {
    fun isOnline(): Boolean = AppContainer.getInstance().isOnline
}
