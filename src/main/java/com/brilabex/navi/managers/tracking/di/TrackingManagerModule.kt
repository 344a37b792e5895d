/*
 * Binds TrackingManagerImpl as the TrackingManager implementation, so one instance is shared
 * within each activity scope wherever TrackingManager is injected.
 */
package com.brilabex.navi.managers.tracking.di

import com.brilabex.navi.di.utils.ActivityScope
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.managers.tracking.TrackingManagerImpl
import dagger.Binds
import dagger.Module

@Module
abstract class TrackingManagerModule {

    @ActivityScope
    @Binds
    abstract fun trackingManager(trackingManagerImpl: TrackingManagerImpl): TrackingManager

}
