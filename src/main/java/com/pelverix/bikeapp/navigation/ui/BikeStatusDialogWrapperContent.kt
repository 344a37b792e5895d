/*
 * Composable drawing a full-size black layer at 30% alpha. Its click handler turns off the
 * caller-owned showShadow flag and launches a coroutine on the given scope to move the shared
 * sheet state to Hidden.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun BikeStatusDialogWrapperContent(
    scope: CoroutineScope,
    showShadow: MutableState<Boolean>,
    sheetState: BottomSheetState<SheetValue>,
    visibilityScope: AnimatedVisibilityScope,
) {
    // Dimmed backdrop; tapping it hides the shadow and collapses the sheet
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable {
                // Set synchronously inside the click, before any animation starts, so readers of
                // this state see the change on the next recomposition.
                showShadow.value = false
                // animateTo suspends, so it must run in the caller's coroutine scope; the click
                // lambda itself cannot suspend.
                scope.launch {
                    sheetState.animateTo(SheetValue.Hidden)
                }
            },
    ) {}
}
