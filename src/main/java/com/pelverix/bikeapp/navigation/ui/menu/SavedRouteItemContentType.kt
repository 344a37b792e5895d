/*
 * Gives every saved-route index a null content type; an out-of-range index still throws through
 * items[index].
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.navigation.data.Route

// All saved route items share the same (null) content type.
class SavedRouteItemContentType(
    private val items: List<Route>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
