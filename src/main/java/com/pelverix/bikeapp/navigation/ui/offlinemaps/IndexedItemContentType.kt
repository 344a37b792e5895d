/*
 * Content-type function for a list of region results that always returns null.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.core.boundaries.RegionSearchResult

private class IndexedItemContentType(
    private val items: List<RegionSearchResult>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup still checks the index.
        items[index]
        // Every valid index therefore gets the same null content type.
        return null
    }
}
