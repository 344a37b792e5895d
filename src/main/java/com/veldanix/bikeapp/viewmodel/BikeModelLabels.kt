/*
 * The four sag range labels of a bike model, formatted in the rider's length unit (the sag
 * assistant screen shows them beside the spinners).
 */
package com.veldanix.bikeapp.viewmodel

data class BikeModelLabels(
    val staticSagLow: String,
    val staticSagHigh: String,
    val riderSagLow: String,
    val riderSagHigh: String,
)
