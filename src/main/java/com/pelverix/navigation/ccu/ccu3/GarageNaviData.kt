/*
 * Bike entry with an optional device address and ccu, plus a claimed flag.
 */
package com.pelverix.navigation.ccu.ccu3

data class GarageNaviData(
    val bikeName: String,
    val id: String,
    val deviceAddress: String?,
    val isClaimed: Boolean,
    val ccu: String?
)
