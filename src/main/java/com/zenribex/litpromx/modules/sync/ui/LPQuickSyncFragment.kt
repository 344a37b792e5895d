/*
 * The quick-sync sheet for riders who are not KTM users: the same sheet as KTM's, but the
 * session's readings are uploaded from here and the GPS help and linked-user counts are shown.
 */
package com.zenribex.litpromx.modules.sync.ui

import com.zenribex.ktmsync.ui.KTMQuickSyncFragment

open class LPQuickSyncFragment(
    override var selectedSessionID: String? = null,
    override var onShowCallback: () -> Unit = {}
) : KTMQuickSyncFragment(selectedSessionID, onShowCallback) {

    init {
        isKTM = false
    }
}
