/*
 * Binds one recent Place to the selection callback so a row can use a plain no-argument click
 * handler.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.data.Place

internal class RecentDestinationClick(
    private val onRecentDestinationSelected: (Place) -> Unit,
    private val item: Place,
): () -> Unit {
    override fun invoke() {
        onRecentDestinationSelected(item)
    }
}
