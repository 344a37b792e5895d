/*
 * Turns an (index, item) key function into an index-only one by looking up items[index].
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import com.pelverix.navigation.core.boundaries.RegionSearchResult

private class IndexedItemKey(
    private val key: (Int, RegionSearchResult) -> Any,
    private val items: List<RegionSearchResult>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
