/*
 * The actions on a bike of the Compose garage, handed to MainScreenHost.
 */
package com.veldanix.bikeapp.actions

interface GarageBikeActions
