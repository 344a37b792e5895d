/*
 * Guards navigation so it runs only when the target can be found. The navigate helpers first check
 * hasDestination or canNavigate and otherwise silently do nothing.
 */
package app.nav

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

fun NavController.hasDestination(
    @IdRes destinationId: Int
) = findDestination(destinationId) != null

/**
 * Maps the action through the current destination to its target id; if no such action exists
 * there, actionId itself is looked up as a destination.
 */
fun NavController.canNavigate(
    navDirections: NavDirections
): Boolean = findDestination(
    currentDestination?.getAction(
        navDirections.actionId
    )?.destinationId ?: navDirections.actionId
) != null

/**
 * Matches the root graph's own id first, then searches the graph holding the current destination.
 */
private fun NavController.findDestinationInGraph(
    @IdRes destinationId: Int
): NavDestination? = graph.let { destCurrent ->
    // search from the navgraph currently loaded
    if (destCurrent.id == destinationId) {
        destCurrent
    } else {
        // go up navgraph nodes tree to see if this navHost is attached subgraph
        // or something else ( which contains the actual destination )
        (currentDestination ?: destCurrent).let { rootDest ->
            when (rootDest) {
                is NavGraph -> rootDest
                else -> rootDest.parent
            }
        }?.findNode(destinationId)
    }
}

fun NavController.navigateIfPresent(
    @IdRes destinationId: Int
) {
    if (hasDestination(destinationId)) {
        navigate(destinationId)
    }
}

fun NavController.navigateIfPresentWithOptions(
    @IdRes destinationId: Int,
    navOptions: NavOptions
) {
    if (hasDestination(destinationId)) {
        navigate(destinationId, null, navOptions)
    }
}

fun NavController.navigateDirectionsIfPresent(
    navDirections: NavDirections
) {
    if (canNavigate(navDirections)) {
        navigate(navDirections)
    }
}
