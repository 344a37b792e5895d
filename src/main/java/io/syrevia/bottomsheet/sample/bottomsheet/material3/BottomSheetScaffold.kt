/*
 * A scaffold with a bottom sheet that rests at the anchors of its BottomSheetState. The content
 * fills the scaffold and gets the visible sheet height as bottom padding; the sheet is drawn over
 * it, its top edge at the state's offset, and can be dragged between its anchors.
 */
package io.syrevia.bottomsheet.sample.bottomsheet.material3

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Only wraps the sheet state; the scaffold reads its anchors, offset and drag handling from
 * sheetState.
 */
@Stable
class BottomSheetScaffoldState<T> internal constructor(
    val sheetState: BottomSheetState<T>,
)

/**
 * Remembered with bottomSheetState as key: the same state object gives back the same wrapper on
 * each recomposition, and a different one builds a new wrapper.
 */
@Composable
fun <T> rememberBottomSheetScaffoldState(
    bottomSheetState: BottomSheetState<T>,
): BottomSheetScaffoldState<T> = remember(bottomSheetState) {
    BottomSheetScaffoldState(bottomSheetState)
}

/**
 * Moves the sheet to [value] unless it already rests there.
 */
suspend fun <T> BottomSheetScaffoldState<T>.toggleBottomSheet(value: T) {
    // Also true while the sheet is still moving toward value (targetValue equal, currentValue
    // not), so animateTo runs again from the present offset; only a sheet whose two values both
    // equal value is left alone.
    if (sheetState.currentValue != value || sheetState.targetValue != value) {
        sheetState.animateTo(value)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> BottomSheetScaffold(
    scaffoldState: BottomSheetScaffoldState<T>,
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetContainerColor: Color = BottomSheetDefaults.ContainerColor,
    sheetDragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable (PaddingValues) -> Unit,
) {
    val sheetState = scaffoldState.sheetState
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Stays 0 until onSizeChanged reports the Surface's measured height, so the first anchors take
    // contentHeight as the full layout height, which shows nothing; once the sheet is measured,
    // the effect below works the anchors out again.
    var sheetHeight by remember { mutableIntStateOf(0) }

    BoxWithConstraints(modifier = modifier.fillMaxSize().background(containerColor)) {
        val layoutHeight = constraints.maxHeight
        // Runs again on any change of the three inputs; updateAnchors returns early when the new
        // map equals the old one, so a rerun with the same positions leaves the sheet where it is.
        LaunchedEffect(layoutHeight, sheetHeight, density) {
            sheetState.updateAnchors(layoutHeight, sheetHeight, density)
        }
        val offset = sheetState.offset
        // Example: layoutHeight 2000 and offset 1400 give 600 px of bottom padding; a NaN offset
        // gives 0, and an offset below the layout bottom is clamped to 0.
        val visibleHeight = if (offset.isNaN()) 0f else (layoutHeight - offset).coerceAtLeast(0f)
        content(PaddingValues(bottom = with(density) { visibleHeight.toDp() }))

        // A downward drag gives a positive delta, which raises the offset; dispatchRawDelta keeps
        // the result between the smallest and largest anchor.
        val dragState = rememberDraggableState { delta -> sheetState.dispatchRawDelta(delta) }
        // Before the first anchors (NaN offset) the sheet sits at layoutHeight, just below the
        // visible area, yet it is still measured, so onSizeChanged can feed sheetHeight.
        Surface(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .widthIn(max = sheetMaxWidth)
                .fillMaxWidth()
                .offset { IntOffset(0, if (offset.isNaN()) layoutHeight else offset.roundToInt()) }
                .onSizeChanged { sheetHeight = it.height }
                .draggable(
                    state = dragState,
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity -> scope.launch { sheetState.settle(velocity) } },
                ),
            shape = BottomSheetDefaults.ExpandedShape,
            color = sheetContainerColor,
        ) {
            Column(Modifier.fillMaxWidth()) {
                // With a null handle the sheet content starts right at the sheet's top edge.
                if (sheetDragHandle != null) {
                    Column(Modifier.align(Alignment.CenterHorizontally)) { sheetDragHandle() }
                }
                sheetContent()
            }
        }
    }
}
