/*
 * Draws a five-position stepped slider for engine settings as a column: a header row with title,
 * value box and info button, a row of min and max labels, then a canvas track with dots and a
 * thumb. EngineStepsSlider reads everything from a SliderContent and holds no state of its own.
 * EngineStepsSliderWithCheckbox keeps its own value and checkbox state and adds a subtitle, a
 * checkbox row and a footnote. Both pass drags through StepsSlider, which turns a touch position
 * into a 1-based step for onValueChange; the thumb only moves once a new value is fed back in.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldanix.R
import com.veldanix.bikeapp.state.SliderContent
import androidx.compose.foundation.isSystemInDarkTheme
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Title and min/max label texts are resolved from the string resource ids in SliderContent, and
 * every change is forwarded to the caller without being stored here.
 */
@Composable
fun EngineStepsSlider(slider: SliderContent, modifier: Modifier = Modifier, onValueChange: (value: Int) -> Unit, onEditClick: () -> Unit, onInfoIconClick: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SliderHeaderBar(
            title = stringResource(slider.headerTitleRes),
            unit = slider.unit,
            value = slider.positionState,
            onEditClick = onEditClick,
            onInfoIconClick = onInfoIconClick
        )
        Spacer(modifier = Modifier.height(34.dp))
        SliderValuesText(
            minText = stringResource(id = slider.minValueTitleRes),
            maxText = stringResource(id = slider.maxValueTitleRes)
        )
        Spacer(modifier = Modifier.height(5.dp))
        // With steps = 5, StepsSlider draws positions for values 1 to 5 and maps value 1 to the
        // left end.
        StepsSlider(value = slider.positionState, onValueChange = onValueChange, steps = 5)
    }
}

