/*
 * Sets the VIN that a bike's connectivity unit reported on the bike's garage entry.
 */
package com.veldanix.bikeapp.actions

fun interface ChangeVinAction {
    fun changeVin(bikeId: String, vin: String)
}
