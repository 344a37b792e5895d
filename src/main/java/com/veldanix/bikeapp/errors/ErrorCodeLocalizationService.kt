/*
 * Resolves an AppErrors code to user text in three steps: first the string resource from
 * ErrorMessageTables, then its fallback text, and finally "Error" followed by the code's toString.
 */
package com.veldanix.bikeapp.errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.veldanix.R

@Composable
fun AppErrors.localizedError(): String =
    ErrorMessageTables.getErrorStringResIds()[this]?.let { errorTextRes ->
        val message = if (this == AppErrors.wrongBrandKtmExp() ||
            this == AppErrors.wrongBrandHqvExp() ||
            this == AppErrors.wrongBrandGgExp() ||
            this == AppErrors.wrongBrand()
        ) {
            // brand errors take the app name as format argument
            stringResource(errorTextRes, stringResource(R.string.app_name))
        } else {
            // This must run inside composition because stringResource reads the current resources.
            stringResource(errorTextRes)
        }
        message
    }
        ?: ErrorMessageTables.getErrorFallbackTexts()[this]
            ?: "Error $this"
