/*
 * Builds the LogFileSink for Koin by wrapping the scope's AppRepository in a SupportLogWriter; the
 * call parameters are ignored, so every call builds it the same way.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.platform.LogFileSink
import com.veldanix.bikeapp.platform.impl.SupportLogWriter
import com.veldanix.bikeapp.repo.AppRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlatformDeviceFactory : Function2<Scope, ParametersHolder, LogFileSink> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogFileSink {
        return SupportLogWriter(scope.get<AppRepository>())
    }
}
