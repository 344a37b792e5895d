/*
 * Supplies the activity's permissions manager: a view model kept by the activity, bound to it for
 * the permission requests.
 */
package com.brilabex.navi.managers.permissions.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.permissions.PermissionsCheckerImpl
import com.brilabex.navi.managers.permissions.PermissionsManager
import com.brilabex.navi.managers.permissions.PermissionsManagerImpl
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import dagger.Module
import dagger.Provides

@Module
class PermissionsManagerModule {

    /**
     * The factory runs only when the activity's ViewModelStore holds no PermissionsManagerImpl
     * yet, so the manager survives recreation. bind still runs on every provide, pointing the kept
     * model at the current activity. The concrete PermissionsCheckerImpl is injected rather than
     * the interface, so the manager can reach onGrantedPermission, which the interface lacks.
     */
    @Provides
    @ActivityScope
    fun providePermissionsManager(
        activity: AppCompatActivity,
        permissionsChecker: PermissionsCheckerImpl,
        logger: BrilabexLogger
    ): PermissionsManager =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PermissionsManagerImpl(permissionsChecker, logger) as T
        }).get(PermissionsManagerImpl::class.java).also { it.bind(activity) }
}
