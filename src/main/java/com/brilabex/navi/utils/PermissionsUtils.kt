/*
 * Shows a Snackbar after a permission is denied, choosing its text and action by whether the user
 * can still be asked again. The component supplies the denied permission and the retry callback.
 * The manager decides the never-ask-again state, and that state selects both the message and what
 * the action does.
 */
package com.brilabex.navi.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.brilabex.navi.R
import com.brilabex.navi.managers.permissions.PermissionsManager

object PermissionsUtils {

    /**
     * Determine proper permission snack bar message based on permission that was denied.
     *
     * @param deniedPermission Denied permission
     * @return StringRes resource id to display.
     */
    @StringRes
    private fun getRequestText(deniedPermission: String, neverAskAgain: Boolean): Int {
        // Both location permissions share the same messages; any other permission maps to
        // R.string.blank_string.
        return when (deniedPermission) {
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION -> {
                if (neverAskAgain)
                    R.string.permission_location_snack_bar_text_settings
                else
                    R.string.permission_location_snack_bar_text
            }
            else -> R.string.blank_string
        }
    }

    /**
     * Determine proper permission screen message based on permission that was denied.
     *
     * @param deniedPermission Denied permission
     * @return StringRes resource id to display.
     */
    @StringRes
    private fun getPermissionSettingsText(deniedPermission: String): Int {
        return when (deniedPermission) {
            ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION -> R.string.permission_screen_location_info
            else -> R.string.blank_string
        }
    }

    /**
     * Display localized SnackBar message based on denied permission.
     *
     * @param view View for displaying the message.
     * @param permissionsManager The PermissionsManager object for permissions stated check.
     * @param component SnackBar component with the denied permission and the retry action handler.
     */
    fun showPermissionDeniedSnackBar(view: View, permissionsManager: PermissionsManager, component: Components.PermissionDeniedSnackBarComponent) {
        // A false rationale answer is treated as never-ask-again, so this one flag picks both the
        // settings-oriented text and the action below.
        val neverAskAgain = permissionsManager.shouldShowRationaleForPermission(component.deniedPermission).not()

        GuiUtils.createSnackBar(view, getRequestText(component.deniedPermission, neverAskAgain), Snackbar.LENGTH_LONG, R.string.enable) {
            // The action either opens the permission screen with an explanation for the denied
            // permission or invokes the component's retry handler.
            if (neverAskAgain) {
                GuiUtils.openPermissionScreen(it.context, getPermissionSettingsText(component.deniedPermission))
            } else component.retry.invoke()
        }.show()
    }
}
