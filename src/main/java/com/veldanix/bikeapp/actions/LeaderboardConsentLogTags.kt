/*
 * Declares a log prefix constant that is private to this file.
 */
package com.veldanix.bikeapp.actions

private const val logTag = "[UpdateRidingCoachLeaderboardConsentAction]"
