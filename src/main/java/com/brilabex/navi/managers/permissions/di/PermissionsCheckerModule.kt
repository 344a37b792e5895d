/*
 * Binds PermissionsCheckerImpl as the PermissionsChecker implementation that Dagger supplies
 * wherever the interface is injected.
 */
package com.brilabex.navi.managers.permissions.di

import com.brilabex.navi.managers.permissions.PermissionsChecker
import com.brilabex.navi.managers.permissions.PermissionsCheckerImpl

import dagger.Binds
import dagger.Module

@Module
abstract class PermissionsCheckerModule {

    @Binds
    abstract fun permissionsChecker(permissionsCheckerImpl: PermissionsCheckerImpl): PermissionsChecker
}
