/*
 * Callback that receives the sparse index of a bar when a touch ends.
 */
package com.zenribex.litpromx.modules.lpmain.views

interface VerticalLapBarsInteraction {
    fun onTouchUp(sparseIndex: Int)
}
