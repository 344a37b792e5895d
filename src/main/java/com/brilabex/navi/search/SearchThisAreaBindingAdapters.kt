/*
 * Slides a view vertically, over 150 ms, to stay above the results or POI detail bottom sheet in
 * portrait. It only moves when its parent is a CoordinatorLayout; in landscape it returns to zero.
 */
package com.brilabex.navi.search

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.utils.extensions.isLandscape

private const val TRANSLATION_ANIMATION_DURATION = 150L

@BindingAdapter("resultsState", "resultsPeekHeight", "poiDetailState", "poiDetailPeekHeight", "emptyViewVisibility", requireAll = true)
fun View.setSearchThisAreaTranslation(
    @BottomSheetBehavior.State resultsState: Int,
    resultsPeekHeight: Int,
    poiDetailState: Int,
    poiDetailPeekHeight: Int,
    emptyViewVisibility: Int
) {
    if (!isLandscape()) {
        (parent as? CoordinatorLayout)?.let { parentCoordinatorLayout ->
            val parentHeight = parentCoordinatorLayout.height
            // A half-expanded list or visible empty view lifts it by half the parent height, so a
            // 1000 px parent gives -500.
            if (resultsState == BottomSheetBehavior.STATE_HALF_EXPANDED || emptyViewVisibility == View.VISIBLE) {
                this.animate().setDuration(TRANSLATION_ANIMATION_DURATION).translationY(-parentHeight.div(2).toFloat())
            } else {
                when (resultsState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        this.animate().setDuration(TRANSLATION_ANIMATION_DURATION).translationY(-resultsPeekHeight.toFloat())
                    }
                    else -> if (poiDetailState == 4) {
                        this.animate().setDuration(TRANSLATION_ANIMATION_DURATION).translationY(-poiDetailPeekHeight.toFloat())
                    }
                }
            }
        }
    } else {
        // Landscape resets the offset, whatever the sheet states are.
        this.animate().setDuration(TRANSLATION_ANIMATION_DURATION).translationY(0f)
    }
}
