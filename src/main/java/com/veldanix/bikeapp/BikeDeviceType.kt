/*
 * The kind of CCU a garage bike connects through, as AppStateSyncService derives it from the bike
 * model: the LC8 unit, or a CCU2 of a street or an off-road bike.
 */
package com.veldanix.bikeapp

enum class BikeDeviceType {
    LC8,
    CCU2_STREET,
    CCU2_OFFROAD,
}