@Composable
fun EngineStepsSliderWithCheckbox(
    modifier: Modifier = Modifier,
    headerTitle: String,
    subtitle : String = "",
    checkboxLabel: String = "",
    footnote: String = "",
    value: Int,
    unit: ValueUnit,
    minValueTitle: String,
    maxValueTitle: String,
    enabled: Boolean,
    checked: Boolean,
    onValueChange: (value: Int) -> Unit,
    onEditClick: () -> Unit,
    onInfoIconClick: () -> Unit,
    onCheckChange: (Boolean) -> Unit
) {
    // valueState is keyed on value, so a new value parameter resets it; checked only seeds
    // checkedState on first composition and is not reapplied on later recompositions.
    var valueState by remember(value) { mutableStateOf(value) }
    var checkedState by remember { mutableStateOf(checked) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SliderHeaderBar(
            title = headerTitle,
            unit = unit,
            value = valueState,
            onEditClick = onEditClick,
            onInfoIconClick = onInfoIconClick
        )
        Text(
            text = subtitle,
            style = MaterialTheme.typography.body2.copy(
                fontSize = 12.sp,
                lineHeight = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(34.dp))
        SliderValuesText(
            minText = minValueTitle,
            maxText = maxValueTitle
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Local state is written before the callback so the header number and thumb recompose from
        // valueState even if the caller does not pass a new value back.
        StepsSlider(
            value = valueState,
            onValueChange = {
                valueState = it
                onValueChange(it)
            },
            steps = 5
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The enabled flag is applied only to the checkbox; the slider and edit box stay
            // interactive.
            AppCheckbox(
                checked = checkedState,
                enabled = enabled,
                onCheckedChange = {
                    checkedState = it
                    onCheckChange(it)
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = checkboxLabel,
                style = MaterialTheme.typography.h5
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = footnote,
            style = MaterialTheme.typography.body2.copy(
                fontSize = 12.sp,
                lineHeight = 14.sp
            )
        )
    }
}

/**
 * Title gets all spare width through weight(1f), which pushes the value box and info button to the
 * right edge.
 */
@Composable
internal fun SliderHeaderBar(
    modifier: Modifier = Modifier,
    title: String,
    unit: ValueUnit,
    value: Int,
    onEditClick: () -> Unit = {},
    onInfoIconClick: () -> Unit = {}
) {
    Row(
        modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        BrushedText(
            text = title.toUpperCaseIfSet(),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h4
        )
        EditUnitBox(
            value = value,
            unit = unit,
            onClick = onEditClick
        )
        Spacer(modifier = Modifier.width(16.dp))
        InfoIconButton(
            onInfoButtonClick = onInfoIconClick
        )
    }
}

/**
 * Draws the track and the positions on a Canvas and converts horizontal drags into 1-based values
 * between 1 and steps; value is expected to be 1-based too.
 */
@Composable
internal fun StepsSlider(modifier: Modifier = Modifier, value: Int, onValueChange: (Int) -> Unit, steps: Int) {
    // From here on, steps counts gaps, not positions: 5 positions give 4 gaps, and selectedStep
    // runs from 0 to 4.
    val steps = steps - 1
    // Measured width in pixels; it stays 0 until the first onSizeChanged callback.
    var boxWidth by remember { mutableStateOf(0f) }
    // A plain local rather than Compose state, so the drag handler's assignment does not trigger a
    // redraw; the next recomposition recomputes it from value.
    var selectedStep = (value - 1).toFloat()
    val density = LocalDensity.current
    val lineSize = with(density) { 3.dp.toPx() }
    val stepWidth = with(density) { 16.dp.toPx() }
    val stepHeight = with(density) { 8.dp.toPx() }
    val lineHeight = with(density) { 1.5.dp.toPx() }
    val backgroundColor = MaterialTheme.colors.background
    val strokeWidth = with(density) { 2.dp.toPx() }
    // Dot radius is 2dp plus the stroke width, so 4dp in total.
    val stepCircle = with(density) { 2.dp.toPx() } + strokeWidth
    val selectedColor = MaterialTheme.extendedColors.accent
    val defaultColor = if (isSystemInDarkTheme()) Color.White else MaterialTheme.extendedColors.secondary
    val boxModifier = modifier
        .fillMaxWidth()
        .height(with(density) { stepHeight.toDp() })
        .onSizeChanged { size -> boxWidth = size.width.toFloat() }
        .pointerInput(Unit) {
            // The track starts and ends stepWidth in from each edge. With boxWidth 340px,
            // stepWidth 16px and 4 gaps, a touch at x = 200 gives (200 - 16) * 4 / 308 ≈ 2.39, and
            // the result is clamped to 0..4.
            detectHorizontalDragGestures { change, dragAmount ->
                val newStep = ((change.position.x - stepWidth) * steps / (boxWidth - 2 * stepWidth))
                    .coerceIn(.0f, steps.toFloat())
                selectedStep = newStep
                // Adding 1 makes the step 1-based again, and rounding snaps it to the nearest
                // position: 2.39 becomes 3.39, which rounds to 3.
                onValueChange((newStep + 1).roundToInt())
            }
        }
    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Drawing is skipped until the width is known, because a zero width would give a negative
        // track length.
        if (boxWidth > 0) {
            // Using the same numbers, (340 - 32) / 4 = 77px between dots.
            val stepDistance = (boxWidth - 2 * stepWidth) / steps
            // With value 4, selectedStep is 3, so the thumb sits at 16 + 3 / 4 * 308 = 247px.
            val selectedPosition = stepWidth + selectedStep / steps * (boxWidth - 2 * stepWidth)
            Canvas(modifier = Modifier.fillMaxSize()) {
                // These two segments together span the full width in the default color, under the
                // highlight.
                drawLine(
                    start = Offset(0f, center.y),
                    end = Offset(stepWidth, center.y),
                    color = defaultColor,
                    strokeWidth = lineHeight
                )
                drawLine(
                    start = Offset(stepWidth, center.y),
                    end = Offset(boxWidth, center.y),
                    color = defaultColor,
                    strokeWidth = lineHeight
                )
                // The thicker highlight runs from the centre to the thumb, because the middle
                // position lies at boxWidth / 2 when the gap count is even.
                drawLine(
                    start = Offset(boxWidth / 2, center.y),
                    end = Offset(selectedPosition, center.y),
                    color = selectedColor,
                    strokeWidth = lineSize
                )
                // Draws one dot per position, so 5 dots for 4 gaps. With 4 gaps and selectedStep
                // 4, steps 2 to 4 are highlighted; with selectedStep 0, steps 0 to 2 are
                // highlighted.
                for (step in 0 until steps + 1) {
                    val offset = Offset(stepWidth + step * stepDistance, center.y)
                    // Steps between the middle step and the selected one are highlighted
                    drawCircle(
                        color = if ((step in (min(
                                steps / 2,
                                selectedStep.toInt()
                            )..max(steps / 2, selectedStep.toInt()))
                        )) selectedColor else defaultColor,
                        radius = stepCircle,
                        center = offset
                    )
                    // A background-colored ring is painted over each dot's edge to set the dot
                    // apart from the line behind it.
                    drawCircle(
                        color = backgroundColor,
                        radius = stepCircle,
                        center = offset,
                        style = Stroke(width = strokeWidth)
                    )
                }
                // The thumb uses stepHeight as its radius, which makes it twice the 8dp height
                // value.
                drawCircle(
                    color = selectedColor,
                    radius = stepHeight,
                    center = Offset(selectedPosition, center.y)
                )
            }
        }
    }
}

/**
 * The min label is weighted so that it fills the row, leaving the max label aligned to the end.
 */
@Composable
internal fun SliderValuesText(modifier: Modifier = Modifier, minText: String, maxText: String) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = minText.toUpperCaseIfSet(),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.W500)
        )
        Text(
            text = maxText.toUpperCaseIfSet(),
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.W500)
        )
    }
}

