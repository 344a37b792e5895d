/*
 * Data binding adapters for common View attributes: a background color given either as a theme
 * attribute or as a ColorInfo, the layout height, a long-click listener, and visibility changes
 * that fade alpha over a given duration. Two adapters share the "viewBackgroundColor" attribute,
 * and data binding chooses between them by the type of the bound value.
 */
package com.brilabex.navi.utils.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.annotation.AttrRes
import androidx.databinding.BindingAdapter
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.toThemeColor

@BindingAdapter("viewBackgroundColor")
fun setBackgroundColor(view: View, @AttrRes backgroundColor: Int) {
    // A value of 0 is treated as no attribute, so the current background is left unchanged.
    if (backgroundColor != 0) {
        view.setBackgroundColor(backgroundColor.toThemeColor(view.context))
    }
}

@BindingAdapter("viewBackgroundColor")
fun setBackgroundColor(view: View, backgroundColor: ColorInfo?) {
    backgroundColor?.let {
        view.setBackgroundColor(it.toColorInt(view.context))
    }
}

@BindingAdapter("height")
fun setHeight(view: View, height: Int) {
    // Assigning layoutParams back, rather than only mutating them, makes the view request a new
    // layout.
    view.layoutParams = view.layoutParams.apply {
        this.height = height
    }
}

@BindingAdapter("onLongClick")
fun setOnLongClickListener(view: View, listener: View.OnLongClickListener?) {
    view.setOnLongClickListener(listener)
}

@BindingAdapter("visibility", "animationDuration")
fun setVisibilityWithAnimation(view: View, visibility: Int, animationDuration: Long) {
    // Binding the current visibility again does not restart a running fade. Binding visible
    // during a fade-out drops its pending hide and fades back in from the current alpha.
    if (view.visibility == visibility) {
        if (visibility == View.VISIBLE)
            view.animate().setListener(null).alpha(1f).setDuration(animationDuration)
        return
    }
    if (animationDuration == 0L) {
        view.visibility = visibility
        return
    }
    when (visibility) {
        View.VISIBLE -> {
            view.visibility = View.VISIBLE
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(animationDuration)
        }
        View.INVISIBLE, View.GONE -> {
            view.alpha = 1f
            // Visibility is applied only when the fade ends, so the view stays drawn while it
            // fades out. The listener is then cleared because the view's animator keeps it for
            // later animations, such as a fade-in.
            view.animate().alpha(0f).setDuration(animationDuration).setListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    view.visibility = visibility
                    view.animate().setListener(null)
                }
            })
        }
    }
}
