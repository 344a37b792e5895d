/*
 * Shows a vertical, wrap-around carousel of up to five menu items centered on the highlighted
 * entry, and animates a one-step shift when the highlight moves to the previous or next item.
 * rebuildItems inflates one view per visible slot, styles it from the Theme by slot level and
 * requests a layout. onMeasure then positions the items once their heights are known and runs any
 * pending animation start. animateSelection builds move, add and remove transitions and adds the
 * entering view, then leaves the ValueAnimator to the next measure. On the animation's last frame
 * everything is rebuilt from highlightedIndex, so viewHolders, visibleCount and the attached views
 * must always change together.
 */
package com.veldanix.bikeapp.ui.customviews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.children
import com.veldanix.R
import kotlin.math.abs
import kotlin.math.max

/**
 * delegate receives taps with the tapped item and its slot offset from the middle; theme supplies
 * text sizes and per-level styling.
 */
class RcmMenuView(
    context: Context,
    private val delegate: ItemClickListener,
    val theme: Theme
) : FrameLayout(context) {
    /**
     * Assigning replaces all item views without animation; highlightedIndex is left as it is.
     */
    var menuItems = listOf<ContextMenuItem>()
        set(value) {
            field = value
            rebuildItems()
        }
    private var highlightedIndex: Int? = null
    /**
     * Setting this jumps straight to the item by rebuilding, with no animation.
     */
    var highlightedItemIndex: Int?
        get() = highlightedIndex
        set(value) {
            highlightedIndex = value
            rebuildItems()
        }
    var highlightedItem: ContextMenuItem?
        get() = highlightedIndex?.let { menuItems.getOrNull(it) }
        set(value) {
            // indexOf picks the first match, so with duplicate items the earliest one is
            // highlighted.
            highlightedIndex = menuItems.indexOf(value)
            rebuildItems()
        }

    /**
     * Must equal the length of the four slot lists below, which are all indexed by slot.
     */
    private val maxVisible = 5
    /**
     * 0 when empty, 1 for one item, otherwise the item count rounded up to odd and capped at 5.
     */
    private var visibleCount = 0
    /**
     * Slot order is middle, above, below, far above, far below, so any first visibleCount entries
     * form a symmetric window.
     */
    private val slotOffsets = listOf(0, -1, 1, -2, 2)
    private val slotLevels = listOf(0, 1, 1, 2, 2)
    private val horizontalMargins = listOf(0, 0, 0, 0, 0).map { it.dpToPx() }
    /**
     * Pixel offsets of each slot's center from the view's center, negative upward; e.g. 78dp at
     * density 2.75 gives 214.5, truncated to 214 px.
     */
    private val verticalOffsets = listOf(0, -78, 78, -130, 130).map { it.dpToPx() }
    /**
     * Set by rebuildItems so the next onMeasure positions the fresh views; cleared by layoutItems.
     */
    private var layoutPending = false
    /**
     * Animation start deferred until the next onMeasure, when newly added views have heights; run
     * once, then cleared.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * The most recently started shift animation; ended early when another shift begins.
     */
    private var runningAnimator: ValueAnimator? = null

    /**
     * viewHolders[i] is the view in, or heading to, slot i; click handling reads the slot from
     * this order.
     */
    private var viewHolders = listOf<ItemViewHolder>()

    /**
     * Icons are cached per item and level, so each level reuses its own Drawable for an item
     * across rebuilds.
     */
    private val drawableCache = mutableMapOf<Pair<ContextMenuItem, Int>, Drawable>()

    /**
     * itemTheme is called with level 0 for the middle slot, 1 for its neighbours and 2 for the
     * outer slots.
     */
    data class Theme(
        val subtitleTextSize: Int,
        val titleTextSize: Int,
        val itemTheme: (level: Int, item: ContextMenuItem) -> ItemTheme,
    )

    /**
     * scale applies to the whole item view, titleScale and subtitleScale additionally to the text
     * views, backgroundAlpha to the background image only.
     */
    data class ItemTheme(
        @ColorRes val titleColorRes: Int,
        @ColorRes val subtitleColorRes: Int,
        @ColorRes val iconColorRes: Int,
        @ColorRes val backgroundColorRes: Int,
        @DrawableRes val backgroundDrawableRes: Int,
        val backgroundAlpha: Float,
        val scale: Float,
        val titleScale: Float,
        val subtitleScale: Float,
    )

    interface ItemClickListener {
        // middleDelta is the tapped slot's offset from the middle: 0 for the highlighted item, -1
        // for the one above. The default does nothing.
        fun onItemClick(item: ContextMenuItem, middleDelta: Int) {}
    }

    private class ItemViewHolder(val item: ContextMenuItem, val itemView: ViewGroup) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.textView_title)!!
        val subtitleView: TextView = itemView.findViewById<TextView>(R.id.textView_subtitle)!!
        val iconView: ImageView = itemView.findViewById<ImageView>(R.id.imageView_icon)!!
        val backgroundView: ImageView = itemView.findViewById<ImageView>(R.id.imageView_background)!!
    }

    fun highlightPreviousItem() {
        // Index 0 wraps to the last item; a missing highlight becomes 0.
        highlightedIndex = highlightedIndex?.let { idx ->
            if (idx - 1 < 0) menuItems.size - 1 else idx - 1
        } ?: 0

        val title = highlightedItem?.title
        Log.d("RcmMenuView", "highlightPreviousItem -> highlightedItemIndex=$highlightedIndex, highlightedItemTitle=$title")
        // Direction 1 shifts every item one slot down: a new item enters at the top and the bottom
        // one leaves.
        animateSelection(1)
    }

    fun highlightNextItem() {
        // Wraps by modulo, e.g. the last of 6 items goes to (5 + 1) % 6 = 0.
        highlightedIndex = highlightedIndex?.let { idx ->
            (idx + 1) % menuItems.size
        } ?: 0
        val title = highlightedItem?.title
        Log.d("RcmMenuView", "highlightNextItem -> highlightedItemIndex=$highlightedIndex, highlightedItemTitle=$title")
        // Direction -1 shifts items up: the new item enters at the bottom and the top one leaves.
        animateSelection(-1)
    }

    private fun inflateItemView(): ViewGroup {
        // Inflated without a parent, so layout params come only from addView.
        return LayoutInflater.from(context).inflate(R.layout.rcm_menu_item, null) as ViewGroup
    }

    /**
     * E.g. 4 items, highlight 0, slot 3 (offset -2) gives 4 - 2 = 2; highlight 3, slot 4 (offset
     * 2) gives 5 % 4 = 1.
     */
    private fun wrapItemIndex(slotIndex: Int): Int {
        val base = highlightedIndex ?: 0
        val raw = base + slotOffsets[slotIndex]
        return if (raw < 0) menuItems.size + raw else raw % menuItems.size
    }

    private fun loadIconDrawable(item: ContextMenuItem, level: Int): Drawable? {
        // Without an icon resource null is returned and the icon view shows nothing.
        val resId = item.iconResId ?: return null
        return drawableCache[item to level]
            ?: context.getDrawable(resId)?.also { drawableCache[item to level] = it }
    }

    /**
     * Called again whenever an item changes level, so colors follow the slot during animations
     * too.
     */
    private fun applyColors(viewHolder: ItemViewHolder, level: Int) {
        val levelTheme = theme.itemTheme(level, viewHolder.item)
        viewHolder.itemView.setBackgroundColor(viewHolder.itemView.context.getColor(levelTheme.backgroundColorRes))
        viewHolder.titleView.setTextColor(viewHolder.itemView.context.getColor(levelTheme.titleColorRes))
        viewHolder.subtitleView.setTextColor(viewHolder.itemView.context.getColor(levelTheme.subtitleColorRes))
        viewHolder.iconView.setImageDrawable(loadIconDrawable(viewHolder.item, level))
        // SRC_ATOP tints only the icon's opaque pixels.
        viewHolder.iconView.setColorFilter(
            viewHolder.itemView.context.getColor(levelTheme.iconColorRes),
            PorterDuff.Mode.SRC_ATOP
        )
        viewHolder.backgroundView.setImageDrawable(
            context.getDrawable(levelTheme.backgroundDrawableRes)
        )
        viewHolder.backgroundView.alpha = levelTheme.backgroundAlpha
    }

    /**
     * animateTransitions interpolates the same ItemTheme scale fields, so both must read the same
     * values.
     */
    private fun applyScale(viewHolder: ItemViewHolder, level: Int) {
        val levelTheme = theme.itemTheme(level, viewHolder.item)

        viewHolder.itemView.scaleX = levelTheme.scale
        viewHolder.itemView.scaleY = levelTheme.scale

        viewHolder.titleView.setPixelTextSize(theme.titleTextSize)
        viewHolder.titleView.scaleX = levelTheme.titleScale
        viewHolder.titleView.scaleY = levelTheme.titleScale

        viewHolder.subtitleView.setPixelTextSize(theme.subtitleTextSize)
        viewHolder.subtitleView.scaleX = levelTheme.subtitleScale
        viewHolder.subtitleView.scaleY = levelTheme.subtitleScale
    }

    private fun bindItem(viewHolder: ItemViewHolder, item: ContextMenuItem) {
        viewHolder.titleView.text = item.title
        viewHolder.subtitleView.text = item.subtitle
        // GONE rather than INVISIBLE, so the item measures shorter; positioning therefore relies
        // on measured heights.
        viewHolder.subtitleView.visibility =
            if (item.subtitle.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Top margin = half the view height + slot offset - half the item height, e.g. 300 - 156 - 50
     * = 94 px for a 600 px view and a 100 px item.
     */
    private fun layoutItems() {
        layoutPending = false

        viewHolders.forEachIndexed { i, viewHolder ->
            val dx = horizontalMargins[i]
            val centerY = measuredHeight / 2f
            val dy = centerY + verticalOffsets[i] - viewHolder.itemView.measuredHeight / 2
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(dx, dy.toInt(), dx, 0); gravity = Gravity.TOP }

            viewHolder.itemView.layoutParams = params
        }
    }

    private fun animateSelection(direction: Int) {
        // Nothing is built, so there is nothing to animate.
        if (visibleCount == 0) return
        // A shift still in progress jumps to its end, whose final frame rebuilds for the current
        // highlight.
        runningAnimator?.let {
            if (it.isRunning) {
                it.end()
                return
            }
        }

        val transitions = buildTransitions(direction)
        Log.d("RcmMenuView", "computed transitions: \n  ${transitions.joinToString("  \n") { it.toString() }}")
        // Assigned before the animation runs, so taps during it already report target slots.
        viewHolders = transitions.filter { !it.isRemoved }.sortedBy { it.toIndex }.map { it.viewHolder }

        for (added in transitions.filter { it.isAdded }) {
            attachClickListener(added.viewHolder)
            applyScale(added.viewHolder, slotLevels[added.toIndex])
            applyColors(added.viewHolder, slotLevels[added.toIndex])
            bindItem(added.viewHolder, added.viewHolder.item)
            // Added at the back of the drawing order and hidden until the animation fades it in.
            added.viewHolder.itemView.visibility = INVISIBLE
            addView(added.viewHolder.itemView, 0, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        // The item leaving the middle takes its new colors at once; the others change at the
        // halfway reorder.
        for (current in transitions.filter { it.fromIndex == 0 }) {
            applyColors(current.viewHolder, slotLevels[current.toIndex])
        }

        pendingAction = {
            // kick off animation to move items into their correct positions
            val updatedTransitions = transitions.map {
                // Recomputed here because in buildTransitions the new view was unmeasured and its
                // height read 0.
                if (it.isAdded) {
                    // colors and visibility are applied,
                    // ViewHolder has its correct measured
                    // dimensions; use them to set initial margins
                    it.viewHolder.createAddedTransition(it.toIndex)
                } else it
            }
            updatedTransitions.animateTransitions(300, direction)
        }

        // measure/layout items so subtitles have heights etc.
        // onMeasure callback will then trigger above action
        requestLayout()
    }

    /**
     * Runs one pass from each transition's start values to its end values, then rebuilds on the
     * last frame so the final state matches rebuildItems.
     */
    private fun List<ViewTransitionData>.animateTransitions(duration: Long, direction: Int) {
        // Local to this run, so the reorder happens once per animation.
        var reordered = false
        val transitionDataList = this
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { animation ->
                val forwardProgress = animation.animatedValue as Float
                val isFinal = forwardProgress == 1F

                // ease-in (backwardProgress) and ease-out (mixedProgress) curves
                val backwardProgress = forwardProgress * forwardProgress
                // Ease-out 2p - p²: at p = 0.5 ease-in gives 0.25 and ease-out 0.75.
                val mixedProgress = -backwardProgress + (2 * forwardProgress)
                // After halfway, views are re-attached in target order so the new middle item
                // draws on top.
                if (!reordered && forwardProgress > 0.5F) {
                    reorderViews(transitionDataList)
                    reordered = true
                }

                for (item in transitionDataList) {
                    // With direction 1, the item above (slotOffset = -1) heading to the middle eases
                    // in; the middle item and the one below (slotOffset = 1), moving outward, ease out.
                    val slotOffset = slotOffsets[item.fromIndex]
                    // added and removed items progress linearly, moved ones depend on their slot side and the direction
                    val progress = when {
                        item.isRemoved || item.isAdded -> forwardProgress
                        (slotOffset == 0) || (if (slotOffset < 0) direction <= 0 else direction >= 0) -> mixedProgress
                        else -> backwardProgress
                    }

                    val currentMargin = interpolateInt(item.horizontalMargin, progress)
                    val newTopMargin = interpolateFloat(item.topOffset, progress).toInt()
                    val newScale = interpolateFloat(item.scale, progress)
                    val newTitleScale = interpolateFloat(item.titleScale, progress)
                    val newSubtitleScale = interpolateFloat(item.subtitleScale, progress)
                    val newBackgroundAlpha = interpolateFloat(item.backgroundAlpha, progress)
                    val current = item.viewHolder
                    // Every item view holds FrameLayout params from addView or layoutItems, so the
                    // cast holds.
                    val oldTopMargin = (current.itemView.layoutParams as LayoutParams).topMargin

                    // Properties are written only after moving a full step (1 px, 0.005 scale,
                    // 0.05 alpha) or on the final frame, limiting relayouts from replaced params.
                    updateIntIfChanged(isFinal, oldTopMargin, newTopMargin, 1) {
                        current.itemView.layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            .apply { setMargins(currentMargin, newTopMargin, currentMargin, 0); gravity = Gravity.TOP }
                    }
                    updateFloatIfChanged(isFinal, current.itemView.scaleX, newScale, 0.005f) {
                        current.itemView.scaleX = newScale
                        current.itemView.scaleY = newScale
                    }
                    updateFloatIfChanged(isFinal, current.titleView.scaleX, newTitleScale, 0.005f) {
                        current.titleView.scaleX = newTitleScale
                        current.titleView.scaleY = newTitleScale
                    }
                    updateFloatIfChanged(isFinal, current.subtitleView.scaleX, newSubtitleScale, 0.005f) {
                        current.subtitleView.scaleX = newSubtitleScale
                        current.subtitleView.scaleY = newSubtitleScale
                    }
                    updateFloatIfChanged(isFinal, current.backgroundView.alpha, newBackgroundAlpha, 0.05f) {
                        current.backgroundView.alpha = newBackgroundAlpha
                    }

                    if (item.isRemoved) {
                        // Fades to 0 by half-way, then is removed after 70 percent; the contains
                        // check prevents removing it twice.
                        if (progress > 0.7f) {
                            if (children.contains(current.itemView)) removeView(current.itemView)
                        } else {
                            val newAlpha = max(0f, 1f - 2f * progress)  // fully faded out at 1/2 of animation
                            updateFloatIfChanged(isFinal, current.itemView.alpha, newAlpha, 0.05f) {
                                current.itemView.alpha = newAlpha
                            }
                        }
                    } else if (item.isAdded && progress > 0.3f) {
                        current.itemView.visibility = VISIBLE
                        updateFloatIfChanged(isFinal, current.itemView.alpha, progress, 0.05f) {
                            current.itemView.alpha = progress
                        }
                    }
                }
                if (isFinal) {
                    // Replaces every animated view, including a removed one still attached, with
                    // fresh views for the current highlight.
                    rebuildItems()
                }
            }
        }
        runningAnimator = animator
        animator.start()
    }

    /**
     * The final frame always writes, so the last frame lands on the exact end value.
     */
    private inline fun updateFloatIfChanged(isFinal: Boolean, old: Float, new: Float, step: Float, updateValue: () -> Unit) {
        if (isFinal || abs(new - old) >= step) updateValue()
    }

    private inline fun updateIntIfChanged(isFinal: Boolean, old: Int, new: Int, step: Int, updateValue: () -> Unit) {
        if (isFinal || abs(new - old) >= step) updateValue()
    }

    /**
     * The slot is read at tap time, so a moved view reports its current slot and a view no longer
     * listed ignores taps.
     */
    private fun attachClickListener(viewHolder: ItemViewHolder) {
        viewHolder.itemView.setOnClickListener {
            val i = viewHolders.indexOf(viewHolder)
            if (i != -1) {
                delegate.onItemClick(viewHolder.item, slotOffsets[i])
            }
        }
    }

    /**
     * With five slots, direction 1 adds at slot 3 and removes slot 4, direction -1 the reverse;
     * with three slots the pair is 1 and 2; with one, slot 0 is both added and removed.
     */
    private fun buildTransitions(direction: Int): List<ViewTransitionData> {
        val addedIndex = if (direction > 0 && visibleCount != 1) visibleCount - 2 else visibleCount - 1
        val removedIndex = if (direction > 0 || visibleCount == 1) visibleCount - 1 else visibleCount - 2
        // highlightedIndex is already stepped, so this picks the item for the entering slot after
        // the move.
        val newViewHolder = ItemViewHolder(menuItems[wrapItemIndex(addedIndex)], inflateItemView())
        val added = newViewHolder.createAddedTransition(addedIndex)
        val removed = viewHolders[removedIndex].createRemovedTransition(removedIndex)

        val moved = viewHolders.withIndex()
            .filter { it.index != removedIndex }
            .map {
                val currentIndex = it.index
                val slotOffset = slotOffsets[currentIndex]
                // Each view moves one offset further, e.g. direction 1: slot 1 (offset -1) goes to
                // slot 0 and slot 0 to slot 2; for directions 1 and -1 the only view without a
                // target slot is the removed one.
                val newIndex = slotOffsets.indexOf(slotOffset + direction)
                it.value.createMoveTransition(currentIndex, newIndex)
            }

        return moved + added + removed
    }

    /**
     * Each list holds [start, end] from the source and target levels and the view's current
     * measured height.
     */
    private fun ItemViewHolder.createMoveTransition(from: Int, to: Int): ViewTransitionData {
        val viewHeight = itemView.measuredHeight
        val centerY = measuredHeight / 2f
        val currentTheme = theme.itemTheme(slotLevels[from], item)
        val newTheme = theme.itemTheme(slotLevels[to], item)
        val topOffset = listOf(
            centerY + verticalOffsets[from] - viewHeight / 2f,
            centerY + verticalOffsets[to] - viewHeight / 2f
        )
        val horizontalMargin = listOf(
            horizontalMargins[from],
            horizontalMargins[to],
        )
        val scale = listOf(
            currentTheme.scale,
            newTheme.scale
        )
        val titleScale = listOf(
            currentTheme.titleScale,
            newTheme.titleScale
        )
        val subtitleScale = listOf(
            currentTheme.subtitleScale,
            newTheme.subtitleScale
        )
        val backgroundAlpha = listOf(
            currentTheme.backgroundAlpha,
            newTheme.backgroundAlpha
        )

        return ViewTransitionData(
            viewHolder = this, 
            fromIndex = from,
            toIndex = to,
            isAdded = false,
            isRemoved = false,
            topOffset = topOffset,
            horizontalMargin = horizontalMargin,
            scale = scale,
            titleScale = titleScale,
            subtitleScale = subtitleScale,
            backgroundAlpha = backgroundAlpha
        )
    }

    /**
     * Start equals end, so the entering view stays at its slot and only its visibility and alpha
     * change.
     */
    private fun ItemViewHolder.createAddedTransition(index: Int): ViewTransitionData {
        val viewHeight = itemView.measuredHeight
        val centerY = measuredHeight / 2f
        val newTheme = theme.itemTheme(slotLevels[index], item)
        val topOffset = listOf(
            centerY + verticalOffsets[index] - viewHeight / 2f,
            centerY + verticalOffsets[index] - viewHeight / 2f
        )
        val horizontalMargin = listOf(
            horizontalMargins[index],
            horizontalMargins[index],
        )
        val scale = listOf(
            newTheme.scale,
            newTheme.scale
        )
        val titleScale = listOf(
            newTheme.titleScale,
            newTheme.titleScale
        )
        val subtitleScale = listOf(
            newTheme.subtitleScale,
            newTheme.subtitleScale
        )
        val backgroundAlpha = listOf(
            newTheme.backgroundAlpha,
            newTheme.backgroundAlpha
        )

        return ViewTransitionData(
            viewHolder = this,
            fromIndex = index,
            toIndex = index,
            isAdded = true,
            isRemoved = false,
            topOffset = topOffset,
            horizontalMargin = horizontalMargin,
            scale = scale,
            titleScale = titleScale,
            subtitleScale = subtitleScale,
            backgroundAlpha = backgroundAlpha
        )
    }

    private fun ItemViewHolder.createRemovedTransition(index: Int): ViewTransitionData {
        val viewHeight = itemView.measuredHeight
        val centerY = measuredHeight / 2f
        // From here on theme is the level's ItemTheme, not the view's Theme.
        val theme = theme.itemTheme(slotLevels[index], item)
        val topOffset = listOf(
            centerY + verticalOffsets[index] - viewHeight / 2f,
            centerY + verticalOffsets[index] - viewHeight / 2f
        )
        val horizontalMargin = listOf(
            horizontalMargins[index],
            horizontalMargins[index],
        )
        val scale = listOf(
            theme.scale,
            theme.scale
        )
        val titleScale = listOf(
            theme.titleScale,
            theme.titleScale
        )
        val subtitleScale = listOf(
            theme.subtitleScale,
            theme.subtitleScale
        )
        val backgroundAlpha = listOf(
            theme.backgroundAlpha,
            theme.backgroundAlpha
        )

        return ViewTransitionData(
            viewHolder = this, 
            fromIndex = index,
            toIndex = index,
            isAdded = false,
            isRemoved = true,
            topOffset = topOffset,
            horizontalMargin = horizontalMargin,
            scale = scale,
            titleScale = titleScale,
            subtitleScale = subtitleScale,
            backgroundAlpha = backgroundAlpha
        )
    }

    /**
     * For added and removed entries fromIndex equals toIndex; each list holds the start value
     * first and the end value last.
     */
    private data class ViewTransitionData(
        val viewHolder: ItemViewHolder,
        val fromIndex: Int,
        val toIndex: Int,
        val isAdded: Boolean,
        val isRemoved: Boolean,
        val topOffset: List<Float>,
        val horizontalMargin: List<Int>,
        val scale: List<Float>,
        val titleScale: List<Float>,
        val subtitleScale: List<Float>,
        val backgroundAlpha: List<Float>
    )

    /**
     * E.g. 1.0 to 0.8 at progress 0.5 gives 0.9.
     */
    private fun lerp(start: Float, end: Float, progress: Float): Float {
        return start + (end - start) * progress
    }

    private fun interpolateFloat(values: List<Float>, progress: Float): Float {
        return lerp(values.first(), values.last(), progress)
    }

    /**
     * Truncates toward zero, e.g. 10 to 3 at 0.5 gives 6.5, so 6.
     */
    private fun interpolateInt(values: List<Int>, progress: Float): Int {
        return interpolateFloat(values.map { it.toFloat() }, progress).toInt()
    }

    /**
     * Detaching keeps views and params; re-attaching each at index 0 in ascending target slot
     * leaves slot 0 on top, as rebuildItems does. Added and removed views stay attached for their
     * fades.
     */
    private fun reorderViews(viewTransitions: List<ViewTransitionData>) {
        detachAllViewsFromParent()

        val viewTransitions = viewTransitions.sortedBy { it.toIndex }
        // re-attach views ordered by their target slot
        for (trio in viewTransitions) {
            applyColors(trio.viewHolder, slotLevels[trio.toIndex])
            attachViewToParent(trio.viewHolder.itemView, 0, trio.viewHolder.itemView.layoutParams)
        }
    }

    // lays out items after a rebuild or a height change, then runs the pending transition
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Read before super.onMeasure so a height change triggers re-centering.
        val oldHeight = measuredHeight
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (layoutPending || oldHeight != measuredHeight) layoutItems()

        // Runs after super.onMeasure, so even a newly added child has its measured height.
        pendingAction?.let {
            it()
            pendingAction = null
        }
    }

    private fun rebuildItems() {
        removeAllViews()
        visibleCount = 0
        viewHolders = listOf()

        if (menuItems.isNotEmpty()) {
            val middleItemIndex = highlightedIndex ?: 0
            // Forced odd for a symmetric window, e.g. 2 items give 3 slots, one item shown twice.
            visibleCount = minOf(maxVisible,
                // force odd
                if (menuItems.size % 2 == 0) menuItems.size + 1 else menuItems.size)
            viewHolders = slotOffsets.take(visibleCount).map { direction ->
                val raw = middleItemIndex + direction
                val result = if (raw < 0) menuItems.size + raw else raw % menuItems.size
                ItemViewHolder(menuItems[result], inflateItemView())
            }

            viewHolders.forEachIndexed { i, viewHolder ->
                attachClickListener(viewHolder)
                applyScale(viewHolder, slotLevels[i])
                applyColors(viewHolder, slotLevels[i])
                bindItem(viewHolder, viewHolder.item)
                val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                // Inserting at index 0 makes later slots draw first and the middle slot draw on
                // top.
                addView(viewHolder.itemView, 0, layoutParams)
            }
            layoutPending = true // layout once measured
        }
        // Also runs when empty, so the cleared view is redrawn.
        requestLayout() // trigger a measure
    }

    /**
     * Uses the system display metrics, not this view's context, and truncates the pixel value.
     */
    // Theme text sizes are given in pixels.
    private fun TextView.setPixelTextSize(size: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    private fun Number.dpToPx(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }
}
