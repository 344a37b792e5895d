/*
 * Reconciles a Compose snapshot list in place against a source list, matching items through a
 * caller-supplied equality instead of replacing the list.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.snapshots.SnapshotStateList

fun <S, T> SnapshotStateList<T>.update(
    sourceList: List<S>,
    equals: (src: S, target: T) -> Boolean,
    newTargetItem: (src: S) -> T,
    updateTargetItem: (src: S, target: T) -> Unit,
    keep: Boolean = false
) {
    // With keep set, target items matching no source item stay in the list.
    if (!keep)
        removeAll { existingItem -> sourceList.none { equals(it, existingItem) } }
    sourceList.forEach {
        // Each source item scans the list linearly; a new item passes through updateTargetItem
        // before it is added.
        val existingItem = firstOrNull { item -> equals(it, item) }
        if (existingItem == null) {
            val newItem = newTargetItem(it)
            updateTargetItem(it, newItem)
            add(newItem)
        } else {
            updateTargetItem(it, existingItem)
        }
    }
}
