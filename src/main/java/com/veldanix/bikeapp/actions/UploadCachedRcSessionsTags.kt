/*
 * Defines a log tag that top-level private visibility limits to this file.
 */
package com.veldanix.bikeapp.actions

private const val logTag = "[UploadCachedRcSessionsAction]"
