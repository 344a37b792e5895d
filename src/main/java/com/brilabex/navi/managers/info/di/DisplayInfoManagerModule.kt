/*
 * Supplies the display info of the current activity.
 */
package com.brilabex.navi.managers.info.di

import android.app.Activity
import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.info.DisplayInfoManager
import com.brilabex.navi.managers.info.DisplayInfoManagerImpl
import dagger.Module
import dagger.Provides

@Module
class DisplayInfoManagerModule {

    /**
     * Each activity scope gets its own instance, bound to that activity's window manager and
     * display.
     */
    @Provides
    @ActivityScope
    internal fun provideDisplayInfoManager(activity: Activity): DisplayInfoManager = DisplayInfoManagerImpl(activity)
}
