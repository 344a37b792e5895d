/*
 * Holds user-facing error messages as shared constants. Two are fixed literals; the rest are read
 * once from string resources through the application context kept by LPSessionManager, so callers
 * can use them without their own Context.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

class ErrorHandling {
    companion object {
        const val API_ERROR_HTTP = "Error: Server Code !200"
        const val API_ERROR_EMPTY_RESPONSE = "Error: Empty Response"

        /**
         * This is read when the companion is first initialized, so LPSessionManager.appContext
         * must already be set before any non-const member is touched; the two const values are
         * inlined and do not trigger it.
         */
        val context: Context = LPSessionManager.appContext

        /**
         * Each string is resolved only once, so later locale changes do not reach these values.
         */
        val NETWORK_ERROR = context.getString(R.string.network_error)
        val NETWORK_ERROR_TIMEOUT = context.getString(R.string.network_error_timeout)
        val UNKNOWN_ERROR = context.getString(R.string.unknown_error)
        val INVALID_CREDENTIALS = context.getString(R.string.invalid_credentials)
        val INVALID_CREDENTIALS_DETAILED =
            context.getString(R.string.invalid_credentials_detailed)
        val ERROR_SAVE_AUTH_TOKEN = context.getString(R.string.error_save_auth_token)
        val ERROR_SAVE_ACCOUNT_PROPERTIES =
            context.getString(R.string.error_save_account_properties)

        val MUST_SELECT_IMAGE = context.getString(R.string.must_select_image)

        // Permissions
        val PLEASE_ENABLE_CAMERA_ACCESS = context.getString(R.string.please_enable_camera_access)
        val PLEASE_ENABLE_BLUETOOTH_ACCESS =
            context.getString(R.string.please_enable_bluetooth_access)

        // Bluetooth
        val BLUETOOTH_UNAVAILABLE = context.getString(R.string.bluetooth_unavailable)
        val ERROR_SAVING_TO_ACCOUNT = context.getString(R.string.error_saving_to_account)
        val NO_BONDED_DEVICES = context.getString(R.string.no_bonded_devices)
        val ERROR_SYNCING_DEVICE = context.getString(R.string.error_syncing_device)
    }
}
