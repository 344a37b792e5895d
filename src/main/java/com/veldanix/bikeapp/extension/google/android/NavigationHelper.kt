/*
 * Navigation helpers of the app. The bottom navigation keeps one NavHostFragment per tab graph in
 * the same container, tagged by the tab's index: the selected tab's host is attached and primary,
 * the others are detached, so each tab keeps its own back stack. The other functions navigate on a
 * controller, the *IfPresent ones only when the current destination knows the action.
 */
package com.veldanix.bikeapp.extension.google.android

import android.content.Intent
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.nav.canNavigate
import com.google.android.material.bottomnavigation.BottomNavigationView

object NavigationHelper {

    fun getFragmentTag(index: Int) = "bottomNavigation#$index"

    /** Returns the host tagged [tag], adding a new one for [navGraphId] to [containerId] when none exists. */
    fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        fragmentTag: String,
        @NavigationRes navGraphId: Int,
        @IdRes containerId: Int
    ): NavHostFragment {
        (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
        return navHostFragment
    }

    /**
     * Wires [bottomNavigationView] to one host per graph of [navGraphIds]. The menu item ids are the
     * graph ids. The returned LiveData holds the controller of the selected tab. A deep link in
     * [intent] is handed to every graph; the tab whose graph takes it is selected.
     */
    fun setupWithNavController(
        bottomNavigationView: BottomNavigationView,
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        intent: Intent
    ): LiveData<NavController> {
        val graphIdToTag = SparseArray<String>()
        val selectedNavController = MutableLiveData<NavController>()
        var selectedTag: String? = null

        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = getFragmentTag(index)
            val navHostFragment = obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId, containerId)
            val graphId = navHostFragment.navController.graph.id
            graphIdToTag.put(graphId, fragmentTag)
            val transaction = fragmentManager.beginTransaction()
            if (bottomNavigationView.selectedItemId == graphId) {
                selectedTag = fragmentTag
                selectedNavController.value = navHostFragment.navController
                transaction.attach(navHostFragment).setPrimaryNavigationFragment(navHostFragment)
            } else {
                transaction.detach(navHostFragment)
            }
            transaction.commitNow()
        }

        bottomNavigationView.setOnItemSelectedListener { item ->
            val newTag = graphIdToTag[item.itemId]
            if (fragmentManager.isStateSaved || newTag == null) {
                false
            } else {
                if (newTag != selectedTag) {
                    val selectedFragment = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
                    val transaction = fragmentManager.beginTransaction()
                    for (i in 0 until graphIdToTag.size()) {
                        val tag = graphIdToTag.valueAt(i)
                        if (tag != newTag) {
                            fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
                        }
                    }
                    transaction.attach(selectedFragment)
                        .setPrimaryNavigationFragment(selectedFragment)
                        .setReorderingAllowed(true)
                        .commitNow()
                    selectedTag = newTag
                    selectedNavController.value = selectedFragment.navController
                }
                true
            }
        }

        // Selecting the shown tab again returns it to its start destination.
        bottomNavigationView.setOnItemReselectedListener { item ->
            val navController = (fragmentManager.findFragmentByTag(graphIdToTag[item.itemId]) as NavHostFragment?)?.navController
            navController?.popBackStack(navController.graph.startDestinationId, false)
        }

        navGraphIds.forEachIndexed { index, _ ->
            val navHostFragment = fragmentManager.findFragmentByTag(getFragmentTag(index)) as NavHostFragment
            if (intent.data != null && navHostFragment.navController.handleDeepLink(intent)) {
                val graphId = navHostFragment.navController.graph.id
                if (bottomNavigationView.selectedItemId != graphId) {
                    bottomNavigationView.selectedItemId = graphId
                }
            }
        }
        return selectedNavController
    }

    fun navigateTo(controller: NavController, @IdRes destinationId: Int, navOptions: NavOptions? = null) {
        controller.navigate(destinationId, null, navOptions)
    }

    fun navigate(controller: NavController, directions: NavDirections) {
        controller.navigate(directions)
    }

    /** Navigates only when the current destination or the graph knows the action of [directions]. */
    fun navigateDirectionsIfPresent(controller: NavController, directions: NavDirections) {
        if (controller.canNavigate(directions)) {
            controller.navigate(directions)
        }
    }
}
