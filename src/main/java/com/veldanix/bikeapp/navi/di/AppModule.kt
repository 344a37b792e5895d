/*
 * Dagger module that pulls in ApplicationCommonModule and binds MainApplication as the singleton
 * Application, so anything asking for Application receives the MainApplication instance.
 */
package com.veldanix.bikeapp.navi.di

import android.app.Application
import com.veldanix.bikeapp.ui.MainApplication
import com.brilabex.navi.di.ApplicationCommonModule
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * This is where you will inject application-wide dependencies.
 */
@Module(includes = [ApplicationCommonModule::class])
abstract class AppModule {

    @Binds
    @Singleton
    internal abstract fun bindApplication(app: MainApplication): Application

}
