/*
 * Provides the app's Compose text-input widgets: a three-line labelled field with a 130-character
 * cap and a live counter, a pill-shaped single-line search field, and a read-only row that shows a
 * waypoint's text. None of them holds its own text: the caller owns the TextFieldValue and gets
 * each edit through onValueChange, so what the user sees only changes if the caller stores the new
 * value. An icon parameter left at Int.MIN_VALUE means no icon is drawn. The two previews feed one
 * shared state value to every widget, so typing in one updates the others.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.global.cursorColor
import com.pelverix.navdesign.theme.UiTheme

/**
 * Draws a label above an outlined multi-line field. The label's colour follows focus through an
 * interaction source shared with the field. Edits that would go past the character limit are
 * dropped before they reach the caller.
 */
@Composable
fun MultilineTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    label: String,
    enabled: Boolean = true,
    onValueChange: (TextFieldValue) -> Unit = { },
    placeholder: String = "Your text here...",
) {
    // Hoist the interaction source to read focus state
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource is passed to OutlinedTextField below, so this flips to true
    // whenever that field gains focus and recomposes the label with the highlight colour.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Maximum number of characters accepted by the field
    val charLimit = 130

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = if (isFocused) AppTheme.colors.buttonPrimarySurface else AppTheme.colors.textRegularActive
        )
        Box(modifier = Modifier.height(5.dp))

        // An edit is either passed on whole or dropped whole, never cut down. With 125 characters
        // present, pasting 10 more gives 135, which is over 130, so the paste is ignored and the
        // field keeps its old text and cursor.
        OutlinedTextField(
            value = value,
            onValueChange = { inputValue ->
                if (inputValue.text.length <= charLimit) {
                    onValueChange(inputValue)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            enabled = enabled,
            label = { },
            placeholder = {
                Text(
                    text = placeholder,
                    color = AppTheme.colors.textRegularActive.copy(alpha = 0.6f)
                )
            },
            trailingIcon = {
                Box (
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(Variables.spacing2),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // The counter reads the caller's value, not the rejected input, so it shows
                    // what is really stored, for example "42/130". If a caller sets a longer value
                    // directly, the limit is not applied to it and the counter can read past the
                    // cap, such as "140/130".
                    Text(
                        text = "${value.text.length}/$charLimit",
                        style = TextStyle(
                            color = Color.Gray,
                            fontSize = 12.sp
                        )
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            singleLine = false,
            maxLines = 3,
            minLines = 3,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Single-line field drawn as a rounded pill, with an optional leading and trailing icon and a
 * placeholder shown while the text is empty. The value is confirmed when the keyboard's Done
 * action fires, and also on losing focus when confirmOnFocusLoose is set. Focus changes are
 * reported through onFocusChange.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    leadingIconResId: Int = Int.MIN_VALUE,
    trailingIconResId: Int = Int.MIN_VALUE,
    enabled: Boolean = true,
    onValueChange: (TextFieldValue) -> Unit = { },
    onValueConfirmed: () -> Unit = { }, // Used to signal that we want to confirm the value.
    conditionToConfirm: ((String) -> Boolean)? = null,
    confirmOnFocusLoose: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardAction: ImeAction = ImeAction.Done,
    onFocusChange: (Boolean) -> Unit = { },
    onClick: () -> Unit = { },
    placeholder: String? = null,
) {
    // Focus is kept in local state, not read from the interaction source, because the focus
    // callback has to compare the previous focus with the new one to detect a real loss of focus.
    var isFocused by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // onClick runs from an effect keyed on the pressed state, not from a click handler. It
    // therefore fires once each time a press begins.
    val isPressed by interactionSource.collectIsPressedAsState()
    LaunchedEffect(isPressed) {
        if (isPressed) onClick()
    }

    // Edits go straight to the caller with no length check. Done hides the keyboard and then
    // confirms if conditionToConfirm allows it. Next only moves focus down, so it confirms only
    // indirectly, through the focus-loss
    // path below, when confirmOnFocusLoose is true.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(
                color = if (enabled) {
                    // The surface switches to the inactive colour when disabled, and the
                    // placeholder colour below follows the same enabled flag.
                    AppTheme.colors.inputFieldSurfaceDefault
                } else {
                    AppTheme.colors.inputFieldSurfaceInactive
                },
                shape = RoundedCornerShape(100.dp)
            )
            .padding(
                horizontal = Variables.lineHeightM,
                vertical = 12.dp,
            )
            .onFocusChanged { focusState ->
                if (!focusState.hasFocus) {
                    // isFocused still holds the previous state here, because it is updated only
                    // after this check. Confirmation therefore happens only on a true change from
                    // focused to unfocused. The first callback with hasFocus false, when the field
                    // has never been focused, does not confirm.
                    if (isFocused && confirmOnFocusLoose && conditionToConfirm?.invoke(value.text) != false) {
                        onValueConfirmed()
                        keyboardController?.hide()
                    }
                }
                // The local state must be updated after the check above, otherwise the focus-loss
                // test would always read the new value.
                isFocused = focusState.hasFocus
                onFocusChange(focusState.hasFocus)
            },
        enabled = enabled,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyMedium.copy(
            color = AppTheme.colors.inputFieldOnSurfaceDefault
        ),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = keyboardType,
            imeAction = keyboardAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
                if (conditionToConfirm?.invoke(value.text) != false) {
                    onValueConfirmed()
                }
            },
            onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }
        ),
        singleLine = true,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(cursorColor),
    ) { innerTextField ->
        Row(
            horizontalArrangement = Arrangement.spacedBy(Variables.spacing2, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both icons are tinted with the unfocused colour until the field gains focus, and
            // then with the default text colour, so the icons follow the focus state.
            if (leadingIconResId != Int.MIN_VALUE) {
                Image(
                    painter = painterResource(id = leadingIconResId),
                    contentDescription = "image description",
                    modifier = Modifier
                        .wrapContentSize()
                        .zIndex(100f),
                    colorFilter = ColorFilter.tint(
                        if (!isFocused) {
                            AppTheme.colors.inputFieldOnSurfaceUnfocused
                        } else {
                            AppTheme.colors.inputFieldOnSurfaceDefault
                        }
                    )
                )
            }
            // The weighted box takes all the width the icons leave, so the icons keep their own
            // size and the text area stretches between them.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder sits in the same box beneath the inner text field and is shown
                // only while the text is empty. A null placeholder is drawn as an empty string.
                if (value.text.isEmpty()) {
                    Text(
                        placeholder ?: "",
                        color = if (enabled) {
                            AppTheme.colors.inputFieldOnSurfaceUnfocused
                        } else {
                            AppTheme.colors.inputFieldOnSurfaceInactive
                        },
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // BasicTextField's decoration box has to call innerTextField to draw the editable
                // text and cursor. Here it is called last, so it draws over the placeholder.
                innerTextField.invoke()
            }
            if (trailingIconResId != Int.MIN_VALUE) {
                Image(
                    painter = painterResource(id = trailingIconResId),
                    contentDescription = "image description",
                    modifier = Modifier
                        .wrapContentSize()
                        .zIndex(100f),
                    colorFilter = ColorFilter.tint(
                        if (!isFocused) {
                            AppTheme.colors.inputFieldOnSurfaceUnfocused
                        } else {
                            AppTheme.colors.inputFieldOnSurfaceDefault
                        }
                    )
                )
            }
        }
    }
}

/**
 * Read-only, clickable row that shows a waypoint's text, with an optional trailing icon. Its
 * corner shape depends on where it sits in a list. Any non-null displacementOffset only dims the
 * background to half alpha; the number itself is never read.
 */
@Composable
fun WaypointItem(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    trailingIconResId: Int = Int.MIN_VALUE,
    isFirstItem: Boolean = true,
    isLastItem: Boolean = true,
    displacementOffset: Float?,
    onItemClick: () -> Unit
) {
    val backgroundColor = if (displacementOffset != null) {
        AppTheme.colors.inputFieldSurfaceDefault.copy(0.5f)
    } else {
        AppTheme.colors.inputFieldSurfaceDefault
    }
    // First item only gives rounded top corners, last item only gives rounded bottom corners, and
    // both (a lone item, which is the default) gives a full 100dp pill. Neither gives square
    // corners, for rows in the middle of a stack.
    val shape = if (isFirstItem && !isLastItem) {
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    } else if (isLastItem && !isFirstItem) {
        RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
    } else {
        RoundedCornerShape(
            if (isFirstItem || isLastItem) 100.dp else 0.dp
        )
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                color = backgroundColor,
                shape = shape,
            )
            .padding(
                horizontal = 24.dp,
            )
            .clickable { onItemClick() }
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Text is kept to one line. The explicit color argument takes precedence over the
            // colour in the copied style, so textRegularActive is the colour that is drawn.
            Text(
                text = value.text,
                color = AppTheme.colors.textRegularActive,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = AppTheme.colors.inputFieldOnSurfaceDefault
                )
            )
        }
        // Int.MIN_VALUE is the same no-icon sentinel that SearchField uses. Unlike there, this
        // icon's tint never changes.
        if (trailingIconResId != Int.MIN_VALUE) {
            Image(
                painter = painterResource(id = trailingIconResId),
                contentDescription = "image description",
                modifier = Modifier,
                colorFilter = ColorFilter.tint(
                    AppTheme.colors.inputFieldOnSurfaceDefault
                )
            )
        }
    }
}

