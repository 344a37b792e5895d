/*
 * The device's network connection as Compose state: Available while the system reports a network
 * with internet, Unavailable otherwise. It follows the system's network callbacks while composed.
 */
package com.pelverix.bikeapp.navigation.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Starts from a direct query of the current network, so the first frame shows a real value before
 * any callback arrives.
 */
@Composable
fun connectivityState(): State<ConnectionState> {
    val context = LocalContext.current
    // Remembered, and used as the DisposableEffect key, so the callback is registered once rather
    // than on each recomposition.
    val connectivityManager = remember { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    val state = remember { mutableStateOf(connectivityManager.currentConnectionState()) }
    DisposableEffect(connectivityManager) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            // Any new default network counts as Available, without the internet check used for the
            // starting value.
            override fun onAvailable(network: Network) {
                state.value = ConnectionState.Available
            }

            // Re-reads the active network rather than writing Unavailable, since another network
            // may already be active.
            override fun onLost(network: Network) {
                state.value = connectivityManager.currentConnectionState()
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        onDispose { connectivityManager.unregisterNetworkCallback(callback) }
    }
    return state
}

private fun ConnectivityManager.currentConnectionState(): ConnectionState {
    // No active network or no capabilities leaves this null; null == true is false, so both cases
    // give Unavailable.
    val capabilities = activeNetwork?.let { getNetworkCapabilities(it) }
    return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
        ConnectionState.Available
    } else {
        ConnectionState.Unavailable
    }
}
