/*
 * Receives a call each time the user touches the screen or presses a key.
 */
package com.brilabex.navi.interaction

interface UserInteractionListener {

    fun onUserInteraction()
}
