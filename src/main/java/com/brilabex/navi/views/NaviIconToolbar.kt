/*
 * Toolbar of the navi screens. The data-bound layouts set its menu through inflateMenu and switch
 * it into selection mode, where the navigation icon becomes a close icon; leaving selection mode
 * gives back the icon the toolbar had before.
 */
package com.brilabex.navi.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.brilabex.navi.R

open class NaviIconToolbar : Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    internal var iconBeforeSelection: Drawable? = null
    internal var inSelectionMode = false
}

@BindingAdapter("inflateMenu")
fun inflateMenu(toolbar: NaviIconToolbar, @MenuRes menuRes: Int) {
    toolbar.menu.clear()
    toolbar.inflateMenu(menuRes)
}

@BindingAdapter("selectionMode")
fun selectionMode(toolbar: NaviIconToolbar, enabled: Boolean) {
    if (enabled == toolbar.inSelectionMode) return
    toolbar.inSelectionMode = enabled
    if (enabled) {
        toolbar.iconBeforeSelection = toolbar.navigationIcon
        toolbar.navigationIcon = ContextCompat.getDrawable(toolbar.context, R.drawable.ic_close)
    } else {
        toolbar.navigationIcon = toolbar.iconBeforeSelection
    }
}
