/*
 * Callback that clears the held flag and then launches the held launcher, whose result is a list
 * of Uris.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class PickFilesOtherAction(
    private val launcher: ManagedActivityResultLauncher<Array<String>, List<Uri>>,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagState(state, false)
        launcher.launch(arrayOf("*/*"))
    }
}
