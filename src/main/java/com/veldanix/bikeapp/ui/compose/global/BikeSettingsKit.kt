/*
 * Design-kit pieces of the bike settings screen: a dialog with an icon type and confirm/dismiss
 * buttons, the request-state handlers and overlays (loading, error, success), a hint dot, a section
 * divider, a selection field, a plain text input and the bike's article info.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.mob.resolver.datamodel.BikeModel

enum class HintState {
    NONE,
    HINT,
}

/** A small dot in the primary colour while there is something to look at. */
@Composable
fun HintIndicator(hint: HintState, modifier: Modifier = Modifier) {
    if (hint == HintState.HINT) {
        Box(modifier.size(8.dp).background(MaterialTheme.colors.primary, CircleShape))
    }
}

/** The wide separator between the sections of a settings screen. */
@Composable
fun SectionDivider() = Divider(color = MaterialTheme.appColors().listSeparator, thickness = 8.dp)

/**
 * A modal dialog: a spinner (LOADING) or the info icon, the title and message, the caller's content
 * and the confirm and dismiss buttons that have a label. It never closes by itself.
 */
@Composable
fun AppDialog(
    type: LoadingIconType,
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String = "",
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    dismissText: String? = null,
    onDismiss: () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
        Surface(modifier = modifier.fillMaxWidth()) {
            Column(Modifier.padding(20.dp)) {
                if (type == LoadingIconType.LOADING) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                } else {
                    Icon(Icons.Default.Info, contentDescription = null, tint = MaterialTheme.colors.primary)
                }
                title?.let { Text(it, style = MaterialTheme.typography.h5) }
                if (message.isNotEmpty()) {
                    Text(message, style = MaterialTheme.typography.body2)
                }
                content?.invoke()
                Row {
                    if (!dismissText.isNullOrEmpty()) {
                        TextButton(onClick = onDismiss) { Text(dismissText) }
                    }
                    if (!confirmText.isNullOrEmpty()) {
                        TextButton(onClick = onConfirm) { Text(confirmText) }
                    }
                }
            }
        }
    }
}

/** The loading dialog and the error of a request placed before the field it belongs to; closing the error resets the state. */
@Composable
fun RequestStateHandler(state: AppErrorState) {
    if (state.isLoading()) {
        LoadingOverlay(LoadingIconType.LOADING)
    }
    state.error?.let { error ->
        ErrorDialog(title = error.error.localizedError(), onCloseClick = { state.reset() })
    }
}

/** Calls onSuccess once each time the request state turns successful. */
@Composable
fun RequestSuccessHandler(state: AppErrorState, onSuccess: () -> Unit) {
    val success = state.isSuccess()
    LaunchedEffect(success) {
        if (success) onSuccess()
    }
}

/** A loading dialog with the text while the request runs. */
@Composable
fun LoadingOverlay(state: AppErrorState, text: String) {
    if (state.isLoading()) {
        AppDialog(type = LoadingIconType.LOADING, title = text)
    }
}

/** An error dialog with the text while the request holds an error; closing resets the state. */
@Composable
fun ErrorOverlay(state: AppErrorState, text: String) {
    state.error?.let { error ->
        ErrorDialog(title = text, detail = error.error.localizedError(), onCloseClick = { state.reset() })
    }
}

/** A titled field showing a value; with options and not disabled, a tap offers them. */
@Composable
fun SelectionField(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    options: List<String> = emptyList(),
    onSelected: (String) -> Unit = {},
    disabled: Boolean = false,
) {
    DropdownSelector(title, value, modifier, if (disabled) emptyList() else options, onSelected, 300.dp)
}

/** A labelled single text field. */
@Composable
fun TextInput(
    value: String,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit = {},
) {
    AppTextField(value = value, modifier = modifier, label = label, enabled = enabled, keyboardType = keyboardType, onValueChange = onValueChange)
}

/** The bike model's name and article number. */
@Composable
fun BikeArticleInfo(article: BikeModel) {
    Column(Modifier.padding(vertical = 10.dp)) {
        Text(article.articleDescription, style = MaterialTheme.typography.h5)
        Text(article.articleId, style = MaterialTheme.typography.body2)
    }
}
