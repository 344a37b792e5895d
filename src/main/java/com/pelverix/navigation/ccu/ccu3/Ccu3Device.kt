/*
 * Pairs a discovered device's name, address and discovery time with its client.
 */
package com.pelverix.navigation.ccu.ccu3

data class Ccu3Device(
    val deviceName: String,
    val deviceAddress: String,
    val discoveredAt: Long,
    val client: Ccu3BleClient
)
