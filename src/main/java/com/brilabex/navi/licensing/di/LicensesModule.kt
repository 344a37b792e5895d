/*
 * Binds LicenseManagerImpl as the single app-wide LicenseManager, through a nested interface
 * module that the outer module pulls in.
 */
package com.brilabex.navi.licensing.di

import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.licensing.LicenseManagerImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module(includes = [LicensesModule.BindsModule::class])
class LicensesModule {

    @Module
    interface BindsModule {

        @Binds
        @Singleton
        fun licenseManager(licenseManagerImpl: LicenseManagerImpl): LicenseManager
    }
}
