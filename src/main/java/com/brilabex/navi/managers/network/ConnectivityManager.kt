/*
 * Declares a network monitor: a coarse connection type read on demand, two yes/no views derived
 * from it, and listener registration for change notices.
 */
package com.brilabex.navi.managers.network

interface ConnectivityManager {

    // estimate of network's speed
    enum class ConnectionType {
        TYPE_OFFLINE,         // disabled
        TYPE_UNKNOWN,         // not managed by ConnectivityManager
        TYPE_WIFI,            // wifi
        TYPE_MOBILE_UNKNOWN,  // unknown mobile connection
        TYPE_MOBILE_2G,       // 2G => low speed
        TYPE_MOBILE_3G,       // 3G => medium speed
        TYPE_MOBILE_4G        // 4G => high speed
    }

    val isDataNetwork: Boolean

    val isNetworkAvailable: Boolean

    val connectionType: ConnectionType

    /**
     * A registered listener receives the new ConnectionType each time the connection changes,
     * until it is unregistered.
     */
    fun registerConnectivityChangedListener(listener: ConnectivityChangedListener)

    fun unregisterConnectivityChangedListener(listener: ConnectivityChangedListener)
}
