/*
 * A spacer view that tracks a rectangular "hole" and reports how far each edge of the hole sits
 * inside its own bounds. Four edge setters store hole coordinates, each pushed inward by that
 * side's configured margin. After any change, notifyListeners turns them into per-side margins
 * relative to this view's left/top/right/bottom. Unset edges or an inverted hole fall back to the
 * configured margins. A separate SparseIntArray records which side each anchor view's ID belongs
 * to, filled from XML attributes or the setAnchor* methods, and read back through getAnchor.
 * Listeners get the current margins as soon as they register, and all listeners are dropped when
 * the view leaves the window.
 */
package com.brilabex.navi.views

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.legacy.widget.Space
import com.brilabex.navi.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Lets data binding set these XML attributes through the named methods; binding a listener adds it
 * rather than replacing earlier ones.
 */
@BindingMethods(
    BindingMethod(
        type = PeekHole::class,
        attribute = "peekHoleSizeChangedListener",
        method = "addOnPeekHoleSizeChangedListener"
    ),
    BindingMethod(
        type = PeekHole::class,
        attribute = "anchor_top",
        method = "setAnchorTop"
    ),
    BindingMethod(
        type = PeekHole::class,
        attribute = "anchor_left",
        method = "setAnchorLeft"
    ),
    BindingMethod(
        type = PeekHole::class,
        attribute = "anchor_bottom",
        method = "setAnchorBottom"
    ),
    BindingMethod(
        type = PeekHole::class,
        attribute = "anchor_right",
        method = "setAnchorRight"
    )
)
class PeekHole : Space {
    companion object {
        /**
         * Marks a hole edge that has not been set, so the margin getters return the configured
         * margin instead of a computed distance.
         */
        private const val VALUE_NOT_SET = -1
    }

    /**
     * Int constants naming the side an anchor view is attached to; NONE is what getAnchor returns
     * for an unknown view ID.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Anchor {
        companion object {
            const val NONE = -1
            const val LEFT = 0
            const val TOP = 1
            const val RIGHT = 2
            const val BOTTOM = 3
        }
    }

    /**
     * Inset on each side, read from attributes in init; setters add or subtract it from incoming
     * edges, and it is the fallback margin.
     */
    private var marginTop: Int = 0
    private var marginLeft: Int = 0
    private var marginBottom: Int = 0
    private var marginRight: Int = 0

    /**
     * Edge coordinates of the hole with the margin already applied, in the same coordinate space
     * as this view's left/top/right/bottom.
     */
    private var peekHoleTop: Int = VALUE_NOT_SET
    private var peekHoleBottom: Int = VALUE_NOT_SET
    private var peekHoleLeft: Int = VALUE_NOT_SET
    private var peekHoleRight: Int = VALUE_NOT_SET

    /**
     * Maps an anchor view's ID to its Anchor side; each ID holds one side, and a later put for the
     * same ID overwrites the earlier one.
     */
    private val anchors = SparseIntArray(4)

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Without attrs every margin stays 0 and no anchors are recorded.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        attrs?.let {
            val cornerRadius: Int

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PeekHole,
                defStyle, 0)

