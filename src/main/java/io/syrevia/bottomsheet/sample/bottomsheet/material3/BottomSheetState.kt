/*
 * State of a bottom sheet whose resting positions (anchors) are defined per value through a
 * BottomSheetValuesConfig: each value sits at an offset of the sheet's top edge, measured in pixels
 * from the top of the scaffold. The anchors are worked out again whenever the scaffold or the sheet
 * changes size. Moves by code (animateTo, snapTo) always go through; a drag settles on the nearest
 * anchor in its direction only if confirmValueChange accepts that value, else it returns to the
 * current one.
 */
package io.syrevia.bottomsheet.sample.bottomsheet.material3

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

/**
 * Collects the anchors of a sheet: `value at position`, where a position comes from [height]
 * (visible sheet height), [offset] (percent of the scaffold height from its top) or
 * [contentHeight] (the sheet shown at its own measured height).
 */
class BottomSheetValuesConfig<T> internal constructor(
    private val layoutHeight: Int,
    private val sheetHeight: Int,
    private val density: Density,
) {
    internal val anchors = LinkedHashMap<T, Float>()

    infix fun T.at(position: Float) {
        anchors[this] = position
    }

    @JvmName("atValue")
    fun at(value: T, position: Float) {
        anchors[value] = position
    }

    /** The sheet shows [px] pixels of its height. */
    fun height(px: Int): Float = (layoutHeight - px).toFloat().coerceIn(0f, layoutHeight.toFloat())

    /** The sheet shows [dp] of its height. */
    fun height(dp: Dp): Float = height(with(density) { dp.roundToPx() })

    /** The sheet's top edge sits [percent] percent of the scaffold height below its top. */
    fun offset(percent: Int): Float = layoutHeight * percent.coerceIn(0, 100) / 100f

    /** The sheet shows its whole measured height. */
    val contentHeight: Float
        get() = height(sheetHeight)
}

@Stable
class BottomSheetState<T> internal constructor(
    initialValue: T,
    internal val defineValues: BottomSheetValuesConfig<T>.() -> Unit,
    internal val confirmValueChange: (T) -> Boolean,
) {
    /** The value the sheet rests at, or last settled at. */
    var currentValue: T by mutableStateOf(initialValue)
        private set

    /** The value the sheet moves to; equal to currentValue when it rests. */
    var targetValue: T by mutableStateOf(initialValue)
        private set

    private var offsetState = mutableFloatStateOf(Float.NaN)

    /** The sheet's top edge in pixels from the top of the scaffold; NaN before the first layout. */
    val offset: Float
        get() = offsetState.floatValue

    internal var anchors: Map<T, Float> by mutableStateOf(emptyMap())
        private set

    private val mutex = MutatorMutex()

    /** Whether the sheet shows any part of itself. */
    val isVisible: Boolean
        get() = !offset.isNaN() && anchors.isNotEmpty() && offset < (anchors.values.maxOrNull() ?: 0f)

    internal fun updateAnchors(layoutHeight: Int, sheetHeight: Int, density: Density) {
        val config = BottomSheetValuesConfig<T>(layoutHeight, sheetHeight, density).apply(defineValues)
        val newAnchors: Map<T, Float> = config.anchors.toMap()
        if (newAnchors == anchors) return
        anchors = newAnchors
        // A sheet at rest follows its anchor to the new place.
        if (currentValue == targetValue) {
            newAnchors[currentValue]?.let { offsetState.floatValue = it }
        } else if (offset.isNaN()) {
            newAnchors[targetValue]?.let { offsetState.floatValue = it }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun animateTo(targetValue: T, animationSpec: AnimationSpec<Float> = BottomSheetDefaults.AnimationSpec) {
        val target = anchors[targetValue]
        if (target == null || offset.isNaN()) {
            // Not laid out yet: the sheet takes this value when its anchors are known.
            currentValue = targetValue
            this.targetValue = targetValue
            return
        }
        mutex.mutate(MutatePriority.Default) {
            this.targetValue = targetValue
            try {
                animate(offset, target, animationSpec = animationSpec) { value, _ ->
                    offsetState.floatValue = value
                }
            } finally {
                val settled = anchors.entries.firstOrNull { it.value == offset }?.key
                if (settled != null) currentValue = settled
                this.targetValue = currentValue
            }
        }
    }

    suspend fun snapTo(targetValue: T) {
        mutex.mutate(MutatePriority.Default) {
            anchors[targetValue]?.let { offsetState.floatValue = it }
            currentValue = targetValue
            this.targetValue = targetValue
        }
    }

    /** Moves the sheet by a drag delta, kept between the highest and lowest anchors. */
    internal fun dispatchRawDelta(delta: Float) {
        if (offset.isNaN() || anchors.isEmpty()) return
        val min = anchors.values.min()
        val max = anchors.values.max()
        offsetState.floatValue = (offset + delta).coerceIn(min, max)
    }

    /** After a drag: the next anchor in the fling's direction, else the nearest one. */
    internal suspend fun settle(velocity: Float) {
        if (offset.isNaN() || anchors.isEmpty()) return
        val position = offset
        val candidates = when {
            velocity > VELOCITY_THRESHOLD -> anchors.filter { it.value >= position }
            velocity < -VELOCITY_THRESHOLD -> anchors.filter { it.value <= position }
            else -> anchors
        }.ifEmpty { anchors }
        val nearest = candidates.minByOrNull { abs(it.value - position) }!!.key
        animateTo(if (nearest == currentValue || confirmValueChange(nearest)) nearest else currentValue)
    }

    private companion object {
        const val VELOCITY_THRESHOLD = 500f
    }
}

@Composable
fun <T> rememberBottomSheetState(
    initialValue: T,
    defineValues: BottomSheetValuesConfig<T>.() -> Unit,
    confirmValueChange: (T) -> Boolean = { true },
): BottomSheetState<T> {
    val currentConfirm by rememberUpdatedState(confirmValueChange)
    val currentDefine by rememberUpdatedState(defineValues)
    return remember {
        BottomSheetState(initialValue, { currentDefine(this) }, { currentConfirm(it) })
    }
}