/**
 * Light-theme preview of three SearchField variants (enabled, disabled, and with both icons) that
 * all share one value, so text typed in any of them shows in all three.
 */
@Preview(showBackground = true)
@Composable
fun InputPreview() {
    var value by remember {
        mutableStateOf(TextFieldValue())
    }
    // The one flag picks both the UiTheme palette and the backdrop colour, so the preview's
    // background matches the theme.
    val dark = false
    UiTheme(darkTheme = dark) {
        Box(
            modifier = Modifier.background(if (dark) Color.Black else Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchField(
                    value = value,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SearchField(
                    value = value,
                    enabled = false,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SearchField(
                    value = value,
                    leadingIconResId = R.drawable.ic_input_search,
                    trailingIconResId = R.drawable.ic_circle,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
            }
        }
    }
}

/**
 * Dark-theme preview with more SearchField variants, a WaypointItem and a MultilineTextField, all
 * bound to the same value. The multi-line field keeps its default no-op onValueChange, so it only
 * mirrors what is typed elsewhere. Its 130-character check never applies to that text, so its
 * counter can go past 130.
 */
@Preview(showBackground = true)
@Composable
fun InputPreviewDark() {
    var value by remember {
        mutableStateOf(TextFieldValue())
    }
    val dark = true
    UiTheme(darkTheme = dark) {
        Box(
            modifier = Modifier.background(if (dark) Color.Black else Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchField(
                    value = value,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SearchField(
                    value = value,
                    enabled = false,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SearchField(
                    value = value,
                    leadingIconResId = R.drawable.ic_input_search,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                SearchField(
                    value = value,
                    leadingIconResId = R.drawable.ic_input_search,
                    trailingIconResId = R.drawable.ic_circle,
                    enabled = false,
                    onValueChange = {
                        value = it
                    },
                    placeholder = "Label"
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                // displacementOffset is null, so the row is previewed with the full-opacity
                // background. It is both first and last item by default, so it takes the pill
                // shape.
                WaypointItem(
                    value = value,
                    trailingIconResId = R.drawable.ic_circle,
                    displacementOffset = null,
                    onItemClick = { }
                )
                Box(
                    modifier = Modifier.height(10.dp)
                )
                MultilineTextField(
                    value = value,
                    label = "Label"
                )
            }
        }
    }
}
