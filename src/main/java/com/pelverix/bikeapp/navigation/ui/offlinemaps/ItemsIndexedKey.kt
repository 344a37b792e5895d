/*
 * Turns an index-and-item key function into an index-only key lookup by reading items[index]. An
 * index outside the list throws.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

internal class ItemsIndexedKey(
    private val key: (Int, com.pelverix.navigation.core.boundaries.RegionSearchResult) -> Any,
    private val items: List<com.pelverix.navigation.core.boundaries.RegionSearchResult>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
