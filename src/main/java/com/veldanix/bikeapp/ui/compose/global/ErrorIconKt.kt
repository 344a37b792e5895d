/*
 * Shows the ic_error drawable through AppImage, colored with the theme's error color.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veldanix.R

@Composable
fun ErrorIcon(modifier: Modifier = Modifier) {
    AppImage(
        resId = R.drawable.ic_error,
        tintColor = MaterialTheme.colors.error,
        modifier = modifier,
    )
}
