/*
 * Callback that ignores its argument and resets favorites to the home-screen items.
 */
package com.veldanix.bikeapp.util.tbt

internal class ClearCallback(private val manager: BccuTbtPlusManager) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        manager.updateFavorites(TbtUtils.buildHomeScreenItems())
    }
}
