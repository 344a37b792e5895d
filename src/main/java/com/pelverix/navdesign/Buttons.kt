/*
 * Defines the app's button set as Jetpack Compose composables, each wrapping a Material 3 Button,
 * OutlinedButton or IconButton with fixed sizing and colors read from AppTheme.colors. Every
 * button takes an optional Modifier and falls back to the empty Modifier. It then appends its own
 * size modifiers, so the caller's modifiers always sit at the front of the chain. Text buttons
 * render their label in a MaterialTheme typography style, so label size follows the theme that
 * UiTheme installs around them. Each button has a light and a dark preview that wrap it in UiTheme
 * with darkTheme false or true on a white or black backdrop, so both palettes can be compared.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme

/**
 * Full-width, 48.dp tall filled button in destructive colors. enabled defaults to false, so a
 * caller that omits it gets a button drawn in the disabled colors that does not invoke onClick;
 * pass enabled = true for a working button.
 */
@Composable
fun ButtonDestructive(text: String, modifier: Modifier? = null, enabled: Boolean = false, onClick: () -> Unit) {

    // A null modifier becomes the empty Modifier. The caller's modifiers come first, so a fixed
    // width or height passed in constrains the 48.dp height and full width appended after it.
    val mod = modifier ?: Modifier
    // ButtonDefaults.buttonColors supplies one color pair for the enabled state and one for the
    // disabled state, and Button picks between them from the enabled flag alone.
    Button(
        onClick = onClick,
        modifier = mod
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.buttonDestructiveSurface,
            contentColor = AppTheme.colors.buttonDestructiveOnSurface,
            disabledContainerColor = AppTheme.colors.buttonPrimarySurfaceInactive,
            disabledContentColor = AppTheme.colors.buttonDestructiveOnSurfaceInactive,
        )
    ) {
        // The label uses labelLarge from MaterialTheme, so its size follows the typography
        // provided by the surrounding theme.
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }

}

/**
 * Light preview with one enabled and one disabled destructive button, separated by a 10.dp spacer
 * Box on a white backdrop.
 */
@Preview(showBackground = true)
@Composable
fun ButtonDestructivePreview() {
    UiTheme(darkTheme = false) {
        Box(modifier = Modifier.background(Color.White), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // enabled is passed explicitly because this button defaults to disabled.
                ButtonDestructive(
                    text = "End",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonDestructive(text = "End", enabled = false, onClick = { })
            }
        }
    }
}

/**
 * Dark counterpart of the preview above, rendered with darkTheme = true on black so the dark
 * palette's destructive colors show.
 */
@Preview(showBackground = true)
@Composable
fun ButtonDestructivePreviewDark() {
    UiTheme(darkTheme = true) {
        Box(modifier = Modifier.background(Color.Black), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonDestructive(
                    text = "End",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonDestructive(text = "End", enabled = false, onClick = { })
            }
        }
    }
}


/**
 * Square 44.dp icon button showing the drawable resource iconSourceId. The tint default is
 * evaluated at each call, so it reads AppTheme.colors when the button is composed unless the
 * caller passes another color.
 */
@Composable
fun ButtonIcon(
    modifier: Modifier? = null,
    iconSourceId: Int,
    showBackground: Boolean = true,
    onClick: () -> Unit,
    tint: Color = AppTheme.colors.buttonIconOnSurface,
) {

    // Width and height are appended after the caller's modifiers. The background is drawn behind
    // the icon in the rounded shape of Variables.cardRadius3, or transparent when showBackground
    // is false, which leaves only the icon visible.
    val mod = modifier ?: Modifier
    IconButton(
        onClick = onClick,
        modifier = mod
            .width(44.dp)
            .height(44.dp)
            .background(
                if (showBackground) AppTheme.colors.touchTileBackground else Color.Transparent,
                RoundedCornerShape(Variables.cardRadius3)
            ),
    ) {
        // painterResource loads the drawable by id, so iconSourceId must be a drawable resource.
        // The contentDescription is the same fixed string for every icon.
        Icon(
            painter = painterResource(id = iconSourceId),
            contentDescription = "Circle",
            tint = tint
        )
    }
}

