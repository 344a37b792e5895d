/*
 * The screen frames and small widgets of the design kit that the plugin screens call by name: the
 * toolbar window (title, back arrow, action row, content column), the headline screen, the
 * scaffold used by the riding coach sheets, the empty start placeholder, the list divider, the
 * expandable card, the info and connection buttons, and the plain message and info dialogs with
 * the AlertDialogs helpers that show an ErrorReporter's or a request state's progress and errors.
 * Material underneath, coloured from the app theme.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldanix.R
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.ErrorReporter
import com.veldanix.mob.services.ConnectionState

/** The kinds of the info dialog; the kind picks the colour of its title. */
enum class MessageType {
    INFO,
    WARNING,
    ERROR,
}

/**
 * A screen with a top bar: the title, a back arrow calling onUpClick, the caller's actions at the
 * end of the bar, then the content in a column filling the rest. menuName tags the screen so
 * tests can find it.
 */
@Composable
fun ToolbarWindow(
    menuName: String,
    title: String,
    onUpClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().testTag(menuName)) {
        TopAppBar(
            title = { Text(title, style = MaterialTheme.getAppTypography().titleStyle) },
            navigationIcon = {
                IconButton(onClick = onUpClick) {
                    Icon(painterResource(R.drawable.ic_nav_back), contentDescription = null)
                }
            },
            actions = actions,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.onBackground,
        )
        Column(modifier = Modifier.fillMaxWidth().weight(1f), content = content)
    }
}

/**
 * A full screen led by a large headline, with an optional back arrow and close cross above it;
 * the content follows under the headline. name tags the screen so tests can find it.
 */
@Composable
fun HeadlineScreen(
    name: String,
    title: String,
    showBackButton: Boolean = false,
    showCloseButton: Boolean = false,
    onBack: () -> Unit = {},
    onClose: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().testTag(name)) {
        if (showBackButton || showCloseButton) {
            Row(modifier = Modifier.fillMaxWidth()) {
                if (showBackButton) {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(R.drawable.ic_nav_back), contentDescription = null)
                    }
                }
                Spacer(Modifier.weight(1f))
                if (showCloseButton) {
                    IconButton(onClick = onClose) {
                        Icon(painterResource(R.drawable.ic_close), contentDescription = null)
                    }
                }
            }
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h3
        )
        Column(modifier = Modifier.fillMaxWidth().weight(1f), content = content)
    }
}

/** The empty screen shown while there is nothing to show yet: a centred progress indicator. */
@Composable
fun StartPlaceholder(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colors.primary)
    }
}

/** The thin line between list rows, in the theme's separator colour. */
@Composable
fun ListDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = MaterialTheme.getAppColors().listSeparator, thickness = 1.dp)
}

/**
 * A card whose header row (header, then the additional info at the end) is always shown and
 * whose content is shown only while isExpanded. A tap on the header calls onExpandableClick; the
 * caller owns the expanded state.
 */
@Composable
fun ExpandableCard(
    modifier: Modifier = Modifier,
    headerContent: @Composable () -> Unit,
    contentContent: @Composable () -> Unit,
    additionalInfoContent: @Composable () -> Unit = {},
    isExpanded: Boolean,
    onExpandableClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onExpandableClick() }.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            headerContent()
            Spacer(Modifier.weight(1f))
            additionalInfoContent()
        }
        if (isExpanded) contentContent()
    }
}

/** The round "i" button that opens an explanation. */
@Composable
fun InfoIconButton(modifier: Modifier = Modifier, onInfoButtonClick: () -> Unit) {
    IconButton(onClick = onInfoButtonClick, modifier = modifier) {
        Icon(
            painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.onBackground
        )
    }
}

/** The Bluetooth button of a toolbar, in the colour of the bike's connection state. */
@Composable
fun ConnectionStateButton(state: ConnectionState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.getAppColors()
    val tint = when (state) {
        ConnectionState.CONNECTED -> colors.bluetoothConnectedColor
        ConnectionState.CONNECTING, ConnectionState.TRYING_TO_CONNECT -> colors.bluetoothRegisteredColor
        else -> colors.bluetoothSupportedColor
    }
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painterResource(R.drawable.miscellaneous_bluetooth_on), contentDescription = null, tint = tint)
    }
}

