/*
 * Receives the boolean outcome of a single-permission request and discards it, so the result
 * changes no state here.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.activity.result.ActivityResultCallback

/**
 * Activity result callback for a permission request; the result is ignored.
 */
internal object PermissionResultCallback : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) { /* no-op */ }
}
