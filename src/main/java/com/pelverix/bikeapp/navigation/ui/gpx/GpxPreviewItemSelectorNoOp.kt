/*
 * A no-argument callback that does nothing, usable wherever an item selector is required.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

object GpxPreviewItemSelectorNoOp : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
