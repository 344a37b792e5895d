/*
 * Holds a manual's cuo flag, article description and language code.
 */
package com.veldanix.bikeapp.util.manuals

data class ManualProperties(
    val isCuoManual: Boolean = false,
    val articleDescription: String? = null,
    val languageCode: String? = null
)

/**
 * Reads the properties back from a saved manual's file name: the CUO manual is saved as
 * "cuo_manual.pdf", an owner's manual as "<articleDescription>_<LANGUAGE>.pdf".
 */
fun String.toManualProperties(): ManualProperties {
    val name = removeSuffix(".pdf")
    if (name == ManualType.CUO_MANUAL.fileName) {
        return ManualProperties(isCuoManual = true)
    }
    val separator = name.lastIndexOf('_')
    return if (separator < 0) {
        ManualProperties(articleDescription = name)
    } else {
        ManualProperties(
            articleDescription = name.substring(0, separator),
            languageCode = name.substring(separator + 1)
        )
    }
}