/**
 * Light preview showing ButtonIcon with ButtonSelect in its inactive state and in its active state
 * with a count.
 */
@Preview()
@Composable
fun ButtonIconPreview() {
    UiTheme(darkTheme = false) {
        Box(modifier = Modifier.background(Color.White), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonIcon(iconSourceId = R.drawable.ic_circle, onClick = { })
                Box(modifier = Modifier.height(10.dp))
                // Inactive state: the fill is transparent, and the border and text both use the
                // default select color.
                ButtonSelect(text = "Avoid", active = false, enabled = true, onClick = { })
                Box(modifier = Modifier.height(10.dp))
                // Active state with nr = "1": the button is filled with the active surface, and
                // the count is drawn 8.dp after the label.
                ButtonSelect(text = "Avoid", nr = "1", active = true, enabled = true, onClick = { })
                Box(modifier = Modifier.height(10.dp))

            }
        }
    }
}

/**
 * Dark counterpart of the icon and select preview, on a black backdrop.
 */
@Preview()
@Composable
fun ButtonIconPreviewDark() {
    UiTheme(darkTheme = true) {
        Box(modifier = Modifier.background(Color.Black), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonIcon(iconSourceId = R.drawable.ic_circle, onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonSelect(text = "Avoid", active = false, enabled = true, onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonSelect(text = "Avoid", nr = "1", active = true, enabled = true, onClick = { })
                Box(modifier = Modifier.height(10.dp))
            }
        }
    }
}


/**
 * Full-width, 48.dp filled button in primary colors. Unlike the destructive and secondary buttons,
 * enabled defaults to true here.
 */
@Composable
fun ButtonPrimary(text: String, modifier: Modifier? = null, enabled: Boolean = true, onClick: () -> Unit) {
    val mod = modifier ?: Modifier
    Button(
        onClick = onClick,
        modifier = mod
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.buttonPrimarySurface,
            contentColor = AppTheme.colors.buttonPrimaryOnSurface,
            disabledContainerColor = AppTheme.colors.buttonPrimarySurfaceInactive,
            disabledContentColor = AppTheme.colors.buttonPrimaryOnSurfaceInactive,
        )
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Light preview with an enabled and a disabled primary button.
 */
@Preview(showBackground = true)
@Composable
fun ButtonPrimaryPreview() {
    UiTheme(darkTheme = false) {
        Box(modifier = Modifier.background(Color.White), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonPrimary(
                    text = "Start",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonPrimary(text = "Start", enabled = false, onClick = { })
            }
        }
    }
}

/**
 * Dark preview with an enabled and a disabled primary button.
 */
@Preview(showBackground = true)
@Composable
fun ButtonPrimaryPreviewDark() {
    UiTheme(darkTheme = true) {
        Box(modifier = Modifier.background(Color.Black), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonPrimary(
                    text = "Start",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonPrimary(text = "Start", enabled = false, onClick = { })
            }
        }
    }
}


/**
 * Outlined full-width 48.dp button with a transparent fill when enabled. enabled defaults to
 * false, so callers must pass true for a clickable button.
 */
@Composable
fun ButtonSecondary(text: String, modifier: Modifier? = null, enabled: Boolean = false, onClick: () -> Unit) {
    val mod = modifier ?: Modifier

    // OutlinedButton takes a BorderStroke rather than deriving the border from its colors. The
    // 2.dp border color is therefore chosen here from enabled: buttonSecondaryBorder when true,
    // buttonSecondaryBorderInactive when false.
    OutlinedButton(
        onClick = onClick,
        modifier = mod
            .height(48.dp)
            .fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = AppTheme.colors.buttonSecondaryOnSurface,
            disabledContainerColor = AppTheme.colors.buttonSecondarySurfaceInactive,
            disabledContentColor = AppTheme.colors.buttonSecondaryOnSurfaceInactive,
        ),
        border = BorderStroke(2.dp, if (enabled) AppTheme.colors.buttonSecondaryBorder else AppTheme.colors.buttonSecondaryBorderInactive),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }

}

/**
 * Light preview with an enabled and a disabled secondary button.
 */
@Preview(showBackground = true)
@Composable
fun ButtonSecondaryPreview() {
    UiTheme(darkTheme = false) {
        Box(modifier = Modifier.background(Color.White), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonSecondary(
                    text = "Label",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonSecondary(text = "Label", enabled = false, onClick = { })
            }
        }
    }
}

/**
 * Dark preview with an enabled and a disabled secondary button.
 */
@Preview(showBackground = true)
@Composable
fun ButtonSecondaryPreviewDark() {
    UiTheme(darkTheme = true) {
        Box(modifier = Modifier.background(Color.Black), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonSecondary(
                    text = "Label",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonSecondary(text = "Label", enabled = false, onClick = { })
            }
        }
    }
}


/**
 * Compact 32.dp outlined button that sizes its width to its content, with its look driven by
 * active rather than by enabled. When active, it is filled with buttonSelectActiveSurface and its
 * border matches that fill. When inactive, it is transparent with border and text in
 * buttonSelectDefaultOnSurface. No disabled colors are passed, so when enabled is false the
 * ButtonDefaults disabled colors apply, while the border still follows active.
 */
@Composable
fun ButtonSelect(modifier: Modifier? = null, text: String, nr: String? = null, active: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val mod = modifier ?: Modifier

    // Vertical content padding is zero so the label fits within the 32.dp height. The 12.dp on
    // each side sets the only horizontal inset.
    OutlinedButton(
        onClick = onClick,
        modifier = mod
            .height(32.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (active) AppTheme.colors.buttonSelectActiveSurface else Color.Transparent,
            contentColor = if (active) AppTheme.colors.buttonSelectActiveOnSurface else AppTheme.colors.buttonSelectDefaultOnSurface,
        ),
        border = BorderStroke(
            width = 1.dp, color = if (active) AppTheme.colors.buttonSelectActiveSurface else AppTheme.colors.buttonSelectDefaultOnSurface
        ),
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
    ) {
        // Label and optional count sit side by side in one Row, top-aligned.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = text,
                style = MaterialTheme.typography.labelMedium
            )

            // nr is optional. When it is null, only the label is shown. When it is set, for
            // example to "1", it follows the label after an 8.dp start padding in the same
            // labelMedium style.
            if (nr != null) {
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = nr,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}


/**
 * Text-only button: an OutlinedButton with a transparent 1.dp border and the outlined default
 * container, so only the label in buttonSecondaryOnSurface is visible. enabled defaults to true.
 */
@Composable
fun ButtonText(text: String, modifier: Modifier? = null, enabled: Boolean = true, onClick: () -> Unit) {
    // Padding comes after fillMaxWidth, so it insets the button by 16.dp on each side within the
    // full width. On a 360.dp wide parent, the drawn and clickable area is 328.dp wide.
    val mod = modifier ?: Modifier

    OutlinedButton(
        onClick = onClick,
        modifier = mod
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        enabled = enabled,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = AppTheme.colors.buttonSecondaryOnSurface,
            disabledContentColor = AppTheme.colors.buttonSecondaryOnSurfaceInactive,
        ),
        border = BorderStroke(1.dp, color = Color.Transparent),
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Light preview of ButtonText, enabled and disabled, on white.
 */
@Preview(showBackground = true)
@Composable
fun LabelButtonPreview() {
    UiTheme(darkTheme = false) {
        Box(modifier = Modifier.background(Color.White), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonText(
                    text = "Label",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonText(text = "Label", enabled = false, onClick = { })
            }
        }
    }
}

/**
 * Dark preview of ButtonText, enabled and disabled, on black.
 */
@Preview(showBackground = true)
@Composable
fun LabelButtonPreviewDark() {
    UiTheme(darkTheme = true) {
        Box(modifier = Modifier.background(Color.Black), Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ButtonText(
                    text = "Label",
                    enabled = true,
                    onClick = { })
                Box(modifier = Modifier.height(10.dp))
                ButtonText(text = "Label", enabled = false, onClick = { })
            }
        }
    }
}
