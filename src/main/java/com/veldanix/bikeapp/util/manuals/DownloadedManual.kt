package com.veldanix.bikeapp.util.manuals

import java.io.File

/**
 * Represents a downloaded manual
 *
 * @property file The file the manual was downloaded to
 * @property type The [ManualType] of the file used
 */
data class DownloadedManual(
    val type: ManualType,
    val file: File
)
