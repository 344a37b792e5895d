/*
 * Declares a file-private log tag string; nothing else lives here.
 */
package com.veldanix.bikeapp.actions

private const val TAG = "[UploadBclToCuoAction]"
