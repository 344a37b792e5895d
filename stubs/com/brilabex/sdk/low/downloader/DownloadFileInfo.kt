/* Stand-in for the map engine's record of one requested download (outside code). */
package com.brilabex.sdk.low.downloader

data class DownloadFileInfo(
    val url: String,
    val destination: String,
    val networkSettingsJson: String,
    val downloadPtr: Long
)
