/*
 * Wraps any content in a row that the user drags left to uncover a fixed 60 dp delete button on an
 * error-coloured backdrop. An AnchoredDraggableState with two anchors drives the horizontal offset
 * of the content layer, and the button layer sits underneath at the end edge. Tapping the button
 * animates the row back to rest and hands the item to onDelete.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> SwipeToDelete(
    modifier: Modifier = Modifier,
    item: T,
    onDelete: (T) -> Unit,
    durationMillis: Int = 500,
    content: @Composable (T) -> Unit
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Worked out from the current density, so at density 3 the button is 180 px wide and the open
    // anchor sits at -180.
    val deleteButtonWidth = with(density) { 60.dp.toPx() }
    // Resting position and the position that reveals the delete button
    val anchors = remember(deleteButtonWidth) {
        // Keyed on the button width, so these pixel values follow density changes.
        DraggableAnchors {
            SessionDeleteAction.Start at 0f
            SessionDeleteAction.End at -deleteButtonWidth
        }
    }
    // On release the row settles to the nearer side of the halfway point. With a 180 px gap,
    // letting go at -100 px snaps open and letting go at -80 px snaps shut. A fling faster than 1
    // dp per second, converted to pixels, overrides the distance rule.
    val position = remember {
        AnchoredDraggableState(
            initialValue = SessionDeleteAction.Start,
            anchors = anchors,
            positionalThreshold = { 0.5f * it },
            velocityThreshold = { with(density) { 1.dp.toPx() } },
            snapAnimationSpec = tween(durationMillis = durationMillis),
            decayAnimationSpec = exponentialDecay()
        )
    }

    // Re-runs only when deleteButtonWidth changes, and pushes the anchors into the state.
    LaunchedEffect(key1 = deleteButtonWidth) {
        position.updateAnchors(anchors)
    }

    // Paints the whole row in the error colour and is never narrower than the button, so the
    // button always fits.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .requiredWidthIn(min = 60.dp)
            .background(MaterialTheme.colors.error),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(60.dp),
            contentAlignment = Alignment.Center
        ) {
            // launch returns at once, so onDelete runs while the content is still sliding back to
            // rest.
            IconButton(
                modifier = Modifier.size(60.dp),
                onClick = {
                    scope.launch {
                        position.animateTo(SessionDeleteAction.Start)
                    }
                    onDelete(item)
                },
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent
                )
            ) {
                swipeDeleteIconLambda()
            }
        }

        // This content layer is drawn over the button. Its opaque background hides the red
        // backdrop until the offset moves it left.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(position.requireOffset().roundToInt(), 0) }
                .background(MaterialTheme.colors.background)
                .anchoredDraggable(position, Orientation.Horizontal),
            contentAlignment = Alignment.TopStart
        ) {
            content(item)
        }
    }

}

@Composable
@Preview(showBackground = true, showSystemUi = true, device = "id:pixel_7_pro", uiMode = 17)
fun PreviewSwipeToDelete() {
    // The item is an empty string and the callback does nothing, so tapping delete in the preview
    // only triggers the slide-back.
    SwipeToDelete(
        item = "",
        onDelete = NoOpStringCallback,
        content = { swipeHintTextLambda() },
    )
}

@Composable
private fun swipeDeleteIconLambda() {
    // With no content description, screen readers get no label for this icon.
    Icon(
        Icons.Outlined.Delete,
        contentDescription = null,
        modifier = Modifier.size(25.dp),
        tint = MaterialTheme.colors.onError
    )
}

@Composable
private fun swipeHintTextLambda() {
    Box(modifier = Modifier.fillMaxSize()) {
        // Kept to one line, and overflow is left visible rather than cut or ellipsised.
        Text(
            "Swipe left for delete",
            modifier = Modifier.animateContentSize(),
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground),
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Visible,
        )
    }
}
