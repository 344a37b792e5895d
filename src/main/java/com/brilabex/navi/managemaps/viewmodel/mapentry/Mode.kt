/*
 * Wraps one of four power-of-two mode codes. Each flag is an equality test, so a combined value
 * such as 6 matches neither.
 */
package com.brilabex.navi.managemaps.viewmodel.mapentry

data class Mode(private val mode: Int = MAP) {

    val isFrwMode = mode == FRW || mode == FRW_SPLIT_MAP

    val isSplitMode = mode == SPLIT_MAP || mode == FRW_SPLIT_MAP

    companion object {
        const val MAP = 1
        const val SPLIT_MAP = MAP.shl(1)
        const val FRW = SPLIT_MAP.shl(1)
        const val FRW_SPLIT_MAP = FRW.shl(1)
    }
}
