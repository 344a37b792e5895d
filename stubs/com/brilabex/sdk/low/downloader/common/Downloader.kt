/* Stand-in for the map engine's downloader interface (outside code). */
package com.brilabex.sdk.low.downloader.common

import android.app.DownloadManager
import android.database.Cursor
import com.brilabex.sdk.low.downloader.DownloadQuery
import com.brilabex.sdk.low.downloader.DownloadRequest

interface Downloader {
    fun enqueue(request: DownloadRequest): Long
    fun query(query: DownloadQuery): Cursor
    fun remove(vararg ids: Long): Int
}
