/*
 * Opens the stored string as a URI through the Compose UriHandler whenever invoked.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.ui.platform.UriHandler

class OpenUriAction(
    private val handler: UriHandler,
    private val apiResults: String,
) : () -> Unit {
    override fun invoke() {
        handler.openUri(apiResults)
    }
}
