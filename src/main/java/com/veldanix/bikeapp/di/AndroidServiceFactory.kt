/*
 * Registers a single WifiServiceRegistry built from the Android context and two loggers.
 * androidContext() requires Koin to have been started with a context.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.services.WifiServiceRegistry
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeRepository
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.DeviceService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val androidServiceModule = module {
    single<WifiServiceRegistry> {
        WifiServiceRegistry(
            context = androidContext(),
            logger = get(),
            analyticsLogger = get(),
        )
    }
}

/*
 * Builds a DeviceService from the logger, the Android context, the RealmStore and the
 * BikeRepository, all taken from the calling scope.
 */
internal object AndroidServiceFactory : Function2<Scope, ParametersHolder, DeviceService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceService {
        // androidContext() works only when Koin was started with an Android context; otherwise
        // resolution fails here.
        return DeviceService(
            scope.androidContext(),
            scope.get<BikeRepository>(),
            scope.get<RealmStore>(),
            scope.get<AppLogger>()
        )
    }
}
