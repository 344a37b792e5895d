/*
 * The route actions of the Compose garage, handed to MainScreenHost.
 */
package com.veldanix.bikeapp.actions

interface RouteAction
