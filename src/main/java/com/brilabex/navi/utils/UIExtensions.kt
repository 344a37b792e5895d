/*
 * View helpers: streams of a view's size, scroll state, keyboard handling and theme values.
 */
@file:JvmName("UIExtensionsKt")

package com.brilabex.navi.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import io.reactivex.Observable
import kotlin.math.roundToInt

/** The view's height now and on every layout change of it. */
fun View.observeHeight(): Observable<Int> = observeSize { it.height }

/** The view's width now and on every layout change of it. */
fun View.observeWidth(): Observable<Int> = observeSize { it.width }

private fun View.observeSize(size: (View) -> Int): Observable<Int> = Observable.create<Int> { emitter ->
    val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> emitter.onNext(size(v)) }
    addOnLayoutChangeListener(listener)
    // now: a view that is not laid out yet (or gone, which is never laid out) is 0 until its layout
    emitter.onNext(size(this))
    emitter.setCancellable { removeOnLayoutChangeListener(listener) }
}.distinctUntilChanged()

/** The height the recycler view would take to show all items of the adapter, on every change of them. */
fun RecyclerView.observeWrapContentHeight(adapter: RecyclerView.Adapter<*>): Observable<Int> = Observable.create<Int> { emitter ->
    fun measure() {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(widthSpec, heightSpec)
        emitter.onNext(measuredHeight)
    }
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = measure()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = measure()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = measure()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = measure()
    }
    adapter.registerAdapterDataObserver(observer)
    measure()
    emitter.setCancellable { adapter.unregisterAdapterDataObserver(observer) }
}.distinctUntilChanged()

/** True when the list is scrolled away from its top. */
fun RecyclerView.canScrollUp(): Boolean = canScrollVertically(-1)

fun View.hideKeyboard(logger: BrilabexLogger? = null) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (imm == null || !imm.hideSoftInputFromWindow(windowToken, 0)) logger?.d("UIExtensions", "keyboard not hidden")
}

/** Hides the keyboard when the view leaves the window. */
fun View.hideKeyboardWhenDetached(logger: BrilabexLogger? = null) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.hideKeyboard(logger)
        }
    })
}

fun View.focusAndShowKeyboard() {
    fun show() {
        if (requestFocus()) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
    if (hasWindowFocus()) {
        show()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    show()
                }
            }
        })
    }
}

/** The resource the theme attribute points at. */
fun @receiver:AttrRes Int.toThemeRes(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(this, value, true)
    return value.resourceId
}

/** The colour the theme attribute holds. */
@ColorInt
fun @receiver:AttrRes Int.toThemeColor(context: Context): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(this, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}

/** The colour the navigation theme gives the attribute, resolved in this context's theme. */
@ColorInt
fun Context.getNaviThemeColor(@AttrRes attr: Int): Int = attr.toThemeColor(this)

/** The colour with its alpha scaled by the factor. */
@ColorInt
fun adjustAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) factor: Float): Int =
    Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

fun View.isRtl(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL
