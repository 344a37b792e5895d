/*
 * Tracks whether a Wi-Fi or cellular network is usable and publishes the result both as a LiveData
 * stream and as a stored current state. A ConnectivityManager callback registered at construction
 * reacts to networks appearing, changing or being lost. Every path ends either in postNetworkState
 * or in a direct NOT_AVAILABLE write, and both update currentState and post it to the LiveData. On
 * loss, the active network is read again after a delay instead of relying on the lost network
 * alone.
 */
package com.veldanix.bikeapp.platform.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.NetworkStateProvider
import com.veldanix.bikeapp.platform.NetworkStateProvider.NetworkState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetworkStateProviderImpl(
    val context: Context,
    val logger: AppLogger? = null
) : NetworkStateProvider {

    private val currentStateLiveData = MutableLiveData<NetworkState>()
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Assigned during init by checkActiveNetwork only when the active network is null or reports
     * capabilities; otherwise it stays NOT_AVAILABLE until a callback assigns it.
     */
    private var currentState: NetworkState = NetworkState.NOT_AVAILABLE

    private var networkCallback = object : ConnectivityManager.NetworkCallback() {

        //called when a network becomes available
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            logger?.debug("onAvailable network: $network")
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            // A null capabilities result skips the update, leaving the previous state in place.
            if (networkCapabilities != null) {
                postNetworkState(networkCapabilities)
            }
        }

        //called when the capabilities of a network change
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            logger?.debug("onCapabilitiesChanged network: $network networkCapabilities: $networkCapabilities")
            postNetworkState(networkCapabilities)
        }

        //called when a network is lost; the active network is re-checked after a short delay
        override fun onLost(network: Network) {
            super.onLost(network)
            logger?.debug("onLost network: $network")

            // The 1500 ms wait gives the system time to switch the active network, so losing Wi-Fi
            // while cellular remains ends as AVAILABLE rather than NOT_AVAILABLE.
            GlobalScope.launch {
                delay(1500)
                checkActiveNetwork()
            }
        }
    }

    init {
        // Changes the tag on the passed logger object itself, so every other caller logging
        // through the same instance also gets this tag.
        logger?.tag = "ConnectivityApiImpl"

        //listen to wifi and cellular networks
        //register NetworkCallback to handle networking events
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            networkCallback
        )

        // Sets the state synchronously so that a value exists before any callback fires.
        checkActiveNetwork()
    }

    override fun getNetworkStates(): LiveData<NetworkState> = currentStateLiveData

    override fun getNetworkState(): NetworkState = currentState

    private fun checkActiveNetwork() {
        if (connectivityManager.activeNetwork == null) {
            logger?.debug("onLost activeNetwork == null")
            currentState = NetworkState.NOT_AVAILABLE
            // postValue delivers on the main thread later, so observers may see only the last of
            // several quick posts.
            currentStateLiveData.postValue(currentState)
        } else {
            logger?.debug("onLost activeNetwork != null")
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                postNetworkState(networkCapabilities)
            }
        }
    }

    private fun postNetworkState(networkCapabilities: NetworkCapabilities) {
        currentState = resolveNetworkState(networkCapabilities)
        currentStateLiveData.postValue(currentState)
    }

    private fun resolveNetworkState(networkCapabilities: NetworkCapabilities): NetworkState {

        val wifiEnabled = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val cellularEnabled = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

        logger?.debug(
            "updateNetworkState = [wifiEnabled = $wifiEnabled, cellularEnabled = $cellularEnabled]"
        )

        // Only the transport type is checked, not internet validation, so Wi-Fi without internet
        // access still counts as AVAILABLE.
        val networkState =
            if (wifiEnabled || cellularEnabled) NetworkState.AVAILABLE else NetworkState.NOT_AVAILABLE

        logger?.debug("updateNetworkState network state $networkState")

        return networkState
    }
}
