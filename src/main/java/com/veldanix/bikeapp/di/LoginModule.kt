/*
 * Koin module of the signed-in user's pieces: the per-user Realm and its
 * notifier, the profile store, the feature toggles, consents and the LoginManager. MainApplication
 * starts it with the app's other modules. There is no Firebase project here, so the event logger
 * gets no Analytics instance (it is optional to it).
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.login.impl.LoginManagerImpl
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.ConsentSyncService
import org.koin.dsl.module
import storage.DataBaseHelper

internal val loginModule = module {
    single { FirebaseEventLogger(null) }
    single { RealmPersistence() }
    single { LoginEventNotifier(get()) }
    single { UserProfileRepository(get(), get()) }
    single { DataBaseHelper(get(), get()) }
    single { ConsentSyncService() }
    single { FeatureToggleManager(get(), get(), get()) }
    single<LoginManager> { LoginManagerImpl(get(), get(), get(), get(), get()) }
}