@Composable
internal fun EditUnitBox(
    modifier: Modifier = Modifier,
    value: Int,
    unit: ValueUnit = ValueUnit.NONE,
    enabled : Boolean = true,
    color: Color = MaterialTheme.extendedColors.accent,
    onClick: () -> Unit = {}
) {
    // A plus sign is added only for non-negative PERCENT values: 2 becomes "+2" followed by a
    // space and unit.value, 0 becomes "+0", and -3 stays "-3".
    val text = (if (value >= 0 && unit == ValueUnit.PERCENT) "+" else "") + "$value" + " ${unit.value}"
    // indication = null removes the visual press feedback while keeping the click.
    Row(
        modifier = modifier.
        padding(start = 16.dp).
        clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick
    ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.h4,
            color = color
        )
        Spacer(modifier = Modifier.width(16.dp))
        AppImage(
            resId = R.drawable.ic_personalnotes,
            tintColor = MaterialTheme.extendedColors.secondary,
            modifier = modifier.size(20.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun EngineStepsSliderWithCheckbox_Preview() {
    AppTheme {
        EngineStepsSliderWithCheckbox(
            headerTitle = "Title",
            value = 3,
            unit = ValueUnit.NONE,
            minValueTitle = "Min",
            maxValueTitle = "Max",
            enabled = true,
            checked = false,
            onValueChange = {},
            onEditClick = {},
            onInfoIconClick = {},
            onCheckChange = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun EngineStepsSlider_Preview() {
    AppTheme {
        Column {
            SliderHeaderBar(title = "Title", unit = ValueUnit.NONE, value = 3)
            Spacer(modifier = Modifier.height(34.dp))
            SliderValuesText(minText = "Min", maxText = "Max")
            Spacer(modifier = Modifier.height(5.dp))
            StepsSlider(value = 3, onValueChange = {}, steps = 5)
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun EditUnitBox_Preview() {
    AppTheme {
        // Uses PERCENT with a positive value so the preview shows the plus-sign prefix.
        EditUnitBox(value = 2, unit = ValueUnit.PERCENT)
    }
}

@Preview(showBackground = true)
@Composable
private fun SliderValuesText_Preview() {
    AppTheme {
        SliderValuesText(minText = "Min", maxText = "Max")
    }
}

@Preview(showBackground = true)
@Composable
private fun StepsSlider_Preview() {
    AppTheme {
        StepsSlider(value = 3, onValueChange = {}, steps = 5)
    }
}

@Preview(showBackground = true)
@Composable
private fun SliderHeaderBar_Preview() {
    AppTheme {
        SliderHeaderBar(title = "Title", unit = ValueUnit.NONE, value = 3)
    }
}
