/*
 * Koin module of the app's platform pieces: the app logger, the app's files directory and the
 * local feature toggle layer. MainApplication starts it with the app's other modules. There is no
 * Firebase project here, so the logger gets no Crashlytics instance (it is optional to it).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.LocalFeatureToggleRepo
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.AppLoggerImpl
import com.veldanix.bikeapp.repo.FilesRepository
import com.veldanix.bikeapp.repo.impl.FilesDirRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

internal val platformModule = module {
    // each user sets its own tag on its logger
    factory<AppLogger> { AppLoggerImpl(crashlytics = null) }
    single<FilesRepository>(definition = RepositoryDefinition)
    single { LocalFeatureToggleRepo() }
}
