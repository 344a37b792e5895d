/*
 * The KTM quick-sync sheet for a sync that is already on the server: instead of an offline
 * session it starts from the sync table row and loads its processed GPX data and track options.
 * cameFromMainFeed tells that the feed opened it.
 */
package com.zenribex.ktmsync.ui

import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow

open class KTMQuickSyncUploadedFragment(
    val syncTableRow: LPSyncTableRow,
    val cameFromMainFeed: Boolean = false,
    onShowCallback: () -> Unit = {}
) : KTMQuickSyncFragment(null, onShowCallback) {

    override fun showSession() {
        viewModel.syncTableRow = syncTableRow
        loadSyncTableRow()
    }
}
