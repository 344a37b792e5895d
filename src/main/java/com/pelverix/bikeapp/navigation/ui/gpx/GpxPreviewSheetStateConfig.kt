/*
 * Sets the GPX preview sheet's stops: expanded and partially expanded use offset(10) and
 * offset(50), collapsed is 140 dp high, and hidden is 0 dp.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.ui.bottomSheet.SheetValue
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetValuesConfig

object GpxPreviewSheetStateConfig : (BottomSheetValuesConfig<SheetValue>) -> Unit {
	
	override fun invoke(config: BottomSheetValuesConfig<SheetValue>) {
		config.run {
			at(SheetValue.Expanded, offset(10))
			at(SheetValue.PartiallyExpanded, offset(50))
			at(SheetValue.Collapsed, height(140.dp))
			at(SheetValue.Hidden, height(0.dp))
		}
	}
}
