/*
 * Reconciles a Compose snapshot list in place against a source list, matching items through a
 * caller-supplied equality instead of replacing the list.
 */
package com.pelverix.navigation.state

import androidx.compose.runtime.snapshots.SnapshotStateList

fun <S, T> SnapshotStateList<T>.update(
    elements: List<S>,
    shouldMates: (src: S, target: T) -> Boolean,
    transform: (src: S) -> T,
    postTransform: (src: S, target: T) -> Unit,
    keep: Boolean = false
) {
    // With keep set, target items matching no source item stay in the list.
    if (!keep)
        removeAll { existingItem -> elements.none { shouldMates(it, existingItem) } }
    elements.forEach {
        // Each source item scans the list linearly; a new item passes through postTransform
        // before it is added.
        val existingItem = firstOrNull { item -> shouldMates(it, item) }
        if (existingItem == null) {
            val newItem = transform(it)
            postTransform(it, newItem)
            add(newItem)
        } else {
            postTransform(it, existingItem)
        }
    }
}
