/*
 * Stages of a route transfer, from idle through connecting to transferring.
 */
package com.pelverix.navigation.ccu.ccu3

enum class RouteTransferStatus {
    Idle,
    Connecting,
    Transferring
}
