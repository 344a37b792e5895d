/*
 * The dimming overlay behind a bottom sheet, drawn inside an AnimatedVisibility block: a tap on it
 * clears the shadow flag and hides the sheet (SheetShadowContent).
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import com.pelverix.bikeapp.navigation.ui.menu.SheetShadowContent
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.dialogShadow(
    scope: CoroutineScope,
    showShadow: MutableState<Boolean>,
    sheetState: BottomSheetState<SheetValue>,
) {
    val visibilityScope = this
    with(SheetShadowContent(scope, showShadow, sheetState)) { visibilityScope.invoke() }
}
