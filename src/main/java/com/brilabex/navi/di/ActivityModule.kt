/*
 * Bindings of the activities built on BaseActivity: the common ones plus the location and
 * permissions managers and the display info.
 */
package com.brilabex.navi.di

import com.brilabex.navi.managers.info.di.DisplayInfoManagerModule
import com.brilabex.navi.managers.location.di.LocationManagerModule
import com.brilabex.navi.managers.permissions.di.PermissionsManagerModule
import dagger.Module

@Module(includes = [
    ActivityCommonModule::class,
    LocationManagerModule::class,
    PermissionsManagerModule::class,
    DisplayInfoManagerModule::class
])
abstract class ActivityModule
