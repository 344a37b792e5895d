/*
 * Declares a file-private log tag and a public key string constant.
 */
package com.veldanix.bikeapp.actions

private const val TAG = "[UpdateRidingCoachIntroSeenAction]"
const val riderWelcomeShownKey = "RIDER_WELCOME_SHOWN"
