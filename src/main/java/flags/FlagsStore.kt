/*
 * Tells whether the app may reach the sign-in service now: the network state that MainActivity
 * keeps in AppContainer. ConsentViewModel fetches and saves consents only while it is enabled.
 */
package flags

import com.veldanix.bikeapp.AppContainer

object FlagsStore {
    val isEnabled: Boolean
        get() = AppContainer.getInstance().isOnline
}
