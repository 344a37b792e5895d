/*
 * Checks granted permissions and tells observers when one gets granted.
 */
package com.brilabex.navi.managers.permissions

import io.reactivex.Observable

interface PermissionsChecker {
    fun hasPermissionGranted(permission: String): Boolean
    fun observeGrantedPermission(): Observable<String>
}
