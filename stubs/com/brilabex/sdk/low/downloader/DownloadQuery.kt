/* Stand-in for the map engine's download query (outside code). */
package com.brilabex.sdk.low.downloader

import android.app.DownloadManager

class DownloadQuery(val filter: Filter) {
    sealed class Filter {
        class ByIds(val ids: LongArray) : Filter()
        class ByStatus(val statusFlags: Int) : Filter()
    }

    /** The same query for Android's DownloadManager. */
    fun toDownloadManagerQuery(): DownloadManager.Query = DownloadManager.Query().apply {
        when (val f = filter) {
            is Filter.ByIds -> setFilterById(*f.ids)
            is Filter.ByStatus -> setFilterByStatus(f.statusFlags)
        }
    }
}
