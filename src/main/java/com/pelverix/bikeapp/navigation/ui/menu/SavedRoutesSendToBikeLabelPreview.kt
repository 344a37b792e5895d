/*
 * Shows the send_to_bike string resource in the bodyLargeRegular style.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.theme.LocalNitroTypography

@Composable
private fun SavedRoutesSendToBikeLabelPreview() {
    // The style is read from LocalNitroTypography.current, so it comes from the nearest enclosing
    // provider.
    Text(
        text = stringResource(R.string.send_to_bike),
        style = LocalNitroTypography.current.bodyLargeRegular,
    )
}