            // The shared margin value is the default for every side, so margin_top etc. override
            // it only where given; e.g. margin=8dp plus margin_top=16dp gives top 16dp and the
            // other three 8dp.
            cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.PeekHole_margin, 0)
            marginTop = typedArray.getDimensionPixelOffset(R.styleable.PeekHole_margin_top, cornerRadius)
            marginLeft = typedArray.getDimensionPixelOffset(R.styleable.PeekHole_margin_left, cornerRadius)
            marginBottom = typedArray.getDimensionPixelOffset(R.styleable.PeekHole_margin_bottom, cornerRadius)
            marginRight = typedArray.getDimensionPixelOffset(R.styleable.PeekHole_margin_right, cornerRadius)

            // A resource ID of 0 means the attribute is absent, and such anchors are skipped
            // below.
            val topViewId = typedArray.getResourceId(R.styleable.PeekHole_anchor_top, 0)
            val bottomViewId = typedArray.getResourceId(R.styleable.PeekHole_anchor_bottom, 0)
            val leftViewId = typedArray.getResourceId(R.styleable.PeekHole_anchor_left, 0)
            val rightViewId = typedArray.getResourceId(R.styleable.PeekHole_anchor_right, 0)

            // Put in the order top, bottom, left, right, so if one view ID is given for several
            // sides, the last of these wins.
            if (topViewId != 0) anchors.put(topViewId, Anchor.TOP)
            if (bottomViewId != 0) anchors.put(bottomViewId, Anchor.BOTTOM)
            if (leftViewId != 0) anchors.put(leftViewId, Anchor.LEFT)
            if (rightViewId != 0) anchors.put(rightViewId, Anchor.RIGHT)

            typedArray.recycle()
        }
    }

    private val listeners = HashSet<OnPeekHoleSizeChangedListener>()

    /**
     * The new listener is told the current margins right away, so it does not wait for the next
     * edge change.
     */
    fun addOnPeekHoleSizeChangedListener(listener: OnPeekHoleSizeChangedListener) {
        listeners.add(listener)
        notifyListeners(listOf(listener))
    }

    fun removeOnPeekHoleSizeChangedListener(listener: OnPeekHoleSizeChangedListener) {
        listeners.remove(listener)
    }

    /**
     * Clearing here releases every listener on detach, so they must be added again after
     * reattaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listeners.clear()
    }

    /**
     * E.g. view top 100, setPeekHoleTop(300) with marginTop 16 stores 316, so this returns 216.
     */
    private fun getPeekHoleTopMargin(): Int {
        return if (peekHoleTop == VALUE_NOT_SET) {
            marginTop
        } else {
            peekHoleTop - top
        }
    }

    private fun getPeekHoleLeftMargin(): Int {
        return if (peekHoleLeft == VALUE_NOT_SET) {
            marginLeft
        } else {
            peekHoleLeft - left
        }
    }

    /**
     * Bottom and right are measured from the view's far edge inward: view bottom 900, stored
     * peekHoleBottom 784 gives 116.
     */
    private fun getPeekHoleBottomMargin(): Int {
        return if (peekHoleBottom == VALUE_NOT_SET) {
            marginBottom
        } else {
            bottom - peekHoleBottom
        }
    }

    private fun getPeekHoleRightMargin(): Int {
        return if (peekHoleRight == VALUE_NOT_SET) {
            marginRight
        } else {
            right - peekHoleRight
        }
    }

    /**
     * A null view is ignored, so any anchor already recorded stays.
     */
    private fun setAnchor(anchorView: View?, anchorType: Int) {
        if (anchorView != null) {
            anchors.put(anchorView.id, anchorType)
        }
    }

    fun setAnchorTop(anchorTopView: View?) {
        setAnchor(anchorTopView, Anchor.TOP)
    }

    fun setAnchorLeft(anchorLeftView: View?) {
        setAnchor(anchorLeftView, Anchor.LEFT)
    }

    fun setAnchorRight(anchorRightView: View?) {
        setAnchor(anchorRightView, Anchor.RIGHT)
    }

    fun setAnchorBottom(anchorBottomView: View?) {
        setAnchor(anchorBottomView, Anchor.BOTTOM)
    }

    fun getAnchor(view: View): Int {
        return anchors.get(view.id, Anchor.NONE)
    }

    /**
     * The margin is added before comparing, so passing the same edge again returns early and does
     * not notify listeners.
     */
    fun setPeekHoleTop(top: Int) {
        if (peekHoleTop == top + marginTop) {
            return
        }

        peekHoleTop = top + marginTop

        notifyListeners()
    }

    fun setPeekHoleLeft(left: Int) {
        if (peekHoleLeft == left + marginLeft) {
            return
        }

        peekHoleLeft = left + marginLeft

        notifyListeners()
    }

    /**
     * Bottom and right edges subtract their margin, pulling the hole inward from the far side.
     */
    fun setPeekHoleBottom(bottom: Int) {
        if (peekHoleBottom == bottom - marginBottom) {
            return
        }

        peekHoleBottom = bottom - marginBottom

        notifyListeners()
    }

    fun setPeekHoleRight(right: Int) {
        if (peekHoleRight == right - marginRight) {
            return
        }

        peekHoleRight = right - marginRight

        notifyListeners()
    }

    /**
     * Unset edges take the view's own edges only for this size check; the margin getters still
     * return the configured margin for them.
     */
    private fun notifyListeners(targets: Collection<OnPeekHoleSizeChangedListener> = listeners) {
        val marginTop: Int
        val marginBottom: Int
        val peekHoleBottom = if (peekHoleBottom == VALUE_NOT_SET) bottom else peekHoleBottom
        val peekHoleTop = if (peekHoleTop == VALUE_NOT_SET) top else peekHoleTop

        // A collapsed (negative-size) hole falls back to the configured margins
        if (peekHoleBottom - peekHoleTop < 0) {
            marginTop = this.marginTop
            marginBottom = this.marginBottom
        } else {
            marginTop = getPeekHoleTopMargin()
            marginBottom = getPeekHoleBottomMargin()
        }

        val marginLeft: Int
        val marginRight: Int
        val peekHoleRight = if (peekHoleRight == VALUE_NOT_SET) right else peekHoleRight
        val peekHoleLeft = if (peekHoleLeft == VALUE_NOT_SET) left else peekHoleLeft

        // The horizontal pair is checked on its own, so one axis can fall back while the other
        // reports computed margins.
        if (peekHoleRight - peekHoleLeft < 0) {
            marginLeft = this.marginLeft
            marginRight = this.marginRight
        } else {
            marginLeft = getPeekHoleLeftMargin()
            marginRight = getPeekHoleRightMargin()
        }

        val iterator = targets.iterator()

        // Every listener gets the same four values; HashSet iteration gives no fixed order.
        while (iterator.hasNext()) {
            iterator.next().onPeekHoleMarginChanged(marginLeft, marginTop, marginRight, marginBottom)
        }
    }

    /**
     * Argument order is left, top, right, bottom.
     */
    interface OnPeekHoleSizeChangedListener {
        fun onPeekHoleMarginChanged(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int)
    }
}
