/*
 * The pieces the app's text fields are built from: the state a caller gives a field (normal,
 * error, success) and the state of the line drawn under it, the named field colours and label
 * style, the base single-line field with the app's horizontal inset, and the padded box the
 * field previews sit in.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** What the caller says about a field's value. */
enum class TextFieldState {
    NORMAL,
    ERROR,
    SUCCESS,
}

/** Which line is drawn under a field. */
enum class TextLineState {
    ACTIVE,
    DISABLED,
    INACTIVE,
    ERROR,
    SUCCESS,
}

// Field colours and the field label style, taken from the app colour set and typography.
fun ExtendedColors.text(): Color = material.onBackground
fun ExtendedColors.placeholder(): Color = disabledText
fun ExtendedColors.iconTint(): Color = imageTint
fun ExtendedColors.border(): Color = listSeparator
fun ExtendedTypography.fieldLabel(): TextStyle = subtitle2

/** A single-line Material text field set in from both sides by horizontalPadding. */
@Composable
fun AppBaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    textStyle: TextStyle,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    horizontalPadding: Dp = 16.dp,
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.padding(horizontal = horizontalPadding),
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
        colors = colors,
    )
}

/** The padded box a field preview is drawn in. */
@Composable
fun PreviewPad(content: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(16.dp)) { content() }
}
