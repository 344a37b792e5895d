/*
 * Click handler that deletes a saved route and then its image, keyed by the route id. Each step is
 * skipped on its own when its action is null.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.navigation.data.Route

class DeleteRouteAndImage(
    private val deleteTripAction: DeleteRouteAction?,
    private val item: Route,
    private val deleteRouteImageAction: DeleteRouteImageAction?
): () -> Unit {
    override fun invoke() {
        deleteTripAction?.dispatch(item)
        deleteRouteImageAction?.dispatch(item.id)
    }
}
