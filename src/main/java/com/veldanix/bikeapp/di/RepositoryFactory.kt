/*
 * Creates the Repository binding as a RepositoryImpl over the scope's RealmStore and LoginSession;
 * callers see only the Repository type, and any ParametersHolder values are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.login.LoginSession
import com.veldanix.bikeapp.repo.Repository
import com.veldanix.bikeapp.repo.impl.RepositoryImpl
import com.veldanix.bikeapp.repo.realm.RealmStore
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFactory : Function2<Scope, ParametersHolder, Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository {
        return RepositoryImpl(
            scope.get<RealmStore>(),
            scope.get<LoginSession>(),
        )
    }
}
