/*
 * The route actions of the Compose garage, handed to MainScreenHost: sending a route to a garage
 * entry's bike and cancelling it, as the app's route transfer provider does.
 */
package com.veldanix.bikeapp.actions

typealias RouteAction = com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
