/*
 * Sheet anchors for the bike status sheet: Expanded sits at 500 dp and Hidden at 0 dp, so hiding
 * collapses it completely.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetValuesConfig

internal val BikeStatusDialogWrapperSheetConfig: BottomSheetValuesConfig<SheetValue>.() -> Unit = {
    SheetValue.Expanded at height(500.dp)
    SheetValue.Hidden at height(0.dp)
}
