/*
 * Extension helpers that reconcile a Compose snapshot list in place: findOrAddItem upserts one
 * element, while syncItems mirrors a whole source list onto the targets.
 */
package com.veldanix.bikeapp.util

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Only the first match is updated; a new item is updated before it is added, so it enters the list
 * already set up.
 */
fun <T> SnapshotStateList<T>.findOrAddItem(
    predicate: (T) -> Boolean,
    newItem: () -> T, // factory to create item only if not found
    updateItem: (T) -> Unit
) : T {
    val foundItem = this.firstOrNull(predicate)
    if (foundItem != null) {
        updateItem(foundItem)
        return foundItem
    } else {
        val targetItem = newItem()
        updateItem(targetItem)
        this.add(targetItem)
        return targetItem
    }
}

fun <S, T> SnapshotStateList<T>.syncItems(
    sourceList: List<S>,
    equals: (S, T) -> Boolean,
    newTargetItem: (S) -> T,
    updateTargetItem: (S, T) -> Unit,
    keep: Boolean = false
) {
    // With keep set, targets missing from the source stay in the list and are simply not updated.
    if (!keep) {
        // remove items missing from the source list
        removeAll { cachedState ->
            sourceList.none { newState -> equals(newState, cachedState) }
        }
    }
    // update/add new ones as needed
    for (item in sourceList) {
        // A duplicate source entry matches the target created for its earlier copy, so that target
        // is updated twice rather than added again.
        val match = this.firstOrNull {
            equals(item, it)
        }
        if (match == null) {
            val newItem = newTargetItem(item)
            updateTargetItem(item, newItem)
            this.add(newItem)
        } else {
            updateTargetItem(item, match)
        }
    }
}
