/*
 * Keeps the drawer at the END edge in step with the bound flag, whatever its current state.
 */
package com.brilabex.navi.utils.binding

import android.view.Gravity
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout

@BindingAdapter("startDrawerStatus")
fun setStartDrawerStatus(drawerLayout: DrawerLayout, shouldBeOpened: Boolean) {
    val isOpened = drawerLayout.isDrawerOpen(Gravity.END)
    // It acts only when the requested and actual states differ, so rebinding the same value leaves
    // the drawer untouched.
    if (shouldBeOpened != isOpened) {
        if (shouldBeOpened) drawerLayout.openDrawer(Gravity.END)
        else drawerLayout.closeDrawer(Gravity.END)
    }
}
