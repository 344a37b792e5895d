/*
 * Builds a SetVoiceInstructionsEnabledAction whose persistence callback stores the received flag
 * in NavigationSettingsRepo.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetVoiceInstructionsEnabledAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetVoiceInstructionsEnabledActionDefinition :
    Function2<Scope, ParametersHolder, SetVoiceInstructionsEnabledAction> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): SetVoiceInstructionsEnabledAction =
        SetVoiceInstructionsEnabledAction(
            object : SetVoiceInstructionsEnabledAction.PersistRidingCoachIntroSeen {
                override suspend fun invoke(enabled: Boolean) {
                    // The repo is resolved from the captured scope on each call, and the value,
                    // true or false as received, goes to voiceInstructionsEnabled even though the
                    // callback type is PersistRidingCoachIntroSeen.
                    koinScope.get<NavigationSettingsRepo>().setVoiceInstructionsEnabled(enabled)
                }
            }
        )
}
