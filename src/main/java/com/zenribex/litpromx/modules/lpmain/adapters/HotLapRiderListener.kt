/*
 * Receives the rider whose hot-lap row was tapped.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import com.zenribex.litpromx.modules.lpmain.models.HotLapRider

interface HotLapRiderListener {
    fun onRiderTapped(hotLapRider: HotLapRider)
}
