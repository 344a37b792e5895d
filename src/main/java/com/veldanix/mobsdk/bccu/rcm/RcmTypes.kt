/*
 * The remote control mode of a bCCU: whether the handlebar buttons drive the app, and which
 * buttons are pressed.
 */
package com.veldanix.mobsdk.bccu.rcm

enum class HandlebarButton { Up, Down, Set, Back }

data class RcmState(
    val isEnabled: Boolean,
    val handlebarButtonStates: Map<HandlebarButton, Boolean>
) {
    val rcmActive: Boolean
        get() = isEnabled
}
