/*
 * Drag-to-reorder support for a LazyColumn: the state that follows the dragged row, the pointer
 * modifier that feeds it, and the list swap the callers use to reorder their own lists.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Returns a copy of the list with the items at [from] and [to] exchanged. */
fun <T> List<T>.swap(from: Int, to: Int): List<T> {
    // Returns the same list, not a copy, when the indices match or either is out of range; swap(0,
    // 2) on [a, b, c] gives [c, b, a].
    if (from == to || from !in indices || to !in indices) return this
    val result = toMutableList()
    result[from] = this[to]
    result[to] = this[from]
    return result
}

/**
 * Built once per composition without keys, so later lazyListState or onMove values passed in are
 * not picked up.
 */
@Composable
fun rememberDragDropListState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit
): DragDropListState = remember { DragDropListState(lazyListState, onMove) }

class DragDropListState(
    val lazyListState: LazyListState,
    private val onMove: (Int, Int) -> Unit
) {
    /**
     * Total vertical movement in pixels since the drag began, positive downwards.
     */
    private var draggedDistance by mutableStateOf(0f)
    /**
     * The row's layout info captured at drag start; its offset stays the starting position even
     * after the row has moved.
     */
    private var initiallyDraggedElement by mutableStateOf<LazyListItemInfo?>(null)

    /** Index of the row under the finger; null while nothing is dragged. */
    var currentIndexOfDraggedListItem by mutableStateOf<Int?>(null)
        private set

    /**
     * Null when the dragged row is not among the visible items, which makes elementDisplacement
     * null and makes onDrag return early.
     */
    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedListItem?.let { index ->
            lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        }

    /** How far the dragged row is drawn away from its laid-out place. */
    val elementDisplacement: Float?
        get() = currentElement?.let { item ->
            (initiallyDraggedElement?.offset ?: 0f).toFloat() + draggedDistance - item.offset
        }

    /**
     * Picks the visible row whose span, both ends inclusive, holds the touch y; a touch on no row
     * sets nothing.
     */
    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> offset.y.toInt() in item.offset..(item.offset + item.size) }
            ?.also {
                currentIndexOfDraggedListItem = it.index
                initiallyDraggedElement = it
            }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedListItem = null
        initiallyDraggedElement = null
    }

    fun onDrag(offset: Offset) {
        // Added before the null checks, so it keeps counting even when no move can happen.
        draggedDistance += offset.y
        val start = initiallyDraggedElement ?: return
        val current = currentElement ?: return
        val top = start.offset + draggedDistance
        val bottom = start.offset + start.size + draggedDistance
        // Worked example: a row starting at offset 100 with size 60, dragged 50 px, spans 150 to
        // 210 with a middle of 180; another visible row covering 170 to 230 becomes the target.
        val middle = top + (bottom - top) / 2
        val target = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            item.index != current.index && middle.toInt() in item.offset..(item.offset + item.size)
        } ?: return
        // onMove must reorder the caller's list. The index then follows the row to its new slot,
        // so the next move starts from there.
        onMove(current.index, target.index)
        currentIndexOfDraggedListItem = target.index
    }

    /** Distance to scroll when the dragged row passes the top or bottom edge of the list. */
    fun checkForOverScroll(): Float {
        // Positive while dragging down past the viewport end (bottom 820 with end 800 gives 20),
        // negative while dragging up past the start, and 0 otherwise.
        val start = initiallyDraggedElement ?: return 0f
        val top = start.offset + draggedDistance
        val bottom = start.offset + start.size + draggedDistance
        val viewportEnd = lazyListState.layoutInfo.viewportEndOffset
        val viewportStart = lazyListState.layoutInfo.viewportStartOffset
        return when {
            draggedDistance > 0 -> (bottom - viewportEnd).takeIf { it > 0 }
            draggedDistance < 0 -> (top - viewportStart).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}

/**
 * The Unit key keeps the gesture block running across recompositions, so it keeps the first scope,
 * state and callbacks it saw.
 */
fun Modifier.dragGestureHandler(
    scope: CoroutineScope,
    dragDropListState: DragDropListState,
    overScrollJob: MutableState<Job?>,
    haptic: HapticFeedback,
    onDragStopped: () -> Unit = {}
): Modifier = pointerInput(Unit) {
    detectDragGesturesAfterLongPress(
        onDragStart = { offset ->
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            dragDropListState.onDragStart(offset)
        },
        onDragEnd = {
            dragDropListState.onDragInterrupted()
            onDragStopped()
        },
        onDragCancel = { dragDropListState.onDragInterrupted() },
        onDrag = { change, offset ->
            change.consume()
            dragDropListState.onDrag(offset)
            if (overScrollJob.value?.isActive == true) return@detectDragGesturesAfterLongPress
            val overScroll = dragDropListState.checkForOverScroll()
            if (overScroll != 0f) {
                // Only one scroll runs at a time: an active job makes the drag return above. The
                // job lives in the shared MutableState, so callers can cancel it.
                overScrollJob.value = scope.launch { dragDropListState.lazyListState.scrollBy(overScroll) }
            } else {
                // Back inside the viewport, any pending scroll is cancelled.
                overScrollJob.value?.cancel()
            }
        }
    )
}
