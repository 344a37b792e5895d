/*
 * Pairs a map entry with its optional parent country. all() returns both, or the entry alone, and
 * regions() returns the parent's region isos or an empty set.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.MapEntry

data class ParentMapEntry(
    val entry: MapEntry,
    val parent: Country? = null
) {
    fun all(): Set<MapEntry> = parent?.let { setOf(it, entry) } ?: setOf(entry)
    fun regions(): Set<String> = parent?.regions ?: emptySet()
}
