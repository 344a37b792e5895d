/*
 * Wires a SessionService from seven scope lookups covering garage entries, logging, analytics
 * event logging, login, navigation actions and local storage; nothing from the ParametersHolder is
 * used.
 */
package com.veldanix.bikeapp.di

import android.content.Context
import com.veldanix.bikeapp.actions.NavigationActions2
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import com.veldanix.bikeapp.services.SessionService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.LocalStorage

internal object SessionServiceFactory : Function2<Scope, ParametersHolder, SessionService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionService {
        // Here the Context is looked up with get as a regular definition rather than through
        // androidContext(), so a Context binding must resolve in this scope.
        return SessionService(
            scope.get<GarageEntriesRepository>(),
            scope.get<AppLogger>(),
            scope.get<Context>(),
            scope.get<FirebaseEventLogger>(),
            scope.get<LoginManager>(),
            scope.get<NavigationActions2>(),
            scope.get<LocalStorage>()
        )
    }
}
