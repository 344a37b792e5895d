/*
 * Binds BrilabexLogger to its implementation.
 */
package com.brilabex.navi.managers.sygiclogger.di

import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import dagger.Module
import dagger.Provides

@Module
class BrilabexLoggerModule {

    @Provides
    fun provideBrilabexLogger(brilabexLoggerImpl: BrilabexLoggerImpl): BrilabexLogger = brilabexLoggerImpl
}
