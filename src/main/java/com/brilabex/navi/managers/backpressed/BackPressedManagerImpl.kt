/*
 * Handles a back press by closing an open drawer first, which consumes the press before any
 * listener is asked. Otherwise listeners run in descending registration time over a copied list,
 * so a listener may unregister itself during dispatch.
 */
package com.brilabex.navi.managers.backpressed

import com.brilabex.navi.managers.drawer.DrawerModel

import javax.inject.Inject

class BackPressedManagerImpl @Inject constructor(
    private val drawerModel: DrawerModel
) : BackPressedManager {

    private val backPressedListeners = mutableMapOf<BackPressedListener, Long>()

    private var registrationSequence = 0L

    fun onBackPressed(): Boolean {
        if (drawerModel.isOpen) {
            drawerModel.closeDrawer()
            return true
        }

        return backPressedListeners.toList().sortedByDescending { it.second }
            .any { it.first.onBackPressed() }
    }

    override fun registerBackPressedListener(listener: BackPressedListener) {
        // Registering again overwrites the sequence number, which moves that listener to the front.
        backPressedListeners[listener] = ++registrationSequence
    }

    override fun unregisterBackPressedListener(listener: BackPressedListener) {
        backPressedListeners.remove(listener)
    }
}
