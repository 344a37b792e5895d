/*
 * Base for menus that sit as bottom sheets in a CoordinatorLayout. Its own
 * SaferBottomSheetBehavior is set up once in init to only expand or hide, is installed on the
 * view's CoordinatorLayout params when attached, and is driven by setIsOpen. The behavior's
 * callback passes state changes to weakly held listeners and tracks the clamped slide offset. The
 * data binding annotations route the onStateChanged and openState XML attributes to
 * addStateListener and setIsOpen.
 */
package com.brilabex.navi.views.actionmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.views.behaviors.SaferBottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

@BindingMethods(
    BindingMethod(
        type = BaseActionMenuView::class,
        attribute = "onStateChanged",
        method = "addStateListener"
    ),
    BindingMethod(
        type = BaseActionMenuView::class,
        attribute = "openState",
        method = "setIsOpen"
    )
)
abstract class BaseActionMenuView<T : View> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Listener interface for the BottomSheet states.
     */
    interface BottomSheetStateListener {
        /**
         * Calls when bottomsheet state changes.
         *
         * @param newState the state BottomSheetBehavior now has. (refer to BottomSheetBehavior.STATE_*)
         */
        fun onStateChanged(newState: Int)
    }

    /**
     * Slide offset of the BottomSheet container, between 0 (hidden) and 1 (expanded).
     */
    var currentSlideOffset = 0.0f

    /**
     * Container's BottomSheetBehavior.
     */
    protected val behavior: SaferBottomSheetBehavior<T> = SaferBottomSheetBehavior()
    /**
     * The references are weak, so registering a listener does not keep it alive. Collected ones
     * are dropped the next time a state change is sent out.
     */
    private val bottomSheetStateListeners: MutableList<WeakReference<BottomSheetStateListener>> =
        ArrayList<WeakReference<BottomSheetStateListener>>()

    fun addStateListener(bottomSheetStateListener: BottomSheetStateListener) {
        bottomSheetStateListeners.add(WeakReference<BottomSheetStateListener>(bottomSheetStateListener))
    }

    /**
     * The cast below needs a CoordinatorLayout parent. Layout preview returns early, so the
     * behavior is never installed there.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disable bottomSheetBehavior in layout preview
        if (isInEditMode) {
            return
        }
        (layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
    }

    fun setIsOpen(isOpen: Boolean) {
        if (isOpen) {
            // The offset is set at once instead of waiting for onSlide, so it reads 1 or 0 even
            // before the sheet has moved.
            currentSlideOffset = 1.0f
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            currentSlideOffset = 0.0f
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Runs after the property initializers above, so behavior and the listener list already exist
     * here.
     */
    init {
        orientation = VERTICAL
        // Peek height 0 together with hideable and skipCollapsed leaves only expanded and hidden
        // as resting states.
        behavior.setPeekHeight(0)
        behavior.setHideable(true)
        behavior.setSkipCollapsed(true)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val iterator = bottomSheetStateListeners.listIterator()
                while (iterator.hasNext()) {
                    // A collected reference makes get() return null, and the elvis branch then
                    // removes that entry through the iterator, which avoids
                    // ConcurrentModificationException while looping.
                    iterator.next().get()?.onStateChanged(newState) ?: iterator.remove()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Clamped to the range 0 to 1 because the behavior reports negative offsets while
                // moving toward hidden. For example, -0.4 is stored as 0.
                currentSlideOffset = min(max(slideOffset, 0.0f), 1.0f)
            }
        })
    }
}
