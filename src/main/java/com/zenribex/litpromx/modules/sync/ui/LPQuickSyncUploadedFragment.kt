/*
 * The quick-sync sheet of a sync already on the server, for riders who are not KTM users.
 */
package com.zenribex.litpromx.modules.sync.ui

import com.zenribex.ktmsync.ui.KTMQuickSyncUploadedFragment
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow

open class LPQuickSyncUploadedFragment(
    syncTableRow: LPSyncTableRow,
    cameFromMainFeed: Boolean = false,
    onShowCallback: () -> Unit = {}
) : KTMQuickSyncUploadedFragment(syncTableRow, cameFromMainFeed, onShowCallback) {

    init {
        isKTM = false
    }
}
