/*
 * A list of dealers as the dealer search shows it: the dealers found, each as a DealerItem, and
 * the state of the request that loads them.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.DealerItem

class DealerListState<T> {
    val items: SnapshotStateList<DealerItem<T>> = mutableStateListOf()

    val loadState: AppErrorState = AppErrorState()
}
