/*
 * The state of a sync row on the server, as shown in the past syncs list.
 */
package com.zenribex.litpromx.modules.lpmain.models

import androidx.annotation.StringRes
import com.zenribex.litpromx.modules.lpmain.R

enum class SyncRowStatus(@StringRes val stringResourceValue: Int) {
    NEVER_UPLOADED(R.string.status_never_uploaded),
    PROCESSING(R.string.status_processing),
    COMPLETE(R.string.status_complete),
    NEEDS_TRACK_SETUP(R.string.status_needs_track_setup),
    DELETED(R.string.status_deleted),
    ERROR(R.string.status_error),
    OFFLINE(R.string.status_offline)
}
