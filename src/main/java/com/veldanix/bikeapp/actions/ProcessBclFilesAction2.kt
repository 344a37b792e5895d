/*
 * Holds only a file-private log tag string for this package.
 */
package com.veldanix.bikeapp.actions

private const val TAG = "[ProcessBclFilesAction]"
