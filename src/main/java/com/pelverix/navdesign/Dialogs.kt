/*
 * Composable building blocks for a themed alert dialog and for error and warning banners that show
 * a label with a distance and unit, plus previews that render them. The dialog wraps the Material
 * 3 AlertDialog and fills its title, text and button slots with AppTheme colours and NitroButton
 * controls. The banners are nested Rows whose colours come from AppTheme's error or warning
 * tokens. Each composable reuses the caller's modifier as the base for its inner elements, so a
 * modifier passed in affects the children too.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.NitroButton

/**
 * Shows a dialog whose buttons appear only when their labels are non-empty. A null or empty label
 * leaves that slot blank, so passing neither label gives a dialog with no buttons. The caller's
 * modifier is not applied to the dialog itself but to each button, with a fixed width appended:
 * 136.dp for confirm and 126.dp for dismiss.
 */
@Composable
fun AlertDialog(
    title: String,
    dismissButtonText:String? = null,
    confirmButtonText:String? = null,
    text: String,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit = { },
    onConfirmButton: () -> Unit = { }
) {
    Box {
        // This call resolves to the Material 3 AlertDialog, because named arguments such as
        // confirmButton do not exist on this wrapper. The dismiss button invokes onDismissRequest,
        // the same callback the dialog fires on an outside tap or back press, so callers cannot
        // tell those two events apart.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                if (!confirmButtonText.isNullOrEmpty())
                    NitroButton(
                        modifier = modifier.width(136.dp),
                        text = confirmButtonText,
                        onClick = onConfirmButton)
                    },
            dismissButton = {
                if (!dismissButtonText.isNullOrEmpty())
                    NitroButton(
                        modifier = modifier.width(126.dp),
                        variant = ButtonVariant.NormalLow,
                        text = dismissButtonText,
                        onClick = onDismissRequest)
                },
            title = {
                Text(
                    text = title,
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.headlineSmall
                )
            },
            text = {
                Text(
                    text = text,
                    color = AppTheme.colors.textRegularActive,
                    style = MaterialTheme.typography.bodyMedium,
                )
            },
            containerColor = AppTheme.colors.surface
        )
    }
}

/**
 * Renders two dialogs in a light theme: one with Cancel and Yes buttons, and one that omits
 * dismissButtonText so only the OK button appears.
 */
@Preview(showBackground = true)
@Composable
fun DialogPreviewDark() {
    UiTheme(darkTheme = false) {
        // NitroTheme is nested inside UiTheme here, while the banner preview below uses UiTheme
        // alone.
        NitroTheme(darkTheme = false) {
            Box (modifier = Modifier.background(Color.White)) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                        AlertDialog(
                            title = "Description",
                            dismissButtonText = "Cancel",
                            confirmButtonText = "Yes",
                            text = "Text",
                            onDismissRequest = {},
                            onConfirmButton = {}
                        )
                        // With dismissButtonText left at its default null, the dismiss slot stays
                        // empty. onDismissRequest falls back to an empty lambda, so tapping
                        // outside does nothing.
                        AlertDialog(
                            title = "Description",
                            confirmButtonText = "OK",
                            text = "Text",
                            onConfirmButton = {}
                        )
                }
            }
        }
    }
}


/**
 * Draws a 40.dp-high error banner: an error icon, then the label at the start and the distance and
 * unit pushed to the end. unit defaults to "km", but an explicit null throws NullPointerException
 * at the unit text, so callers must pass a string or omit the argument.
 */
