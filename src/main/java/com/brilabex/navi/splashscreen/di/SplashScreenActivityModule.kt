/*
 * Dagger module for the splash activity: it brings in the shared activity bindings and the splash
 * view-model entry, and exposes the activity as a plain Activity.
 */
package com.brilabex.navi.splashscreen.di

import android.app.Activity
import com.brilabex.navi.di.ActivityCommonModule
import com.brilabex.navi.splashscreen.SplashScreenActivity
import dagger.Binds
import dagger.Module

@Module(includes = [
    ActivityCommonModule::class,
    SplashScreenActivityViewModelsModule::class
])
abstract class SplashScreenActivityModule {

    @Binds
    internal abstract fun activity(activity: SplashScreenActivity): Activity
}
