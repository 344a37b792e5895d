/*
 * The bike a connectivity unit command is meant for, as the unit checks it: its VIN.
 */
package com.veldanix.bikeapp

data class BikeRef(val vin: String)
