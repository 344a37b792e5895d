/*
 * The actions on a bike of the Compose garage, handed to MainScreenHost: the app's actions on the
 * rider's garage bikes.
 */
package com.veldanix.bikeapp.actions

typealias GarageBikeActions = BikeActions
