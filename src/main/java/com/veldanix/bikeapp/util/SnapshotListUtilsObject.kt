/*
 * SnapshotListUtils as AppStateSyncService calls it: syncItems over a snapshot list, matching items
 * to source models by id, with one updater that updates an item or makes the new one. It runs on
 * the syncItems extension of SnapshotListUtils.kt.
 */
package com.veldanix.bikeapp.util

import androidx.compose.runtime.snapshots.SnapshotStateList

object SnapshotListUtils {
    /** updater gets the item of the model (null when there is none yet) and returns it updated, or the new item. */
    fun <T, M> syncItems(
        targetList: SnapshotStateList<T>,
        sourceList: List<M>,
        idSelector: (T) -> String,
        keySelector: (M) -> String,
        updater: (T?, M) -> T,
    ) = targetList.syncItems(
        sourceList,
        equals = { model, item -> keySelector(model) == idSelector(item) },
        newTargetItem = { model -> updater(null, model) },
        updateTargetItem = { model, item -> updater(item, model) },
    )
}
