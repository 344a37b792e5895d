/*
 * Composes a delete context menu bound to onDeleteHome only when homeSet is true; otherwise it
 * emits nothing.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable

import com.pelverix.navdesign.DeleteContextMenu

internal class SheetContentHomeHomeMenu(
  private val homeSet: Boolean,
  private val onDeleteHome: Function0<Unit>
) {
    @Composable
    public operator fun invoke() {
        if (homeSet) {
            DeleteContextMenu(onDeleteHome)
        }
    }
}
