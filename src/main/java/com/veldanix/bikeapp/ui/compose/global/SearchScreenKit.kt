/*
 * The kit pieces the add-bike search (compose/garage BikeList) and the bike settings call by name:
 * the screen frame (the toolbar window), the wide action button, the link button, a dropdown
 * selector, the search-unavailable notice, loading indicator and overlay, the list separator, a
 * request state's error popup and error dialog, the VIN details and bike error dialogs, the
 * screen's info dialog, and the typography and colour names these screens read.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.Popup
import com.veldanix.R
import com.veldanix.bikeapp.actions.BikeListActions
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.mob.resolver.datamodel.BikeModel

/** A screen with a top bar (title, back arrow, the caller's actions); tag names it for tests. */
@Composable
fun Screen(
    tag: String,
    title: String,
    onBack: () -> Unit,
    topBarAction: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) = ToolbarWindow(menuName = tag, title = title, onUpClick = onBack, actions = topBarAction, content = content)

/** The wide button at the foot of a screen. */
@Composable
fun ActionButton(
    text: String,
    modifier: Modifier = Modifier.padding(20.dp),
    enabled: Boolean = true,
    testTag: String? = null,
    onClick: () -> Unit,
) = AppButton(text, modifier = modifier.fillMaxWidth(), enabled = enabled, onClick = onClick, testTag = testTag)

@Composable
fun LinkButton(text: String, style: TextStyle, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text, style = style, color = MaterialTheme.colors.primary)
    }
}

/** A labelled field showing the selected option; a tap opens the options, at most maxHeight high. */
@Composable
fun DropdownSelector(
    label: String,
    selected: String,
    modifier: Modifier,
    options: List<String>,
    onSelect: (String) -> Unit,
    maxHeight: Dp,
) {
    val expanded = remember { mutableStateOf(false) }
    Column(modifier = modifier.padding(horizontal = 20.dp)) {
        Text(label, style = MaterialTheme.typography.caption, color = MaterialTheme.colors.onBackground)
        Text(
            selected,
            modifier = Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(vertical = 10.dp).testTag(label),
            style = MaterialTheme.typography.h5,
        )
        Separator()
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }, modifier = Modifier.heightIn(max = maxHeight)) {
            options.forEach { option ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    onSelect(option)
                }) {
                    Text(option)
                }
            }
        }
    }
}

/** Shown instead of the search while the device is offline. */
@Composable
fun SearchUnavailable() {
    Column(modifier = Modifier.fillMaxWidth().padding(45.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.add_bike_no_internet_title), style = MaterialTheme.typography.h5)
        Text(stringResource(R.string.add_bike_no_internet_description), style = MaterialTheme.typography.body2)
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = CircularProgressIndicator(modifier, color = MaterialTheme.colors.primary)

enum class LoadingIconType {
    INFO,
    LOADING,
}

/** A modal overlay that takes no taps: a spinner, or the info icon. */
@Composable
fun LoadingOverlay(type: LoadingIconType) {
    Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
        if (type == LoadingIconType.LOADING) {
            LoadingIndicator()
        } else {
            Icon(Icons.Default.Info, contentDescription = null, tint = MaterialTheme.colors.primary)
        }
    }
}

@Composable
fun Separator() = Divider(color = MaterialTheme.appColors().listSeparator)

/** The request state's error in a small popup at the bottom while it holds one. */
@Composable
fun AppErrorState.ErrorPopup() {
    val failure = error ?: return
    Popup(alignment = Alignment.BottomCenter) {
        Text(failure.error.localizedError(), modifier = Modifier.padding(16.dp).testTag("ErrorPopup"), color = MaterialTheme.colors.error)
    }
}

/** The request state's error in a dialog with the title while it holds one; closing resets the state. */
@Composable
fun AppErrorState.ErrorDialog(title: String) {
    val failure = error ?: return
    MessageDialog(title = title, message = failure.error.localizedError(), onDismiss = { reset() })
}

/** Asks for the bike's VIN; confirming hands on the text entered. */
@Composable
fun BikeDetailsDialog(
    onDismiss: () -> Unit,
    bikeListActions: BikeListActions? = null,
    onDetailsEntered: (String) -> Unit,
) {
    val vin = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.insert_vin_number), style = MaterialTheme.getAppTypography().dialogTitle) },
        text = { AppTextField(value = vin.value, testTag = "BikeDetailsDialog_Vin", onValueChange = { vin.value = it }) },
        confirmButton = { TextButton(onClick = { onDetailsEntered(vin.value) }) { Text(stringResource(R.string.settings_set_vin_button_label)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_close)) } },
        backgroundColor = MaterialTheme.getAppColors().dialogBackground,
    )
}

/** Adding the bike model failed: retry or close. */
@Composable
fun BikeErrorDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, bikeModel: BikeModel) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_error), style = MaterialTheme.getAppTypography().dialogTitle) },
        text = { Text(bikeModel.articleDescription, style = MaterialTheme.getAppTypography().dialogText) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.retry)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_close)) } },
        backgroundColor = MaterialTheme.getAppColors().dialogBackground,
    )
}

/** The add-bike screen's help: where the VIN is found. */
@Composable
fun InfoDialog(onDismiss: () -> Unit) =
    MessageDialog(title = stringResource(R.string.vin_help_title), message = stringResource(R.string.vin_help), onDismiss = onDismiss)

object AppColors {
    @Composable
    fun appColors(theme: MaterialTheme): ExtendedColors = theme.appColors()
}

object AppTextStyles {
    @Composable
    fun textStyles(theme: MaterialTheme): ExtendedTypography = theme.appTypography
}

@Composable
@ReadOnlyComposable
fun MaterialTheme.appTypography(): ExtendedTypography = appTypography

fun ExtendedTypography.textButton(): TextStyle = material.button
val ExtendedTypography.sectionTitle: TextStyle get() = subtitle1
val ExtendedTypography.headline: TextStyle get() = h4
val ExtendedTypography.body: TextStyle get() = body2
val ExtendedTypography.badge: TextStyle get() = caption
val ExtendedColors.secondaryText: Color get() = supportingColor
val ExtendedColors.badgeText: Color get() = material.onBackground
