/*
 * The design kit's shared pieces that the dialogs and screens call by name: the named text
 * styles and colours read from the app theme, the plain text and button composables, the
 * checkbox and the preview samples. Material underneath; the names are the callers'.
 */
package com.veldanix.bikeapp.ui.compose.global

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Named text styles of the dialogs and lists, taken from the app typography's slots.
val ExtendedTypography.titleStyle: TextStyle get() = h4
val ExtendedTypography.subtitleStyle: TextStyle get() = subtitle1
val ExtendedTypography.bodyStyle: TextStyle get() = body2
fun ExtendedTypography.bodyStyle(): TextStyle = body2
val ExtendedTypography.dialogTitle: TextStyle get() = h4
fun ExtendedTypography.dialogTitle(): TextStyle = h4
val ExtendedTypography.dialogText: TextStyle get() = body2
val ExtendedTypography.dialogBody: TextStyle get() = body2
fun ExtendedTypography.p(): TextStyle = body1
fun ExtendedTypography.messageStyle(): TextStyle = body1
fun ExtendedTypography.bodyTextStyle(): TextStyle = body2
val ExtendedTypography.labelStyle: TextStyle get() = subtitle2
val ExtendedTypography.menuItem: TextStyle get() = list1

fun TextStyle.bold(): TextStyle = copy(fontWeight = FontWeight.Bold)

// Named colours, taken from the app colour set.
val ExtendedColors.textColor: Color get() = material.onBackground
val ExtendedColors.sectionTitle: Color get() = primaryText
val ExtendedColors.dialogBackground: Color get() = material.surface
fun ExtendedColors.successColor(): Color = success
val ExtendedColors.accent: Color get() = material.primary
val ExtendedColors.secondary: Color get() = material.secondary
val ExtendedColors.iconBackground: Color get() = kebabMenuBackgroundColor
val ExtendedColors.textSecondary: Color get() = supportingColor
val ExtendedColors.cardBackground: Color get() = expandableBackgroundColor

val MaterialTheme.customTypography: ExtendedTypography
    @Composable
    @ReadOnlyComposable
    get() = getAppTypography()

val MaterialTheme.extendedColors: ExtendedColors
    @Composable
    @ReadOnlyComposable
    get() = getAppColors()

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = MaterialTheme.typography.body1,
    textAlign: androidx.compose.ui.text.style.TextAlign? = null,
) {
    Text(text = text, modifier = modifier, color = color, overflow = overflow, maxLines = maxLines, style = style, textAlign = textAlign)
}

/**
 * The app's main button: filled, or outlined when secondary. textTransform shows the label in
 * upper case, subText adds a second line, isLoading shows a spinner in place of the label.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    secondary: Boolean = false,
    textTransform: Boolean = true,
    subText: String? = null,
    onClick: () -> Unit,
    testTag: String? = null,
    isLoading: Boolean = false,
) {
    val tagged = if (testTag != null) modifier.testTag(testTag) else modifier
    val label: @Composable () -> Unit = {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            androidx.compose.foundation.layout.Column {
                Text(if (textTransform) text.uppercase() else text)
                if (!subText.isNullOrBlank()) Text(subText, style = MaterialTheme.typography.caption)
            }
        }
    }
    if (secondary) {
        OutlinedButton(onClick = onClick, modifier = tagged, enabled = enabled && !isLoading) { label() }
    } else {
        Button(
            onClick = onClick,
            modifier = tagged,
            enabled = enabled && !isLoading,
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
        ) { label() }
    }
}

@Composable
fun AppCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)
}

object AppCheckbox {
    @Composable
    fun Checkbox(modifier: Modifier?, checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
        AppCheckbox(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier ?: Modifier, enabled = enabled)
    }
}

object PreviewSamples {
    fun previewContent(): @Composable () -> Unit = {
        Box { stateBadge(text = "Badge", badgeType = BadgeType.values().first()) }
    }
}

/** The dialogs close only through their own buttons: a dismiss request from the window does nothing. */
object DialogDismissHandler {
    val dismissRequest: () -> Unit = {}
}

/** Paints the dialog's background drawable at the size of the area it is drawn behind. */
class DialogBackgroundDrawer(private val drawable: Drawable?) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val background = drawable ?: return
        background.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
        scope.drawIntoCanvas { background.draw(it.nativeCanvas) }
    }
}

/**
 * The body of the text dialog: title, subtitle and text in a scrolling column, then the confirm
 * and dismiss buttons, each shown when its flag is set and it has a label.
 */
@Composable
fun DialogContent(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    title: String? = null,
    subtitle: String? = null,
    text: String = "",
    confirmLabel: String? = null,
    showConfirm: Boolean = true,
    onConfirm: (() -> Unit)? = null,
    dismissLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
    showDismiss: Boolean = true,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.getAppColors().dialogBackground)
            .padding(24.dp)
            .verticalScroll(scrollState)
    ) {
        title?.let { Text(it, color = MaterialTheme.colors.onBackground, style = MaterialTheme.getAppTypography().dialogTitle) }
        subtitle?.let { Text(it, color = MaterialTheme.colors.onBackground, style = MaterialTheme.getAppTypography().subtitleStyle) }
        if (text.isNotEmpty()) Text(text, color = MaterialTheme.colors.onBackground, style = MaterialTheme.getAppTypography().dialogText)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            if (showDismiss && dismissLabel != null) {
                TextButton(onClick = { onDismiss?.invoke() }) { Text(dismissLabel) }
            }
            if (showConfirm && confirmLabel != null) {
                TextButton(onClick = { onConfirm?.invoke() }) { Text(confirmLabel) }
            }
        }
    }
}

/** The content the no-internet dialog shows under its icon: the warning text. */
@Composable
fun WidgetPreview() {
    Text(
        text = androidx.compose.ui.res.stringResource(com.veldanix.R.string.no_internet_available_warning),
        modifier = Modifier.padding(horizontal = 30.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.getAppTypography().bodyStyle
    )
}

/**
 * A button that stays pressed once tapped and is released by the next tap: it shows the image
 * above the label and reports each new selection state.
 */
@Composable
fun AppButtonToggle(
    image: androidx.compose.ui.graphics.painter.Painter,
    onSelectChange: (Boolean) -> Unit,
    label: Int,
    modifier: Modifier = Modifier,
) {
    var selected by androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
    OutlinedButton(
        onClick = {
            selected = !selected
            onSelectChange(selected)
        },
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface
        )
    ) {
        Column(horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
            androidx.compose.foundation.Image(painter = image, contentDescription = null)
            Text(androidx.compose.ui.res.stringResource(label))
        }
    }
}

/** The two resting places of a swipe-to-delete row: closed, and open with the delete button shown. */
enum class SessionDeleteAction {
    Start,
    End,
}
