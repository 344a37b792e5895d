/*
 * Contract for reporting connectivity as a two-value state, both as an observable LiveData stream
 * and as a synchronously readable current value.
 */
package com.veldanix.bikeapp.platform

import androidx.lifecycle.LiveData

interface NetworkStateProvider {

    /**
     * Observe network states (connected/disconnected)
     * @return [LiveData] object to observe.
     */
    fun getNetworkStates(): LiveData<NetworkState>

    /**
     * All possible network states
     */
    enum class NetworkState {
        AVAILABLE,
        NOT_AVAILABLE
    }

    /**
     * Returns current active network state
     */
    fun getNetworkState(): NetworkState
}
