/*
 * Provides the app's Compose text inputs: a single-line field with a state-coloured underline and
 * subtitles, a text wrapper whose colour depends on brand settings, and two multiline inputs, one
 * borderless and one bordered. AppTextField combines the caller's TextFieldState with its own
 * enabled and focus flags into a TextLineState on every composition, and that value picks the
 * underline drawable. All three inputs keep a remembered focus flag so that losing focus can fire
 * onDone, and they route the keyboard Done action to hiding the keyboard before calling onDone.
 * toTextFieldState converts an ErrorReporter into the TextFieldState these fields take, and the
 * constants give the default subtitle test tags.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import com.veldanix.R
import com.veldanix.bikeapp.state.ErrorReporter
import com.veldanix.bikeapp.util.BrandUtils
import kotlin.text.isBlank

/**
 * Single-line input whose line under the field and subtitle colour follow state: ERROR and SUCCESS
 * from the caller always win, and otherwise the field shows disabled, inactive or active depending
 * on enabled and focus. The field itself is drawn by AppBaseTextField with every indicator made
 * transparent, so the only visible line is the drawable rendered below it. onDone can fire from
 * three places: the keyboard Done action, a value that passes onValidate, or focus loss when
 * focusable is true.
 */
@Composable
fun AppTextField(
    value: String,
    modifier: Modifier = Modifier,
    testTag: String = "",
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
    label: String? = null,
    showLabel: Boolean = true,
    centered: Boolean = false,
    enabled: Boolean = true,
    onValidate: ((String) -> Boolean)? = null,
    focusable: Boolean = false,
    state: TextFieldState = TextFieldState.NORMAL,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    subtitle: String? = null,
    additionalSubtitle: String? = null,
    additionalSubtitleTestTag: String = TestTag_AppTextField_AdditionalSubtitle,
    subtitleTestTag: String = TestTag_AppTextField_Subtitle,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    onFocusChanged: (Boolean) -> Unit = {},
    onClick: () -> Unit = {},
    hint: String? = null,
    horizontalPadding: Dp = 16.dp
) {
    // Passed to AppBaseTextField below, so the press events of the inner field are what isPressed
    // observes here.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembered across recompositions so the focus callback can compare the new focus with the
    // previous one.
    val hasFocus = remember { mutableStateOf(false) }
    val textFieldState = remember {
        mutableStateOf(
            when {
                !enabled -> TextLineState.DISABLED
                else -> TextLineState.INACTIVE
            }
        )
    }

    // Keyed on the pressed flag, so onClick fires once each time the shared interaction source
    // becomes pressed.
    LaunchedEffect(isPressed.value) {
        if (isPressed.value) {
            onClick.invoke()
        }
    }

    // Recomputed on every composition, so caller state, enabled and focus changes take effect at
    // once. For example, state NORMAL, enabled true and focused gives ACTIVE, which selects
    // textline_enabled. state ERROR gives ERROR even when the field is disabled or unfocused.
    textFieldState.value = when (state) {
        TextFieldState.ERROR -> TextLineState.ERROR
        TextFieldState.SUCCESS -> TextLineState.SUCCESS
        else -> when {
            !enabled -> TextLineState.DISABLED
            !hasFocus.value -> TextLineState.INACTIVE
            else -> TextLineState.ACTIVE
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null label means no label slot at all. When showLabel is false the label is still
        // shown, just not uppercased.
        val labelContent: (@Composable () -> Unit)? = if (label != null) {
            {
                Text(
                    text = if (showLabel) label.uppercase() else label,
                )
            }
        } else null

        val themedText = MaterialTheme.typography.subtitle1

        // Inject custom alignment
        val patchedStyle = themedText.copy(
            textAlign = if (centered) TextAlign.Center else TextAlign.Start
        )

        // Every indicator colour is transparent, so the field draws no underline of its own and
        // the state line below is the only one. The unfocused label uses the placeholder colour
        // while the value is blank.
        val textFieldColors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            focusedLabelColor = MaterialTheme.appColors.text(),
            unfocusedLabelColor = if (value.isBlank())
                MaterialTheme.appColors.placeholder() else MaterialTheme.appColors.text(),
        )
        // The caller always gets the new text first. onValidate is then asked about the same text,
        // and onDone fires only on an explicit true, so a null validator or a false result never
        // completes.
        AppBaseTextField(
            value = value,
            onValueChange = {
                onValueChange.invoke(it)
                if (onValidate?.invoke(it) == true) {
                    onDone.invoke()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged {
                    // The test runs before hasFocus is updated, so it sees the previous focus.
                    // Only a real change from focused to unfocused triggers it, and only when
                    // focusable is set; then onDone runs and the keyboard is hidden.
                    if (!it.hasFocus && hasFocus.value && focusable) {
                        onDone.invoke()
                        keyboardController?.hide()
                    }
                    hasFocus.value = it.hasFocus
                    // Reported on every focus event, including repeated ones with the same value,
                    // not just on changes.
                    onFocusChanged.invoke(it.hasFocus)
                }
                .testTag(testTag),
            readOnly = !enabled,
            textStyle = patchedStyle,
            label = labelContent,
            placeholder = {
                hint?.let { Text(text = it) }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = state == TextFieldState.ERROR,
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide() // ✅ force hide
                    onDone.invoke()
                },
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            singleLine = true,
            interactionSource = interactionSource,
            colors = textFieldColors,
            horizontalPadding = horizontalPadding
        )

        // Used as an expression, so it must cover every TextLineState. A new state needs a
        // drawable branch here or the code will not compile.
        val lineDrawable = when (textFieldState.value) {
            TextLineState.ACTIVE -> R.drawable.textline_enabled
            TextLineState.DISABLED -> R.drawable.textline_disabled
            TextLineState.INACTIVE -> R.drawable.textline_filled
            TextLineState.ERROR -> R.drawable.textline_error
            TextLineState.SUCCESS -> R.drawable.textline_success
        }

        // Underline below the field, followed by the subtitles
        if (BrandUtils.useImageTextLine()) {
            // Image-based line: the drawable is scaled to the full width with its own proportions.
            // The column is moved up by 13dp, so the line and subtitles overlap the bottom of the
            // field's layout area.
            Column(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(horizontal = horizontalPadding)
                    .offset(y = (-13).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(lineDrawable),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth
                )
                // Subtitle colour follows the caller's state, not the computed line state: success
                // colour for SUCCESS, the theme error colour for ERROR, and white otherwise,
                // including when disabled.
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTag(subtitleTestTag),
                        color = when (state) {
                            TextFieldState.SUCCESS -> MaterialTheme.appColors.success
                            TextFieldState.ERROR -> MaterialTheme.colors.error
                            else -> Color.White
                        },
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)
                    )
                }
                // No explicit colour, so this text takes the default colour from the surrounding
                // content.
                additionalSubtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTag(additionalSubtitleTestTag),
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)
                    )
                }
            }
        } else {
            // Resolved during composition for the current line state. A null drawable is allowed;
            // the draw code below then draws nothing.
            val lineImage = ContextCompat.getDrawable(LocalContext.current, lineDrawable)
            Column(
                modifier = Modifier
                    .wrapContentSize(Alignment.Center)
                    .padding(horizontal = horizontalPadding)
                    .offset(y = (-13).dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A 1dp-tall box sized to the column width gives the drawable its area, so the
                // line is always 1dp high whatever the drawable's own size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .drawBehind {
                            // Bounds are reset on each draw pass to the box's current pixel size,
                            // so width changes are followed without reloading the drawable.
                            lineImage?.updateBounds(0, 0, size.width.toInt(), size.height.toInt())
                            lineImage?.draw(drawContext.canvas.nativeCanvas)
                        }
                )
                subtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTag(subtitleTestTag),
                        color = when (state) {
                            TextFieldState.SUCCESS -> MaterialTheme.appColors.success
                            TextFieldState.ERROR -> MaterialTheme.colors.error
                            else -> Color.White
                        },
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)
                    )
                }
                additionalSubtitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testTag(additionalSubtitleTestTag),
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 12.sp)
                    )
                }
            }
        }
    }
}

