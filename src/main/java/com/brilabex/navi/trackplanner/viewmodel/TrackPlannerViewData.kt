/*
 * Pixel dimensions for the track planner layout. Only the toolbar height and the bottom sheet
 * width are public, and the other three heights are private.
 */
package com.brilabex.navi.trackplanner.viewmodel

import androidx.annotation.Px

data class TrackPlannerViewData(
    @Px val routePlannerToolbarHeight: Int,
    @Px private val loadingViewHeight: Int,
    @Px private val bottomSheetPeekHeightPortrait: Int,
    @Px private val errorViewHeight: Int,
    @Px val bottomSheetWidth: Int
)
