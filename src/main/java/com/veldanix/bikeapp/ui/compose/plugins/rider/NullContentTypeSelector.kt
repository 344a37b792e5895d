/*
 * Returns null for any row, so all rows share one content type.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

object NullContentTypeSelector : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
