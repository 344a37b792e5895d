/*
 * Maps a resting bottom sheet state to the slide offset the behavior reports in it, on a scale
 * where -1 is hidden, 0 collapsed and 1 expanded, with half expanded fixed at 0.5.
 */
@file:JvmName("BrilabexBottomSheetViewModelKt")

package com.brilabex.navi.viewmodel

import androidx.annotation.FloatRange
import com.google.android.material.bottomsheet.BottomSheetBehavior

@FloatRange(from = -1.0, to = 1.0)
fun bottomSheetStateToSlideOffset(state: Int) = when (state) {
    BottomSheetBehavior.STATE_EXPANDED -> SLIDE_OFFSET_EXPANDED
    BottomSheetBehavior.STATE_HALF_EXPANDED -> SLIDE_OFFSET_HALF_EXPANDED
    BottomSheetBehavior.STATE_COLLAPSED -> SLIDE_OFFSET_COLLAPSED
    BottomSheetBehavior.STATE_HIDDEN -> SLIDE_OFFSET_HIDDEN
    else -> throw IllegalArgumentException("Cannot convert bottom sheet state $state to slide-offset!")
}

const val SLIDE_OFFSET_COLLAPSED = 0f
const val SLIDE_OFFSET_EXPANDED = 1f
const val SLIDE_OFFSET_HALF_EXPANDED = 0.5f
const val SLIDE_OFFSET_HIDDEN = -1f
