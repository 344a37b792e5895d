/*
 * Draws one favorite row. The item at the index must be a Place, and its click handler passes it
 * to the favorite action.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelverix.bikeapp.navigation.localActions.SelectFavoriteAction
import com.pelverix.navigation.data.Place

class FavoriteItemContent(
	private val items: List<Any>,
	private val selectFavoriteAction: SelectFavoriteAction?
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		val fav = items[index] as Place
		// Keyed on the action, so one handler instance is reused across recompositions until the
		// action changes.
		val onClick = remember(selectFavoriteAction) {
			FavoriteSelectedHandler(selectFavoriteAction)
		}
		SheetContentFavoritesL(fav, onClick)
	}
}
