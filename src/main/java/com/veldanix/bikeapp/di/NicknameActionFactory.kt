/*
 * Koin factory that builds a NicknameAction whose callback renames bikes through a
 * BikeNicknameSetter sharing this scope; parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction as NicknameAction
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NicknameActionFactory: (Scope, ParametersHolder) -> NicknameAction = { s, _ ->
    NicknameAction(
        changeNickname = BikeNicknameSetter(s),
        logger = s.get<AppLogger>()
    )
}
