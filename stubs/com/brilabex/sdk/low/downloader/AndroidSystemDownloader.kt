/* Stand-in for the map engine's Downloader over Android's DownloadManager (outside code). */
package com.brilabex.sdk.low.downloader

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.brilabex.sdk.low.downloader.common.Downloader

class AndroidSystemDownloader(private val context: Context, private val downloadManager: DownloadManager) : Downloader {

    override fun enqueue(request: DownloadRequest): Long {
        val r = DownloadManager.Request(request.uri)
            .setDestinationUri(Uri.fromFile(java.io.File(request.destination)))
            .setAllowedOverMetered(request.networkSettings.allowedOverMetered)
            .setAllowedOverRoaming(request.networkSettings.allowedOverRoaming)
        request.headers.forEach { (k, v) -> r.addRequestHeader(k, v) }
        return downloadManager.enqueue(r)
    }

    override fun query(query: DownloadQuery): Cursor = downloadManager.query(query.toDownloadManagerQuery())

    override fun remove(vararg ids: Long): Int = downloadManager.remove(*ids)
}
