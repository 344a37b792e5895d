/*
 * Contract that lets screens claim the back press by registering listeners; a listener must be
 * unregistered when its screen goes away, or it keeps being asked.
 */
package com.brilabex.navi.managers.backpressed

interface BackPressedManager {

    /**
     * Registers given [BackPressedListener] that will be called,
     * most recently registered first, until [BackPressedListener.onBackPressed]
     * returns true.
     *
     * @see unregisterBackPressedListener
     * @param listener BackPressedListener to be registered
     */
    fun registerBackPressedListener(listener: BackPressedListener)

    fun unregisterBackPressedListener(listener: BackPressedListener)
}
