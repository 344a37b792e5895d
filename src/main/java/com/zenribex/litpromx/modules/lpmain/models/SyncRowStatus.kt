/*
 * The state of a sync row on the server, as shown in the past syncs list.
 */
package com.zenribex.litpromx.modules.lpmain.models

enum class SyncRowStatus {
    NEVER_UPLOADED, PROCESSING, COMPLETE, NEEDS_TRACK_SETUP, DELETED, ERROR, OFFLINE
}
