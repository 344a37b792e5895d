/*
 * Where the quick-sync screen was when it logged a step, for the debug log.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

enum class QuickSyncDebugHint {
    ALREADY_LOADING_SYNC_TABLE_ROW, INIT_SELECTED_SESS, ON_MAP_READY, PRE_BK_AUTO_REFRESH,
    SHOULD_NOT_BE_HERE, STAGE_ONE_STILL_PROCESSING
}
