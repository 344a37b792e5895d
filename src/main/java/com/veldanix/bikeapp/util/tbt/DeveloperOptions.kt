/*
 * Developer options' record of the bike the turn-by-turn plus link is connected to: its host, empty when
 * none is connected.
 */
package com.veldanix.bikeapp.util.tbt

object DeveloperOptions {
    var connectedHost: String = ""
        private set

    fun setHost(host: String) {
        connectedHost = host
    }

    fun updateConnectedHost(host: String) = setHost(host)
}
