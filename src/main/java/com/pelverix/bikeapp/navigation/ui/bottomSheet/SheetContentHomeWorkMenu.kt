/*
 * Composes a delete context menu wired to onDeleteWork only while workSet is true; otherwise
 * nothing appears.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.Composable

import com.pelverix.navdesign.DeleteContextMenu

internal class SheetContentHomeWorkMenu(
  private val workSet: Boolean,
  private val onDeleteWork: Function0<Unit>
) {
    @Composable
    public operator fun invoke() {
        if (workSet) {
            DeleteContextMenu(onDeleteWork)
        }
    }
}
