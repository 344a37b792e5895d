/*
 * One entry of the handlebar-remote context menu (RcmMenuView): its title, optional subtitle and
 * optional icon.
 */
package com.veldanix.bikeapp.ui.customviews

interface ContextMenuItem {
    val title: String
    val subtitle: String?
    val iconResId: Int?
}
