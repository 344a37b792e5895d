/*
 * Click handler that first marks the saved route as selected, when a selection action exists, and
 * then always opens editing.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.localActions.SelectSavedRouteAction
import com.pelverix.navigation.data.Route

class SelectRouteAndEdit(
    private val selectTripAction: SelectSavedRouteAction?,
    private val item: Route,
    private val onEdit: () -> Unit,
): () -> Unit {
    override fun invoke() {
        selectTripAction?.dispatch(item)
        onEdit()
    }
}
