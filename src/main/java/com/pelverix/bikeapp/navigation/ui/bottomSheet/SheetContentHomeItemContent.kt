/*
 * Renders the place at a given list index as a clickable row showing its name, secondary text and
 * category icon. Tapping the row hands that place to onRecentDestinationSelected. The index is
 * read straight from items, so an index outside the list throws.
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

class SheetContentHomeItemContent(
  private val items: List<Place>,
  private val onRecentDestinationSelected: Function1<Place, Unit>
) {
    @Composable
    public operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val place = items[index]
        // The title falls back in order: the place data's name, then the place's own name, then an
        // empty string when both are null.
        NitroRow(
          label = place.placeData.name ?: place.name ?: "",
          subtext = place.secondary,
          sideElementLeft = RowSideElementLeft.Icon,
          iconLeft = getPoiDrawableFromIconIdNitro(place.iconId),
          onClick = { onRecentDestinationSelected.invoke(place) }
        )
    }
}
