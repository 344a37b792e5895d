/*
 * Draws a tinted options icon that opens a dropdown with a single red Delete entry, which runs the
 * caller's delete callback. The open flag lives in remembered state inside this composable, so
 * each call site keeps its own menu state across recompositions.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.LocalNitroIcons

@Composable
fun DeleteContextMenu(delete: () -> Unit) {
    // This survives recomposition but starts closed again if the composable leaves the
    // composition.
    var expanded by remember {
        mutableStateOf(false)
    }

    // Tapping the icon flips the flag, so a second tap closes an open menu.
    Image(painter = painterResource(id = LocalNitroIcons.current.actionOptions.drawableRes),
          contentDescription = "context menu",
          modifier = Modifier.clickable { expanded = !expanded },
          colorFilter = ColorFilter.tint(AppTheme.colors.textRegularActive))

    // Dismissal, such as a tap outside the popup, sets the flag back to false.
    DropdownMenu(expanded = expanded,
                 onDismissRequest = { expanded = false },
                 modifier = Modifier.background(AppTheme.colors.surface),
                 ) {
        // Only the text colour is red; the icon and disabled colours all reuse the regular active
        // text colour, though no icons are passed.
        DropdownMenuItem(text = {
            Text("Delete")
        },
        onClick = {
            expanded = false
            delete()
        },
        modifier = Modifier.background(AppTheme.colors.surfaceRaised),
        colors = MenuItemColors(
            textColor = AppTheme.colors.red300,
            leadingIconColor = AppTheme.colors.textRegularActive,
            trailingIconColor = AppTheme.colors.textRegularActive,
            disabledTextColor = AppTheme.colors.textRegularActive,
            disabledLeadingIconColor = AppTheme.colors.textRegularActive,
            disabledTrailingIconColor = AppTheme.colors.textRegularActive
        ))
    }
}
