/*
 * Shows a horizontal row of lane views, each bound to a SimpleLaneItem, and builds the layered
 * arrow drawable that one lane displays. Lane bindings are recycled through a queue: init fills
 * it, clearLanes puts removed rows back into it, and addLane takes from it before inflating new
 * ones. setLanes rebuilds the row only when the list differs from the stored copy, and
 * setLanesColor tints the current children.
 */
package com.brilabex.navi.views.laneassist

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.brilabex.navi.databinding.ItemSimpleLaneBinding
import com.brilabex.navi.utils.UiUtils
import java.util.ArrayDeque
import java.util.Queue

/**
 * A view that displays a row of lanes, each made of its arrows.
 */
class SimpleLaneAssistView : FrameLayout {

    private lateinit var content: LinearLayout
    private lateinit var inflater: LayoutInflater

    /**
     * Pool of detached lane bindings. INITIAL_ITEM_COUNT of them are inflated up front, so the
     * first rows need no inflation.
     */
    private lateinit var cachedBindings: Queue<ItemSimpleLaneBinding>
    private var laneItems: List<SimpleLaneItem>? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun addLane(laneItem: SimpleLaneItem) {
        var binding = cachedBindings.poll()
        if (binding == null) {
            binding = inflateChildView()
        }
        binding.laneItem = laneItem
        // Width 0 with weight 1 splits the row evenly, so three lanes each take a third of the
        // width.
        val layoutParams = LinearLayout.LayoutParams(binding.root.layoutParams)
        layoutParams.width = 0
        layoutParams.weight = 1f
        // Inserting at index 0 reverses the order: items A, B, C end up in the row as C, B, A.
        content.addView(binding.root, 0, layoutParams)
    }

    private fun inflateChildView(): ItemSimpleLaneBinding {
        return ItemSimpleLaneBinding.inflate(inflater, content, false)
    }

    private fun init(context: Context) {
        cachedBindings = ArrayDeque()
        inflater = LayoutInflater.from(context)
        content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }
        addView(content)

        for (i in 0 until INITIAL_ITEM_COUNT) {
            val binding = inflateChildView()
            cachedBindings.add(binding)
        }
    }

    fun clearLanes() {
        val childCount = content.childCount
        for (i in 0 until childCount) {
            // Always takes the first child, since each removal shifts the rest down; looping
            // childCount times empties the row.
            val v: View = content.getChildAt(0)
            content.removeViewAt(0)
            val binding = DataBindingUtil.getBinding<ItemSimpleLaneBinding>(v)
            if (binding != null) {
                // Rows that have no binding are dropped instead of reused.
                cachedBindings.offer(binding)
            }
        }
    }

    @Synchronized
    fun setLanes(laneItems: List<SimpleLaneItem>?) {
        when {
            laneItems == null -> {
                clearLanes()
                this.laneItems = null
            }
            // An equal list, compared element by element through the data classes, leaves the row
            // unchanged.
            laneItems != this.laneItems -> {
                clearLanes()
                laneItems.forEach {
                    addLane(it)
                }
                // Keeps a copy, so later changes to the caller's list cannot make the next
                // comparison match.
                this.laneItems = ArrayList(laneItems)
            }
        }
    }

    fun setLanesColor(@ColorInt color: Int) {
        synchronized(this) {
            val childCount = content.childCount
            for (i in 0 until childCount) {
                content.getChildAt(i).let {
                    if (it is ImageView) {
                        UiUtils.setTint(it, color)
                    }
                }
            }
        }
    }

    companion object {
        private const val INITIAL_ITEM_COUNT = 4
        private const val ALPHA_30 = 76 // 0.3f * 255
        private const val ALPHA_100 = 255 // 1.0f * 255

        /**
         * Returns null for no arrows and the lone drawable for one arrow. Otherwise it returns a
         * LayerDrawable that stacks every arrow with a non-zero resource, with selected arrows
         * fully opaque and the rest at ALPHA_30.
         */
        fun drawLane(context: Context, arrows: List<SimpleLaneItem.Arrow>?): Drawable? {
            return when {
                arrows.isNullOrEmpty() -> null
                arrows.size == 1 -> {
                    val arrow = arrows[0]
                    // Mutating gives this drawable its own state, so setting its alpha does not
                    // change other uses of the same resource.
                    val drawable = UiUtils.getVectorDrawable(context, arrow.directionDrawableRes)?.mutate()
                    drawable?.alpha = if (arrow.isSelected) ALPHA_100 else ALPHA_30
                    drawable
                }
                else -> {
                    val drawables = ArrayList<Drawable>()
                    arrows.forEach { arrow ->
                        if (arrow.directionDrawableRes != 0) {
                            UiUtils.getVectorDrawable(context, arrow.directionDrawableRes)?.mutate()?.apply {
                                alpha = if (arrow.isSelected) ALPHA_100 else ALPHA_30
                                drawables.add(this)
                            }
                        }
                    }
                    LayerDrawable(drawables.toTypedArray())
                }
            }
        }
    }
}
