/*
 * A view click callback that ignores the clicked view and does nothing.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.view.View

object GpxPreviewAnnotationViewClick : (View) -> Unit {
	override fun invoke(view: View) {
		// do nothing
	}
}
