/*
 * Two-state signal for whether a connection is available or not.
 */
package com.pelverix.bikeapp.navigation.services

sealed class ConnectionState {
    object Available : ConnectionState()
    object Unavailable : ConnectionState()
}
