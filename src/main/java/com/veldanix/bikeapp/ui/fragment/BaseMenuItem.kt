/*
 * Base of the RCM menu entries: title, optional subtitle and icon, and whether the entry can be
 * chosen (a favourite without a route cannot).
 */
package com.veldanix.bikeapp.ui.fragment

import androidx.annotation.DrawableRes
import com.veldanix.bikeapp.ui.customviews.ContextMenuItem

open class BaseMenuItem(
    override val title: String,
    override val subtitle: String? = null,
    @DrawableRes icon: Int? = null,
    val isEnabled: Boolean = true
) : ContextMenuItem {
    override val iconResId: Int? = icon
}
