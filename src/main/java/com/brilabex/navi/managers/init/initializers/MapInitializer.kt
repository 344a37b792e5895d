/*
 * Initializes the offline map handling: the download manager loads the installed maps and resumes
 * pending installs.
 */
package com.brilabex.navi.managers.init.initializers

import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

class MapInitializer @Inject constructor(
    private val downloadManager: DownloadManager,
    private val logger: BrilabexLogger
) {
    suspend fun init() {
        downloadManager.init().await()
        logger.i(TAG, "Maps initialized")
    }

    private companion object {
        const val TAG = "MapInitializer"
    }
}
