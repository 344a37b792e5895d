/*
 * What one sessions request returns: all sessions (hidden ones included), the riders they
 * belong to and the devices.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class SessionDeviceAndAthleteBundle(
    val unfilteredSessions: List<Session>,
    val athletes: List<Athlete>,
    val devices: List<Device>,
)
