/*
 * Each helper configures the hosted navigation graph and returns the fragment for chaining.
 */
package app.nav

import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment

/**
 * Yields null for any fragment that is not a NavHostFragment.
 */
fun Fragment.asNavHostFragment() = this as? NavHostFragment

fun NavHostFragment.inflateGraph(
        @NavigationRes graphResId: Int
): NavHostFragment = apply {
    navController.graph = navController.navInflater.inflate(graphResId)
}

fun NavHostFragment.inflateGraphWithArgs(
        @NavigationRes graphResId: Int,
        @IdRes startDestId: Int,
        args: Map<String, String>? = null
): NavHostFragment = apply {
    val graph = navController.navInflater.inflate(graphResId)
    // Start destination and defaults are set before assigning the graph, since assignment
    // navigates to the start.
    graph.setStartDestination(startDestId)

    args?.forEach { (k, v) ->
        graph.addArgument(k, NavArgument.Builder().setDefaultValue(v).build())
    }

    navController.graph = graph
}

fun NavHostFragment.setStartDestination(
    @IdRes startDestId: Int
): NavHostFragment = takeIf { navController.hasDestination(startDestId) }?.apply {
    navController.graph = navController.graph.apply {
        setStartDestination(startDestId)
    }
} ?: this
