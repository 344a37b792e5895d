/*
 * Exposes one ActionMenuItem to data binding as bindable properties that read through to the
 * wrapped item on every access, so no values are cached here. update must run before any getter,
 * because reading the lateinit item earlier throws; it swaps the item and calls notifyChange,
 * refreshing every bound property at once.
 */
package com.brilabex.navi.quickmenu.viewmodel.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.quickmenu.items.ActionMenuItem
import com.brilabex.navi.utils.ColorInfo

class ActionMenuItemViewModel : BaseObservable() {

    private lateinit var actionMenuItem: ActionMenuItem<*, *>

    @get:Bindable
    val childIndex: Int
        get() = actionMenuItem.childIndex

    @get:Bindable
    @get:DrawableRes
    val icon: Int
        get() = actionMenuItem.iconResId

    @get:Bindable
    val tintColor: ColorInfo
        get() = actionMenuItem.tint

    @get:Bindable
    @get:StringRes
    val title: Int
        get() = actionMenuItem.titleResId

    @get:Bindable
    val isEnabled: Boolean
        get() = actionMenuItem.isEnabled

    @get:Bindable
    val isSelected: Boolean
        get() = actionMenuItem.isSelected

    fun update(quickMenuItem: ActionMenuItem<*, *>) {
        actionMenuItem = quickMenuItem
        notifyChange()
    }
}
