/*
 * Commands a bCCU dashboard sends on the TBT navigation request characteristic.
 */
package com.veldanix.mobsdk.bccu.tbt

enum class TbtNavigationCommand { None, StartNavigation, StopNavigation, SkipWaypoint, VolumeUp, VolumeDown, Mute, Unmute }
