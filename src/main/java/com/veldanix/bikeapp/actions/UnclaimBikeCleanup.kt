/*
 * The app-state side of unclaiming a bike: the bike of that id in the app container is no longer
 * claimed, pending a claim or connected. An id that no bike holds is ignored.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer

object UnclaimBikeCleanup {
    fun cleanUp(bikeId: String) {
        val bike = AppContainer.instance().bikes().firstOrNull { it.id == bikeId } ?: return
        bike.setClaimPending(false)
        bike.setClaimed(false)
        bike.setConnected(false)
    }
}
