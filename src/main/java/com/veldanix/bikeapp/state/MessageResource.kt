/*
 * An info message the engine map screen shows as a dialog: the string resource ids of its title
 * and its body.
 */
package com.veldanix.bikeapp.state

data class MessageResource(
    val title: Int,
    val body: Int,
)
