/* Stand-in for the map engine's download request handed to a Downloader (outside code). */
package com.brilabex.sdk.low.downloader

import android.net.Uri
import com.brilabex.sdk.network.NetworkSettings

data class DownloadRequest(
    val uri: Uri,
    val destination: String,
    val networkSettings: NetworkSettings,
    val headers: Map<String, String>
)