/** A dialog with a title, a message and one close button calling onDismiss. */
@Composable
fun MessageDialog(
    title: String,
    message: String? = null,
    onDismiss: () -> Unit,
    buttonText: String = stringResource(R.string.button_close),
) {
    AlertDialog(
        onDismissRequest = DialogDismissHandler.dismissRequest,
        title = { Text(title, style = MaterialTheme.getAppTypography().dialogTitle) },
        text = message?.let { { Text(it, style = MaterialTheme.getAppTypography().dialogText) } },
        confirmButton = { TextButton(onClick = onDismiss) { Text(buttonText) } },
        backgroundColor = MaterialTheme.getAppColors().dialogBackground,
    )
}

/**
 * An information dialog of the given kind: title, message and one confirm button. Warning and
 * error kinds show the title in the error colour.
 */
@Composable
fun InfoDialog(
    type: MessageType,
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
) {
    val titleColor = if (type == MessageType.INFO) MaterialTheme.colors.onBackground else MaterialTheme.colors.error
    AlertDialog(
        onDismissRequest = DialogDismissHandler.dismissRequest,
        title = { Text(title, color = titleColor, style = MaterialTheme.getAppTypography().dialogTitle) },
        text = { Text(message, style = MaterialTheme.getAppTypography().dialogText) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        backgroundColor = MaterialTheme.getAppColors().dialogBackground,
    )
}

/** A screen frame in the form the riding coach sheets call it: the toolbar window under other names. */
object ScreenScaffold {
    @Composable
    fun scaffold(
        caller: String,
        title: String,
        article: () -> Unit,
        actions: @Composable RowScope.() -> Unit = {},
        content: @Composable ColumnScope.() -> Unit,
    ) = ToolbarWindow(menuName = caller, title = title, onUpClick = article, actions = actions, content = content)

    /** The spinner of a list's loading row (gscreens: compose/garage LazyItemContentLambda). */
    @Composable
    fun loadingIndicator() = CircularProgressIndicator(color = MaterialTheme.colors.primary)
}

/** Shows the state of an ErrorReporter as dialogs. */
object AlertDialogs {
    /** A modal spinner while the reporter's request runs. */
    @Composable
    fun showErrorReporter(reporter: ErrorReporter) {
        if (reporter.isLoading) {
            Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
            }
        }
    }

    /** The given message with the error's code while the reporter holds an error; closing clears it. */
    @Composable
    fun showErrorMessage(reporter: ErrorReporter, message: String) {
        val error = reporter.error ?: return
        MessageDialog(
            title = stringResource(R.string.dialog_error),
            message = "$message (${error.errorCode})",
            onDismiss = { reporter.clearError() }
        )
    }

    /** A modal spinner, with the text when one is given, while the request state loads. */
    @Composable
    fun LoadingDialog(state: AppErrorState, text: String?) {
        if (!state.isLoading()) return
        Dialog(onDismissRequest = DialogDismissHandler.dismissRequest) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = MaterialTheme.colors.primary)
                text?.let { Text(it, color = MaterialTheme.colors.onBackground) }
            }
        }
    }

    /** The request state's error in its own words while it holds one; closing calls onDismiss. */
    @Composable
    fun ErrorDialog(state: AppErrorState, onDismiss: () -> Unit) {
        val failure = state.error ?: return
        MessageDialog(
            title = stringResource(R.string.dialog_error),
            message = failure.error.localizedError(),
            onDismiss = onDismiss
        )
    }

    /** Tells that the riding coach could not be set up on the bike, by the bike's name. */
    @Composable
    fun BikeErrorDialog(bike: Bike, onDismiss: () -> Unit) {
        MessageDialog(
            title = stringResource(R.string.dialog_error),
            message = stringResource(R.string.riding_coach_bike_error, bike.nickname.value.orEmpty()),
            onDismiss = onDismiss
        )
    }
}
