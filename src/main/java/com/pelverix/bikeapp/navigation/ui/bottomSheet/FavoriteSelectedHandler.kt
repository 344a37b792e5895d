/*
 * Adapts a nullable SelectFavoriteAction into a plain (Place) -> Unit click callback.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction
import com.pelverix.navigation.data.Place

internal class FavoriteSelectedHandler(
	private val selectFavoriteAction: SelectFavoriteAction?
) : (Place) -> Unit {
	override fun invoke(fav: Place) {
		// With no action supplied, a selection is silently ignored.
		selectFavoriteAction?.dispatch(fav)
	}
}
