/*
 * A single stateless function object that maps every input, including null, to null.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

// Default content type for list items: every item reports null.
object NullKeyProvider : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
