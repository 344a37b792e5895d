/*
 * Runtime permissions: whether one is granted, and asking the user for them through the activity
 * (a PermissionsRequester), which hands the answer back to onRequestPermissionsResult.
 */
package com.brilabex.navi.managers.permissions

import io.reactivex.Observable

interface PermissionsManager {

    interface PermissionCallback {
        fun onPermissionGranted(permission: String)
        fun onPermissionDenied(permission: String)
    }

    interface PermissionsCallback {
        fun onPermissionsGranted(grantedPermissions: List<String>)
        fun onPermissionsDenied(deniedPermissions: List<String>)
    }

    /** An activity that can show the system's permission request. */
    interface PermissionsRequester {
        fun requestPermissions(permissions: Array<out String>)
    }

    fun hasPermissionGranted(permission: String): Boolean

    /** Each permission as it gets granted. */
    fun observeGrantedPermission(): Observable<String>

    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray)

    fun shouldShowRationaleForPermission(permission: String): Boolean

    fun requestPermission(permission: String, callback: PermissionCallback)

    fun requestPermissions(permissions: Array<out String>, callback: PermissionsCallback)
}
