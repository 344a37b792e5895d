/*
 * Maps a list index to its key by passing both index and route to the supplied key function.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.navigation.data.Route

// Resolves the list key of the item at an index from the route at that index.
class SavedRouteItemKey(
    private val key: (Int, Route) -> Any,
    private val items: List<Route>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
