/*
 * Checks a new bike nickname against a length limit and against the nicknames of other units, sets
 * the bike's nickname status, and passes the change to NicknameChanger.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.state.showError

class ChangeBikeNicknameAction(
    private val changeNickname: NicknameChanger,
    private val logger: AppLogger?,
) {
    companion object {
        private const val LOG_TAG = "[ChangeBikeNicknameAction]"
        const val MAX_NICKNAME_LENGTH = 20
    }

    fun changeNickname(bikeId: String, nickname: String) {
        val bike = AppContainer.instance.connectivityUnits.firstOrNull {
            it.id == bikeId
        }
        bike ?: return
        // For example, a 21-character nickname sets the nicknameTooLong error.
        if (nickname.length > MAX_NICKNAME_LENGTH) {
            bike.nickname.status.showError(AppErrors.nicknameTooLong())
            return
        }
        // Blank nicknames skip the duplicate check. The comparison ignores case, so "Duke" matches
        // "duke" on any other unit in the list.
        if (nickname.isNotBlank()) {
            val sameNickname = AppContainer.instance.connectivityUnits.firstOrNull {
                it.id != bikeId && it.nickname.data.equals(nickname, ignoreCase = true)
            }
            sameNickname?.let {
                bike.nickname.status.showError(AppErrors.nicknameAlreadyChosen())
                // This return skips both the success report and the sync call.
                return
            }
        }
        bike.nickname.status.reportSuccess()
        logger?.debug("$LOG_TAG trigger sync")
        changeNickname.changeNickname(bikeId, nickname)
    }

    interface NicknameChanger {
        fun changeNickname(bikeId: String, nickname: String)
    }
}
