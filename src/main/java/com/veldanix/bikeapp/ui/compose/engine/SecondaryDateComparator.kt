/*
 * Breaks ties from the wrapped comparator by createdAt, largest first, because the arguments are
 * swapped; entries with null values sort last.
 */
package com.veldanix.bikeapp.ui.compose.engine

import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.EntryState

class SecondaryDateComparator<T>(
    private val c: Comparator<T>
) : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int {
        val compare = c.compare(o1, o2)
        return if (compare == 0) compareValues(
            (o2 as EntryState<EngineMapState>).value()?.createdAt(),
            (o1 as EntryState<EngineMapState>).value()?.createdAt()
        ) else compare
    }
}
