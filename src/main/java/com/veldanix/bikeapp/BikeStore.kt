/*
 * The bikes of the signed-in rider's garage, kept in the app container: a snapshot list, so the
 * garage screens recompose when a bike is added or removed.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class BikeStore {
    private val bikes: SnapshotStateList<Bike> = mutableStateListOf()

    fun getBikeStates(): SnapshotStateList<Bike> = bikes
}
