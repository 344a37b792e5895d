/*
 * Handles a home click: calls onNavigateToHome when homeSet is true, otherwise onSetHome. The flag
 * is fixed at construction.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

internal class SheetContentHomeHomeClick(
  private val homeSet: Boolean,
  private val onNavigateToHome: Function0<Unit>,
  private val onSetHome: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        if (homeSet) {
            onNavigateToHome.invoke()
        } else {
            onSetHome.invoke()
        }
    }
}
