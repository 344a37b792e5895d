/*
 * Gives every list index a null content type, so all items share one type.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.data.Place

class SheetContentHomeItemContentType(
  private val items: List<Place>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // Reading the item still throws for an index outside the list.
        items[index]
        return null
    }
}
