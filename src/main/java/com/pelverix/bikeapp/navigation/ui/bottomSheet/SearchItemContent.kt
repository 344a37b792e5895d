/*
 * Draws one search-result row in a lazy list. The item at the index is cast to
 * PlaceSearchListItem.Default, and its click is wired through SearchResultClick with the
 * coordinates action and onAddPoi.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelverix.navigation.state.search.GetSearchResultCoordinatesAction

class SearchItemContent(
	private val items: List<Any?>,
	private val getSearchResultCoordinatesAction: GetSearchResultCoordinatesAction?,
	private val onAddPoi: (PlaceSearchListItem) -> Unit
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// A null item, or any other list item type, throws here.
		val result = items[index] as PlaceSearchListItem.Default
		SheetContentSearchL(
			d = result,
			onClick = SearchResultClick(
				getSearchResultCoordinatesAction = getSearchResultCoordinatesAction,
				onAddPoi = onAddPoi
			)
		)
	}
}