@Composable
fun Error(
    modifier: Modifier = Modifier,
    label: String,
    distance: String,
    unit: String? = "km"
) {

    // Horizontal padding is a fixed 24.dp, while the vertical padding and the corner radius come
    // from Variables, so changing those shared values reshapes both banners.
    Row (
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                AppTheme.colors.feedbackBackgroundError,
                RoundedCornerShape(Variables.letterSpacingClose)
            )
            .padding(start = 24.dp, top = Variables.spacing2, end = 24.dp, bottom = Variables.spacing2),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(
            Variables.spacing2,
            alignment =  Alignment.Start
        )
    ) {
        // Unlike the icon in the warning banner, this one has no colour filter, so it keeps the
        // drawable's own colours.
        Image (
            painterResource(id = R.drawable.ic_error),
            contentDescription = "warning icon",
            modifier
                .width(24.dp)
                .height(24.dp)
                .padding(horizontal = 2.dp, vertical = 3.dp)
        )

        // SpaceBetween places the label at the start and the distance group at the far end,
        // whatever the label's length.
        Row(
            modifier
                .fillMaxWidth()
                .height(Variables.lineHeightM),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                modifier = modifier
                    .wrapContentWidth()
                    .height(Variables.lineHeightM),
                text = label,
                color = AppTheme.colors.contextErrorEmphaseOnSurface,
                style = MaterialTheme.typography.titleMedium
            )

            // This is a fixed 88.dp box. The two texts take their own widths with a 4.dp gap, and
            // Alignment.End pushes them to the right.
            Row (
                modifier = modifier
                    .width(88.dp)
                    .height(20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.End
                )
            ) {
                Text(
                    modifier = modifier
                        .wrapContentWidth()
                        .height(20.dp),
                    text = distance,
                    color = AppTheme.colors.contextErrorEmphaseOnSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    modifier = modifier
                        .wrapContentWidth()
                        .height(20.dp),
                    text = unit!!,
                    color = AppTheme.colors.contextErrorEmphaseOnSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Stacks a warning banner and an error banner, both using the default km unit.
 */
@Preview(showBackground = true)
@Composable
fun MessagesPreview() {
    UiTheme(darkTheme = false) {
        Box (
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Warning(
                    label = "Label",
                    distance = "2.4"
                )
                Error(
                    label = "Label",
                    distance = "2.4"
                )
            }
        }
    }
}

/**
 * Same layout and measurements as Error, but with the warning background and text colours and a
 * warning icon tinted to match the text. A layout change to one banner has to be copied to the
 * other to keep them matching.
 */
@Composable
fun Warning(
    modifier: Modifier = Modifier,
    label: String,
    distance: String,
    unit: String? = "km"
) {

    Row (
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                AppTheme.colors.feedbackBackgroundWarning,
                RoundedCornerShape(Variables.letterSpacingClose)
            )
            .padding(start = 24.dp, top = Variables.spacing2, end = 24.dp, bottom = Variables.spacing2),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(
            Variables.spacing2,
            alignment =  Alignment.Start
        )
    ) {
        // Tinting with contextWarningEmphaseOnSurface recolours every opaque pixel of ic_warning
        // to the label colour.
        Image (
            painterResource(id = R.drawable.ic_warning),
            contentDescription = "warning icon",
            modifier
                .width(24.dp)
                .height(24.dp)
                .padding(horizontal = 2.dp, vertical = 3.dp),
            colorFilter = ColorFilter.tint(AppTheme.colors.contextWarningEmphaseOnSurface)
        )

        Row(
            modifier
                .fillMaxWidth()
                .height(Variables.lineHeightM),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                modifier = modifier
                    .wrapContentWidth()
                    .height(Variables.lineHeightM),
                text = label,
                color = AppTheme.colors.contextWarningEmphaseOnSurface,
                style = MaterialTheme.typography.titleMedium
            )

            // Same 88.dp end-aligned group as in Error, the two texts taking their own widths.
            Row (
                modifier = modifier
                    .width(88.dp)
                    .height(20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    4.dp,
                    Alignment.End
                )
            ) {
                Text(
                    modifier = modifier
                        .wrapContentWidth()
                        .height(20.dp),
                    text = distance,
                    color = AppTheme.colors.contextWarningEmphaseOnSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
                // As in Error, a null unit throws here.
                Text(
                    modifier = modifier
                        .wrapContentWidth()
                        .height(20.dp),
                    text = unit!!,
                    color = AppTheme.colors.contextWarningEmphaseOnSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

}