/**
 * Text drawn inside brushed. When BrandUtils.useCustomColor() is true, the colour
 * argument is ignored and the theme's onPrimary colour is used.
 */
@Composable
fun BrushedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    style: TextStyle = LocalTextStyle.current
) {
    val effectiveColor = if (BrandUtils.useCustomColor())
        MaterialTheme.colors.onPrimary
    else color

    brushed(modifier = modifier) {
        Text(
            text = text,
            modifier = modifier,
            color = effectiveColor,
            textAlign = textAlign,
            style = style
        )
    }
}

/**
 * Multiline notes input with a label row and icon, and a field whose outline and focused label are
 * fully transparent. The input exists only when minLines is non-null, so a call without minLines
 * shows just the label row and icon. Focus loss and the Done key behave like AppTextField, but
 * there is no validation and no state colouring.
 */
@Composable
fun BorderLessMultilineTextField(
    value: String,
    modifier: Modifier = Modifier,
    testTag: String = "",
    minLines: Int? = null,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
    label: String? = null,
    hint: String? = null,
    enabled: Boolean = true,
    focusable: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    onFocusChanged: (Boolean) -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val hasFocus = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label takes weight 1, which pushes the icon to the end of the row. Without a label,
        // only the icon is shown.
        Row {
            label?.let {
                Text(
                    text = it.uppercase(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.appTypography.fieldLabel()
                )
            }
            AppImage(R.drawable.ic_personalnotes, MaterialTheme.appColors.iconTint(), Modifier.size(20.dp))
        }

        // The input is only shown when a line count is given
        minLines?.let { lines ->
            val colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                focusedLabelColor = Color.Transparent,
                unfocusedLabelColor = if (value.isBlank())
                    MaterialTheme.appColors.placeholder() else MaterialTheme.appColors.text()
            )

            // RectangleShape together with transparent border colours leaves no visible frame, so
            // only the text and placeholder are drawn.
            OutlinedTextField(
                value = value,
                onValueChange = { onValueChange.invoke(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Same rule as the single-line field: checked before hasFocus changes, so
                        // only a change from focused to unfocused on a focusable field calls
                        // onDone and hides the keyboard.
                        if (!it.hasFocus && hasFocus.value && focusable) {
                            onDone.invoke()
                            keyboardController?.hide()
                        }
                        hasFocus.value = it.hasFocus
                        onFocusChanged.invoke(it.hasFocus)
                    }
                    .testTag(testTag),
                readOnly = !enabled,
                textStyle = MaterialTheme.typography.subtitle1,
                placeholder = {
                    hint?.let {
                        Text(text = it, color = MaterialTheme.appColors.placeholder())
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        onDone.invoke()
                    }
                ),
                minLines = lines,
                interactionSource = interactionSource,
                shape = RectangleShape,
                colors = colors
            )
        }
    }
}

