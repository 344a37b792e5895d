/*
 * Pairs a manual's optional file path with its required language code.
 */
package com.veldanix.bikeapp.util.manuals

data class ManualSourceProperties(
    val filePath: String? = null,
    val languageCode: String
)
