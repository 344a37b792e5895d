/*
 * Callback for a tapped track, given its position and name.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

interface LeaderboardTrackListener {
    fun onTrackTapped(position: Int, trackName: String)
}