/**
 * Bordered multiline input: the outline uses the app border colour whether focused or not, and
 * centered aligns both the label and the input text. As with the borderless version, the input
 * appears only when minLines is given, and losing focus or pressing Done calls onDone.
 */
@Composable
fun MultilineTextField(
    value: String,
    modifier: Modifier = Modifier,
    testTag: String = "",
    minLines: Int? = null,
    onValueChange: (String) -> Unit = {},
    onDone: () -> Unit = {},
    label: String? = null,
    hint: String? = null,
    centered: Boolean = false,
    enabled: Boolean = true,
    focusable: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    onFocusChanged: (Boolean) -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val hasFocus = remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 10dp start padding matches the 10dp padding around the field below, so the label
        // lines up with the outline.
        label?.let {
            Text(
                text = it.uppercase(),
                modifier = Modifier.padding(start = 10.dp),
                style = MaterialTheme.appTypography.caption.copy(
                    textAlign = if (centered) TextAlign.Center else TextAlign.Start
                ),
                color = MaterialTheme.appColors.text()
            )
        }

        // The input is only shown when a line count is given
        minLines?.let { lines ->
            val textStyle = MaterialTheme.typography.subtitle1.copy(
                textAlign = if (centered) TextAlign.Center else TextAlign.Start
            )
            val colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.Transparent,
                focusedBorderColor = MaterialTheme.appColors.border(),
                unfocusedBorderColor = MaterialTheme.appColors.border(),
                focusedLabelColor = MaterialTheme.appColors.text(),
                unfocusedLabelColor = if (value.isBlank())
                    MaterialTheme.appColors.placeholder() else MaterialTheme.appColors.text()
            )

            // Padding is applied before fillMaxWidth, so the outline sits 10dp inside the column
            // on every side.
            OutlinedTextField(
                value = value,
                onValueChange = { onValueChange.invoke(it) },
                modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()
                    .onFocusChanged {
                        if (!it.hasFocus && hasFocus.value && focusable) {
                            onDone.invoke()
                            keyboardController?.hide()
                        }
                        hasFocus.value = it.hasFocus
                        onFocusChanged.invoke(it.hasFocus)
                    }
                    .testTag(testTag),
                readOnly = !enabled,
                textStyle = textStyle,
                placeholder = {
                    hint?.let {
                        Text(text = it, color = MaterialTheme.appColors.placeholder())
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                        onDone.invoke()
                    }
                ),
                minLines = lines,
                interactionSource = interactionSource,
                shape = RectangleShape,
                colors = colors
            )
        }
    }
}

