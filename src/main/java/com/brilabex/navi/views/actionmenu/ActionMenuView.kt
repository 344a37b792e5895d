/*
 * Shows a grid of quick-menu items at the bottom of the screen and animates its height to fit
 * them. setViewModel inflates the internal layout, which creates the action button and the
 * upside-down grid layout manager and attaches the shared adapter. setItems then passes items to
 * the span lookup and the adapter and animates the height. The span count comes from XML
 * attributes at construction, so it is fixed before the layout manager is built. The data binding
 * annotations map the quickMenuViewModel and onItemClick XML attributes to their setters.
 */
package com.brilabex.navi.views.actionmenu

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutActionMenuInternalBinding
import com.brilabex.navi.quickmenu.ActionMenuAdapter
import com.brilabex.navi.quickmenu.items.ActionMenuItem
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel
import com.brilabex.navi.views.actionmenu.helper.SpanLookup
import com.brilabex.navi.views.actionmenu.helper.UpsideDownGridLayoutManager
import kotlin.math.ceil
import kotlin.math.roundToInt

@BindingMethods(
    BindingMethod(
        type = ActionMenuView::class,
        attribute = "quickMenuViewModel",
        method = "setViewModel"
    ),
    BindingMethod(
        type = ActionMenuView::class,
        attribute = "onItemClick",
        method = "setOnItemClickListener"
    )
)
open class ActionMenuView<M : ActionMenuViewModel<M, I>, I: ActionMenuItem<M, I>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseActionMenuView<ActionMenuView<M, I>>(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Item click result: close the menu.
         */
        const val CLOSE_MENU = 0

        /**
         * Item click result: keep the menu open.
         */
        const val KEEP_OPEN = 1

        /**
         * Item click result: the adapter content changed.
         */
        const val ADAPTER_CHANGED = 2
    }

    /**
     * Created together with the view, so setItems and setOnItemClickListener can run before
     * setViewModel, although nothing is shown until the recycler is inflated.
     */
    private val actionMenuAdapter = ActionMenuAdapter<M, I>()

    private var spanCount: Int = 3

    /**
     * Can be set before or after inflation. The setter applies it to an existing layout manager,
     * and inflateInternal applies a lookup that was set earlier.
     */
    var spanLookup: SpanLookup? = null
        set(value) {
            field = value
            layoutManager?.spanSizeLookup = value
        }

    private var layoutManager: GridLayoutManager? = null

    private var button: View? = null

    init {
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, which
        // happens later in inflateInternal.
        actionMenuAdapter.setHasStableIds(true)

        attrs?.let { attributeSet ->
            val typedArray: TypedArray = resources.obtainAttributes(attributeSet, R.styleable.ActionMenuView)
            // Falls back to 3 columns when the attribute is missing. The typed array is recycled
            // right after.
            spanCount = typedArray.getInt(
                R.styleable.ActionMenuView_spanCount,
                3
            )
            typedArray.recycle()
        }
    }

    private fun animateQuickMenuHeight() {
        val startHeight = measuredHeight
        // The space kept for the action button is its height plus its vertical margins, and it is
        // 0 before setViewModel has inflated the button. The cast needs the button's layout params
        // to be MarginLayoutParams.
        val statusBarHeight = getActionButton()?.run {
            val margin = layoutParams as ViewGroup.MarginLayoutParams
            height + margin.run { topMargin + bottomMargin }
        } ?: 0

        val itemHeight = actionMenuAdapter.itemHeight
        // For example, 6 items in 3 columns with itemHeight 100 and a 60 px button block give 2
        // rows and an end height of 260.
        val numberOfRows = ceil(actionMenuAdapter.itemCount.toFloat() / spanCount).roundToInt()
        val endHeight = numberOfRows * itemHeight + statusBarHeight

        // Any zero value, such as an unmeasured view, no items or no button yet, skips the
        // animation and lets the view wrap its content instead.
        if (startHeight != 0 && statusBarHeight != 0 && itemHeight != 0 && numberOfRows != 0 && endHeight != 0) {
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                addUpdateListener { valueAnimator ->
                    val layoutParams = layoutParams
                    // The layout params are reassigned on every frame so that each new height
                    // triggers a layout pass.
                    layoutParams.height = valueAnimator.animatedValue as Int
                    this@ActionMenuView.layoutParams = layoutParams
                }
                duration = 200
                start()
            }
        } else {
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this@ActionMenuView.layoutParams = layoutParams
        }
    }

    private fun getActionButton() = button

    private fun inflateInternal(context: Context, quickMenuViewModel: ActionMenuViewModel<*, *>) {
        val binding = LayoutActionMenuInternalBinding.inflate(LayoutInflater.from(context), this, true)
        binding.quickMenuViewModel = quickMenuViewModel
        button = binding.button
        val recyclerView: RecyclerView = binding.quickMenuRecycler

        layoutManager = UpsideDownGridLayoutManager(context, spanCount, RecyclerView.VERTICAL).also {
            recyclerView.layoutManager = it

            spanLookup?.let { spanLookup ->
                it.spanSizeLookup = spanLookup
            }
        }

        recyclerView.adapter = actionMenuAdapter

        background = ContextCompat.getDrawable(context, R.drawable.bottomsheet_background)
    }

    fun setItems(itemsList: Collection<ActionMenuItem<M, I>>) {
        // The span lookup gets the items before the adapter, so span sizes match the new list when
        // the grid lays it out. The height is then recomputed from the new item count.
        spanLookup?.setItems(itemsList)
        actionMenuAdapter.replaceAll(itemsList)
        animateQuickMenuHeight()
    }

    fun setOnItemClickListener(listener: ActionMenuAdapter.OnItemClickListener<M, I>) {
        actionMenuAdapter.setOnItemClickListener(listener)
    }

    fun setViewModel(quickMenuViewModel: ActionMenuViewModel<*, *>) {
        inflateInternal(context, quickMenuViewModel)
    }
}
