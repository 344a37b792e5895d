/*
 * The ride actions of the Compose garage, handed to MainScreenHost: the garage's ride recording
 * service.
 */
package com.veldanix.bikeapp.actions

typealias RideAction = com.veldanix.bikeapp.services.RideService
