/*
 * When the effect leaves composition, this disposal result sets the activity back to portrait, and
 * does nothing if the activity is null.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.app.Activity

import androidx.compose.runtime.DisposableEffectResult

class SavedRoutesOnDispose(
    private val activity: Activity?,
) : DisposableEffectResult {
    override fun dispose() {
        activity?.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }
}
