/*
 * Declares the callback that receives the new connection type on each change.
 */
package com.brilabex.navi.managers.network

interface ConnectivityChangedListener {

    fun onConnectionChanged(connectionType: ConnectivityManager.ConnectionType)
}
