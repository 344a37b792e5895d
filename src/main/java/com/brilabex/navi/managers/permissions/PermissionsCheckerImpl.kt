/*
 * PermissionsChecker over the application context; the permissions manager reports each grant here.
 */
package com.brilabex.navi.managers.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brilabex.navi.di.utils.ForApplication
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionsCheckerImpl @Inject constructor(@ForApplication private val context: Context) : PermissionsChecker {

    /**
     * This subject has no replay, so a subscriber misses any grant reported before it subscribed.
     */
    private val grantedPermissions = PublishSubject.create<String>()

    override fun hasPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * hide() hands out only the observable side, so callers cannot push grants themselves.
     */
    override fun observeGrantedPermission(): Observable<String> = grantedPermissions.hide()

    /**
     * Forwards the name to every current subscriber of observeGrantedPermission without checking
     * that the permission really is granted.
     */
    fun onGrantedPermission(permission: String) {
        grantedPermissions.onNext(permission)
    }
}
