/*
 * Routes runtime permission requests through the bound activity and delivers the outcome to one
 * pending callback at a time. bind must run before any method that needs the activity, because the
 * weak reference is a lateinit field; the activity itself is held only weakly. requestPermissions
 * stores the callback and asks the activity, which must implement PermissionsRequester, to request
 * the permissions. onRequestPermissionsResult later splits the results, reports grants to the
 * checker, and fires and then clears the stored callback. Grant-state queries and the stream of
 * granted permissions come straight from the checker.
 */
package com.brilabex.navi.managers.permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModel
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import io.reactivex.Observable
import java.lang.ref.WeakReference

class PermissionsManagerImpl(private val permissionsChecker: PermissionsCheckerImpl,
                             private val logger: BrilabexLogger
) : ViewModel(), PermissionsManager {

    companion object {
        private const val TAG = "PermissionsManager"
    }

    private lateinit var activityWeakReference: WeakReference<Activity>

    /**
     * Holds the callback of the single in-flight request; while it is non-null, new requests are
     * refused.
     */
    @Volatile
    private var permissionsCallback: PermissionsManager.PermissionsCallback? = null

    private fun getActivity(): Activity? {
        return activityWeakReference.get()
    }

    fun bind(activity: AppCompatActivity) {
        activityWeakReference = WeakReference(activity)
    }

    override fun hasPermissionGranted(permission: String): Boolean {
        return permissionsChecker.hasPermissionGranted(permission)
    }

    override fun observeGrantedPermission(): Observable<String> {
        return permissionsChecker.observeGrantedPermission()
    }

    @Synchronized
    override fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        val grantedPermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()
        // Example: permissions [A, B] with results [GRANTED, DENIED] give granted [A] and denied
        // [B], so both callbacks fire, granted first.
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permissions[i])
                // The checker is told of every grant even when no callback is waiting.
                permissionsChecker.onGrantedPermission(permissions[i])
            } else {
                deniedPermissions.add(permissions[i])
            }
        }
        if (permissionsCallback != null) {
            if (grantedPermissions.isNotEmpty()) {
                permissionsCallback?.onPermissionsGranted(grantedPermissions)
            }
            if (deniedPermissions.isNotEmpty()) {
                permissionsCallback?.onPermissionsDenied(deniedPermissions)
            }
            // Clearing it lets the next requestPermissions call proceed.
            permissionsCallback = null
        }
    }

    override fun shouldShowRationaleForPermission(permission: String): Boolean {
        // Gives false when the activity has already been collected.
        return getActivity()?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
        } ?: false
    }

    override fun requestPermission(permission: String, callback: PermissionsManager.PermissionCallback) {
        // Adapts the single-permission callback; index 0 is the only entry because exactly one
        // permission was requested.
        requestPermissions(arrayOf(permission), object : PermissionsManager.PermissionsCallback {
            override fun onPermissionsGranted(grantedPermissions: List<String>) {
                callback.onPermissionGranted(grantedPermissions[0])
                permissionsChecker.onGrantedPermission(grantedPermissions[0])
            }

            override fun onPermissionsDenied(deniedPermissions: List<String>) {
                callback.onPermissionDenied(deniedPermissions[0])
            }
        })
    }

    /**
     * Synchronized with onRequestPermissionsResult so the pending callback is checked and set as
     * one step; if the activity is gone or is not a PermissionsRequester, nothing is stored and
     * the callback is not invoked.
     */
    @Synchronized
    override fun requestPermissions(permissions: Array<out String>, callback: PermissionsManager.PermissionsCallback) {
        (getActivity() as? PermissionsManager.PermissionsRequester)?.let {
            // A second request while one is pending is answered at once with every requested
            // permission marked denied, and the activity is not asked.
            if (permissionsCallback != null) {
                logger.d(TAG, "Request denied, because one already exists.Use method requestPermissions() " +
                        "to check multiple permissions in a single request")
                callback.onPermissionsDenied(permissions.asList())
                return
            }
            permissionsCallback = callback
            it.requestPermissions(permissions)
        }
    }

}
