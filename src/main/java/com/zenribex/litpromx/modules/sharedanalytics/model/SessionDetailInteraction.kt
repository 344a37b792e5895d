/*
 * What the detail session screen's lap lists report back to it: a tapped lap (or a tapped
 * segment row of the segments tab, which names no lap), a lap to hide or show again, and a lap
 * to scroll the laps list to.
 */
package com.zenribex.litpromx.modules.sharedanalytics.model

import com.zenribex.litpromx.modules.lpmain.models.Lap

interface SessionDetailInteraction {
    fun onItemSelected(position: Int, item: Lap)
    fun onItemSelected(position: Int, item: Lap?, segmentPosition: Int) {}
    fun hideOrUnhideLap(lap: Lap, hideTheLap: Boolean)
    fun scrollToLap(position: Int)
}
