/*
 * Puts the entry whose value id equals the page cache's selected map id first, because false sorts
 * before true and the arguments are swapped; values must be EntryState<EngineMapState>.
 */
package com.veldanix.bikeapp.ui.compose.engine

import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EntryState
import com.veldanix.bikeapp.state.PageCache

class SelectedFirstComparator<T>(
    private val pageCache: PageCache
) : Comparator<T>{
    override fun compare(one: T, two: T): Int {
        return compareValues(
            (two as EntryState<EngineMapState>).value()?.id() == pageCache.selectedMapId(),
            (one as EntryState<EngineMapState>).value()?.id() == pageCache.selectedMapId()
        )
    }

}
