/*
 * Base for menu entries that provide icon, title and tint resources and send a click to a view
 * model. The self-referencing generics bind each item type to the view model type that onAction
 * receives. getActionRunnable wraps onAction so a click handler can run it later.
 */
package com.brilabex.navi.quickmenu.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.quickmenu.viewmodel.ActionMenuViewModel
import com.brilabex.navi.utils.ColorInfo

abstract class ActionMenuItem<M : ActionMenuViewModel<M, I>, I : ActionMenuItem<M, I>> {

    companion object {
        const val NORMAL = 0
        const val PROGRESS = 1
    }

    @get:DrawableRes
    abstract var iconResId: Int
    @get:StringRes
    abstract val titleResId: Int
    open var isEnabled = true
    open val finalColor: ColorInfo = ColorInfo.PRIMARY
    val isVisible = true
    var isSelected = false
    open val clickState = NORMAL
    var childIndex = 0

    /**
     * Selection takes precedence over the enabled state, so a selected but disabled item still
     * gets the primary text colour.
     */
    open val tint: ColorInfo
        get() = when {
            isSelected -> ColorInfo.fromAttr(R.attr.primaryNaviTextColor)
            isEnabled -> finalColor
            else -> ColorInfo.fromAttr(R.attr.disabledNaviColor)
        }

    fun getActionRunnable(viewModel: M): Runnable = Runnable { onAction(viewModel) }

    abstract fun onAction(viewModel: M)
}
