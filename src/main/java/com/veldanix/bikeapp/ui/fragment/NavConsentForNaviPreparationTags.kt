/*
 * Declares a log tag string that is private to this file.
 */
package com.veldanix.bikeapp.ui.fragment

private const val TAG = "[NavConsentForNaviPreparationFragment]"
