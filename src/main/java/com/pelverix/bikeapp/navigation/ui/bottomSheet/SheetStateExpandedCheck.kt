/*
 * Returns true for every sheet value except Hidden; the sheet state that is passed in is never
 * consulted.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetState

internal object SheetStateExpandedCheck : (BottomSheetState<SheetValue>, SheetValue) -> Boolean {
    override fun invoke(sheetState: BottomSheetState<SheetValue>, value: SheetValue): Boolean {
        return value != SheetValue.Hidden
    }
}
