/*
 * Keeps DataState values per id in a Compose state map; consume returns an entry and removes it.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class UseCaseState<T> {

    private var dataMap: SnapshotStateMap<String, DataState<T>> = mutableStateMapOf()

    fun consume(id: String): DataState<T>? = dataMap.remove(id)

    fun get(id: String): DataState<T>? =  dataMap[id]

    /**
     * The data argument is used only when the id has no entry yet.
     */
    fun getOrCreate(id: String, data: T? = null): DataState<T> =
        dataMap[id] ?: run {
            DataState(data).also { dataMap[id] = it }
        }
}
