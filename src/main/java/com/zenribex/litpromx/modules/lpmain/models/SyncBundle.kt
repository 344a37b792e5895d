/*
 * One page of past syncs: the server's sync rows, the offline sessions of the selected device
 * not yet uploaded, the timestamp to continue from (null on the last page) and whether the list
 * is complete.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession

data class SyncBundle(
    val syncList: List<LPSyncTableRow>,
    val offlineSessions: List<BKOfflineSession>,
    val lastEvaluatedTimestamp: Long?,
    val isDoneLoading: Boolean,
)
