/*
 * Wires the account-creation action to a boolean flag through two thin adapters that only forward
 * to the user profile repository. The logger is fetched once, when the definition runs, unlike the
 * repository.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.CreateAccountOnLitProAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition for [CreateAccountOnLitProAction]. The flag
 * reader and writer delegate to [UserProfileRepository], resolved from
 * the scope on each call.
 */
val FlagStoreDef: Scope.(ParametersHolder) -> CreateAccountOnLitProAction = {
    val logger = get<AppLogger>()
    val getter = object : CreateAccountOnLitProAction.GetLitProAccountCreated {
        // Returns the repository's answer unchanged. A failure in the lookup or the read
        // propagates to the action.
        override suspend fun invoke(): Boolean =
            get<UserProfileRepository>().isLitProAccountCreated()
    }
    val setter = object : CreateAccountOnLitProAction.SetLitProAccountCreated {
        // The value is passed through as given, so writing false clears the flag.
        override suspend fun invoke(created: Boolean) {
            get<UserProfileRepository>().setLitProAccountCreated(created)
        }
    }
    CreateAccountOnLitProAction(
        getLitProAccountCreated = getter,
        setLitProAccountCreated = setter,
        logger = logger,
    )
}
