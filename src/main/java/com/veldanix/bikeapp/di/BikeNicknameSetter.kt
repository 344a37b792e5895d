/*
 * Implements the nickname callback by resolving a BikeRenameAction from the Koin scope on every
 * call and sending it a rename request whose device claim carries only the new nickname.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeRenameAction
import com.veldanix.bikeapp.actions.BikeRenameAction.BikeRenameRequest
import com.veldanix.bikeapp.actions.BikeRenameAction.DeviceClaim
import com.veldanix.bikeapp.actions.ChangeBikeNicknameAction.NicknameChanger as NicknameCallback
import org.koin.core.scope.Scope

// Bike nickname update
class BikeNicknameSetter(
    private val scope: Scope
) : NicknameCallback {
    override fun changeNickname(bikeId: String, nickname: String) {
        val bikeRenameAction = scope.get<BikeRenameAction>()
        val request = BikeRenameRequest(
            claim = DeviceClaim(nickname = nickname)
        )
        bikeRenameAction.rename(bikeId, request)
    }
}
