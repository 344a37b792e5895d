/*
 * Defines the sheet's two anchors: Expanded at 500 dp and Hidden at 0 dp. These are the targets
 * that ExpandSheet and HideSheet animate to.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetValuesConfig

internal object SheetStateConfig : (BottomSheetValuesConfig<SheetValue>) -> Unit {
    override fun invoke(config: BottomSheetValuesConfig<SheetValue>) {
        with(config) {
            SheetValue.Expanded at height(500.dp)
            SheetValue.Hidden at height(0.dp)
        }
    }
}
