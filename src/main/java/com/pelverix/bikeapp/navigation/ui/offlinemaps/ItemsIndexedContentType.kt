/*
 * Index-based content-type callback that always returns null, so all rows share one type. The
 * items[index] read only throws when the index is out of range.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

internal class ItemsIndexedContentType(
    private val items: List<com.pelverix.navigation.core.boundaries.RegionSearchResult>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
