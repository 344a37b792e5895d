/*
 * The intent that opens this app's page in the system settings, under the name the connect dialog and
 * ClaimViewModel use; AppSettingsIntent builds it.
 */
package com.veldanix.bikeapp.util

import android.content.Context
import android.content.Intent

object SettingsIntentProvider {
    fun settingsIntent(context: Context): Intent = AppSettingsIntent.create(context)
}
