/*
 * Defines the welcome-shown key and a file-private log tag.
 */
package com.veldanix.bikeapp.actions

const val welcomeShownKey = "SEB_WELCOME_SHOWN"
private const val TAG = "[UpdateServiceBookletIntroSeen]"
