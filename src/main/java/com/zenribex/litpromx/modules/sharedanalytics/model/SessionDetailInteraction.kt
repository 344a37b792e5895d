/*
 * What the detail session screen's lap lists report back to it: a tapped lap, a lap to hide or
 * show again, and a lap to scroll the laps list to.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import com.zenribex.litpromx.modules.lpmain.models.Lap

interface SessionDetailInteraction {
    fun onItemSelected(position: Int, item: Lap)
    fun hideOrUnhideLap(lap: Lap, hideTheLap: Boolean)
    fun scrollToLap(position: Int)
}
