/*
 * Draws one recent-destination row in a lazy list. The item at the index is treated as a Place and
 * shown with its POI icon, its name and a secondary line. The row's click is wrapped in a
 * RecentDestinationClick that carries the place and the onRecentDestinationSelected callback.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pelverix.bikeapp.navigation.util.iconId
import com.pelverix.bikeapp.navigation.util.getPoiDrawableFromIconIdNitro
import com.pelverix.bikeapp.navigation.util.secondary
import com.pelverix.navigation.data.Place
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.RowSideElementLeft

class RecentItemContent(
	private val items: List<Any>,
	private val onRecentDestinationSelected: (Place) -> Unit
) {

	@Composable
	operator fun invoke(scope: LazyItemScope, index: Int) {
		// Throws ClassCastException if the item at this index is not a Place.
		val place = items[index] as Place
		// A null name shows as an empty primary line.
		NitroRow(
			sideElementLeft = RowSideElementLeft.Icon,
			iconLeft = getPoiDrawableFromIconIdNitro(place.iconId),
			label = place.placeData.name ?: "",
			subtext = place.secondary,
			onClick = RecentDestinationClick(
				onRecentDestinationSelected = onRecentDestinationSelected,
				item = place
			)
		)
	}
}
