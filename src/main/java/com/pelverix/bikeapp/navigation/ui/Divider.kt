/*
 * Composable horizontal rule: a Spacer stretched to full width and filled with a gray color, 1 dp
 * tall by default.
 */
package com.pelverix.bikeapp.navigation.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    @SuppressLint("ModifierParameter")
    modifier: Modifier = Modifier.height(1.dp),
    color: Color = Color(0xFF707070),
) {
    // fillMaxWidth and background are added after the caller's modifier. A custom modifier
    // replaces the default height, so it must set its own height or the spacer may be zero tall.
    Spacer(modifier.fillMaxWidth().background(color))
}
