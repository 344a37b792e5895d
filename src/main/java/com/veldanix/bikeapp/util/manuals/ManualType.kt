/*
 * Lists the kinds of manual, each carrying the file name string it uses.
 */
package com.veldanix.bikeapp.util.manuals

enum class ManualType(val fileName: String) {
    OWNERS_MANUAL(""),
    CUO_MANUAL("cuo_manual")
}
