/*
 * Holds a list of entries plus one load and error state for Compose; adding or removing items
 * recomposes readers, but assigning a new list to items does not.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState

class PagedListState<T> {

    var items: SnapshotStateList<EntryState<T>> = mutableStateListOf()

    var loadState: AppErrorState by mutableStateOf(AppErrorState())
}
