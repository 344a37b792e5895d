/*
 * Binds BackPressedManager to its implementation, one per activity.
 */
package com.brilabex.navi.managers.backpressed.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.backpressed.BackPressedManager
import com.brilabex.navi.managers.backpressed.BackPressedManagerImpl
import dagger.Module
import dagger.Provides

@Module
class BackPressedManagerModule {

    /**
     * Activity scope: every injection within one activity shares one manager, and another activity
     * gets its own.
     */
    @Provides
    @ActivityScope
    fun provideBackPressedManager(backPressedManagerImpl: BackPressedManagerImpl): BackPressedManager = backPressedManagerImpl
}
