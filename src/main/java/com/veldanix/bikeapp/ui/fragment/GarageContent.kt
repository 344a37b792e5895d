/*
 * The Compose layer GarageFragment lays over its view: the app-wide error dialog of AppContainer's
 * error state, shown while an error is held and reset when closed.
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.global.errorDialog

fun garageContent(): @Composable () -> Unit = {
    AppTheme {
        AppContainer.instance.errorState().errorDialog(header = stringResource(R.string.something_went_wrong))
    }
}
