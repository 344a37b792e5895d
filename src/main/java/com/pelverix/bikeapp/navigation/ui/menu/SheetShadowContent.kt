/*
 * Draws the dimming overlay that sits behind the bottom sheet. It is an extension on
 * AnimatedVisibilityScope, so it must be placed inside an AnimatedVisibility block. A tap anywhere
 * on the overlay runs HideSheetClick, which clears the shadow flag and hides the sheet, so the
 * overlay and the sheet close together.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

import kotlinx.coroutines.CoroutineScope

internal class SheetShadowContent(
    private val scope: CoroutineScope,
    private val showShadow: MutableState<Boolean>,
    private val sheetState: BottomSheetState<SheetValue>,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
                .clickable(onClick = HideSheetClick(scope, showShadow, sheetState)),
            contentAlignment = Alignment.TopStart,
        ) {}
    }
}
