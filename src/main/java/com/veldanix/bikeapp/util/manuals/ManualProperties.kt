/*
 * Holds a manual's cuo flag, article description and language code.
 */
package com.veldanix.bikeapp.util.manuals

data class ManualProperties(
    val isCuoManual: Boolean = false,
    val articleDescription: String? = null,
    val languageCode: String? = null
)
