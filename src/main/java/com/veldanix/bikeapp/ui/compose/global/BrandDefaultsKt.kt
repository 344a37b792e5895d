/*
 * Small brand layout helpers: brushed simply invokes its content, and topBarSpacer draws a
 * full-width 10dp dark strip.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
public fun brushed(modifier: Modifier = Modifier, content: @Composable () -> Unit) = content()

@Composable
public fun topBarSpacer(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // drawn background.
    Spacer(
        modifier
            .height(10.dp)
            .background(Color(0xFF262626))
            .fillMaxWidth()
    )
}
