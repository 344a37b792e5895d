/*
 * Pixel sizes of parent, header and content from which the bottom sheet view model derives its
 * heights.
 */
package com.brilabex.navi.viewmodel

import androidx.annotation.Px

data class BottomSheetViewData(
        @Px val parentHeight: Int,
        @Px val headerHeight: Int,
        @Px val contentWrapHeight: Int,
        @Px val parentOccupiedSizeTop: Int,
        @Px val parentOccupiedSizeBottom: Int
)
