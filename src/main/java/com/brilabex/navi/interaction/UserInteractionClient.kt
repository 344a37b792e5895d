/*
 * Lets UserInteractionListener objects register and unregister for user interaction callbacks.
 */
package com.brilabex.navi.interaction

interface UserInteractionClient {
    fun registerUserInteractionListener(userInteractionListener: UserInteractionListener)
    fun unregisterUserInteractionListener(userInteractionListener: UserInteractionListener)
}
