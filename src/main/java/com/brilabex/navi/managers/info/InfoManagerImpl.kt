/*
 * Reads the device facts from the system (memory, build), the model name and the OpenGL ES strings
 * through InfoUtils, and the map version from the installed maps.
 */
package com.brilabex.navi.managers.info

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.brilabex.navi.managemaps.mapVersion
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.utils.GLInfo
import com.brilabex.navi.utils.InfoUtils

class InfoManagerImpl(private val context: Context, private val downloadManager: DownloadManager) : InfoManager {

    override val availableMemory: Long
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem
        }

    override val mapVersion: String
        get() {
            val version = downloadManager.getInstalledCountries()?.values?.mapVersion() ?: return ""
            return String.format("%d.%02d", version.year, version.month)
        }

    override val deviceName: String
        get() = InfoUtils.deviceName

    override val deviceCodeInfo: String
        get() = "${Build.DEVICE} (${Build.PRODUCT}), Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    override val openGLInfo: GLInfo? by lazy { runCatching { InfoUtils.openGLInfo() }.getOrNull() }
}
