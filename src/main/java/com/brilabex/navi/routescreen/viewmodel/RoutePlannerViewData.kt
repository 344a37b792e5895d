/*
 * Holds view sizes in pixels and maps a view-state code to the height occupied at the bottom of
 * the screen.
 */
package com.brilabex.navi.routescreen.viewmodel

import androidx.annotation.Px

data class RoutePlannerViewData(
    @Px
    val routePlannerToolbarHeight: Int,
    @Px
    private val loadingViewHeight: Int,
    @Px
    private val bottomSheetPeekHeightPortrait: Int,
    @Px
    private val errorViewHeight: Int,
    @Px
    val bottomSheetWidth: Int
) {

    /**
     * Any code other than 0, 1 or 2 occupies no space.
     */
    fun getBottomOccupiedSize(viewState: Int): Int =
        when (viewState) {
            0 -> loadingViewHeight
            1 -> bottomSheetPeekHeightPortrait
            2 -> errorViewHeight
            else -> 0
        }
}
