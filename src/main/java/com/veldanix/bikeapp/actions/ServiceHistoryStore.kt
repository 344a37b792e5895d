/*
 * Reloads a bike's service history from the backend after a booklet entry was created or changed;
 * null when it could not be loaded.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.mob.GetServiceHistoryForBikeQuery

interface ServiceHistoryStore {
    suspend fun load(bikeId: String, isManual: Boolean): List<GetServiceHistoryForBikeQuery.Data1>?
}
