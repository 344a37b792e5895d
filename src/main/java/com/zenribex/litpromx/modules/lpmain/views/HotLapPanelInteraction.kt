package com.zenribex.litpromx.modules.lpmain.views

import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider

/**
 * Host callbacks of the hot lap panels (HotLapPanelView, PrivateHotLapPanelView).
 */
interface HotLapPanelInteraction {
    fun onHotLapRiderTapped(hotLapRider: HotLapRider, hotLapInfo: HotLapInfo)
    fun onDateRangeChanged(hotLapInfo: HotLapInfo)
    fun joinLeaderboards()
}
