/*
 * Lazily creates an Android StatFs for one path and exposes its free and total byte counts, or
 * null whenever StatFs cannot be built. Every failure is logged along with the path's existence,
 * directory, read and write flags.
 */
package com.brilabex.navi.managers.storage

import android.os.StatFs
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import java.io.File

class StatFsHolder(private val path: String, private val logger: BrilabexLogger) {

    private var statFs: StatFs? = null

    /**
     * A failed construction leaves the cache null, so each later access tries to build StatFs
     * again.
     */
    private fun getStatFs(): StatFs? {
        if (statFs == null) {
            statFs = try {
                StatFs(path)
            } catch (e: Throwable) {
                onError(e)
                null
            }
        }
        return statFs
    }

    private fun onError(e: Throwable) {
        val file = File(path)
        logger.e(TAG, "StatFs init failed for $path, directory exists = ${file.exists()}, isDirectory = ${file.isDirectory}, canRead = ${file.canRead()}, canWrite = ${file.canWrite()} \n${e.localizedMessage}")
    }

    val availableBytes: Long?
        get() = getStatFs()?.availableBytes

    val totalBytes: Long?
        get() = getStatFs()?.totalBytes

    /**
     * Refreshes the cached figures; errors are logged and swallowed rather than thrown.
     */
    fun restat(): Unit? =
        try {
            getStatFs()?.restat(path)
        } catch (e: Throwable) {
            onError(e)
        }

    companion object {
        private const val TAG = "StatFsHolder"
    }
}