/**
 * Wrapped in PreviewPad with minLines 5, so the input and placeholder appear under the label row.
 */
@Preview(showBackground = true)
@Composable
fun BorderLessMultilineTextField_Preview() {
    PreviewPad {
        BorderLessMultilineTextField(
            value = "",
            minLines = 5,
            label = "Label",
            hint = "Type Here",
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun BrushedTextFieldPreview() {
    PreviewPad {
        BrushedText(text = "Brushed Text")
    }
}

/**
 * Not wrapped in PreviewPad, so it renders right on the dark preview background.
 */
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable
fun MultilineTextFieldPreview() {
    MultilineTextField(
        value = "",
        minLines = 5,
        label = "Label",
        hint = "Type Here",
    )
}

/* -------------------- PREVIEWS -------------------- */
// Text Field Disabled
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable fun TextFieldDisabledPreviewKtm() = AppTextField(value = "", label = "Disabled", enabled = false, state = TextFieldState.NORMAL)

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable fun TextFieldDisabledPreviewHqv() = AppTextField(value = "", label = "Disabled", enabled = false, state = TextFieldState.NORMAL)

// Text Field Empty
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable fun TextFieldEmptyPreviewKtm() = AppTextField(value = "", label = "Label")

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable fun TextFieldEmptyPreviewHqv() = AppTextField(value = "", label = "Label")

// Text Field Error
@Preview(showBackground = true, backgroundColor = 0xFF141414)
@Composable fun TextFieldErrorPreviewKtm() = AppTextField(value = "Value", label = "Label", state = TextFieldState.ERROR, subtitle = "Not Saved.")

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable fun TextFieldErrorPreviewHqv() = AppTextField(value = "Value", label = "Label", state = TextFieldState.ERROR, subtitle = "Not Saved.")

// Text Field Success
@Preview(showBackground = true)
@Composable fun TextFieldSuccessPreviewKtm() {
    // The only AppTextField preview wrapped in PreviewPad and using the default background.
    PreviewPad {
        AppTextField(value = "Value", label = "Label", state = TextFieldState.SUCCESS, subtitle = "Saved.")
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable fun TextFieldSuccessPreviewHqv() = AppTextField(value = "Value", label = "Label", state = TextFieldState.SUCCESS, subtitle = "Saved.")

/**
 * Error takes precedence: a reporter with a non-null error and isSuccess true still maps to ERROR.
 * NORMAL means neither flag is set.
 */
fun ErrorReporter.toTextFieldState(): TextFieldState {
    return when {
        this.error != null -> TextFieldState.ERROR
        this.isSuccess -> TextFieldState.SUCCESS
        else -> TextFieldState.NORMAL
    }
}
/**
 * Default value of subtitleTestTag in AppTextField, so tests can find the subtitle Text when no
 * custom tag is passed.
 */
const val TestTag_AppTextField_Subtitle = "TestTag_AppTextField_Subtitle"

/**
 * Default value of additionalSubtitleTestTag in AppTextField, used to tag the second subtitle
 * line.
 */
const val TestTag_AppTextField_AdditionalSubtitle = "TestTag_AppTextField_AdditionalSubtitle"
