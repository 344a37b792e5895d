/*
 * Maps a list index to a key by passing that index and its place to the supplied key function.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.data.Place

class SheetContentHomeItemKey(
  private val key: Function2<Int, Place, Any>,
  private val items: List<Place>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any = key.invoke(index, items[index])
}
