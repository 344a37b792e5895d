/*
 * Provides the TransportModeManager of an activity.
 */
package com.brilabex.navi.managers.transport.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.transport.TransportModeManager
import dagger.Module
import dagger.Provides

@Module
class TransportModeManagerModule {

    /**
     * Built with a plain constructor call, so each activity component holds its own
     * TransportModeManager for that component's lifetime.
     */
    @Provides
    @ActivityScope
    fun provideTransportModeManager(): TransportModeManager = TransportModeManager()
}
