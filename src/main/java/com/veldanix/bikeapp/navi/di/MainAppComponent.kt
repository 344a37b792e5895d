/*
 * Declares the singleton-scoped Dagger component that injects MainApplication, built from
 * AppModule through the AndroidInjector builder nested inside it.
 */
package com.veldanix.bikeapp.navi.di

import com.veldanix.bikeapp.ui.MainApplication
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface MainAppComponent : AndroidInjector<MainApplication> {
    /**
     * Builder for the application component.
     */

    @Component.Builder
    abstract class AppComponentBuilder : AndroidInjector.Builder<MainApplication>()

}
