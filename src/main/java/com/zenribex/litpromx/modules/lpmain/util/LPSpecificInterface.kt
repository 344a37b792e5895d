/*
 * Host callbacks for switching bottom tabs and prompting app rating.
 */
package com.zenribex.litpromx.modules.lpmain.util

interface LPSpecificInterface {
    fun switchTabTo(tab: BottomNavTabs, popBackStack: Boolean = true)
    fun promptAppRating()
}
