/*
 * Told when the rider leaves a bike flow (the pairing screen) without finishing it.
 */
package com.veldanix.bikeapp.actions

interface BikeActionCallback {
    fun onCancel()
}
