/*
 * The pairing screen's names for the errors the pairing services report: each name stands for the
 * AppErrors code AppStateSyncService, PairCuAction or AddBikeAction writes into the pairing state.
 * A reported error's code is its AppErrors value; its message is the localized text of that code.
 */
package com.veldanix.bikeapp.errors

import androidx.compose.runtime.Composable
import com.veldanix.bikeapp.ApiException

object ErrorCode {
    val scanFailed = AppErrors.scanConnectFailFail()
    val requestFailed = AppErrors.requestFailed()
    val unitMismatch = AppErrors.vinMismatch()
    val bikeNotMatching = AppErrors.wrongModel()
    val unknownBike = AppErrors.vinUnknown()
    val notAuthorized = AppErrors.authenticationFailed()
    val unsupportedUnit = AppErrors.invalidBikeType()
    val wrongBrandGasGas = AppErrors.wrongBrandGgExp()
    val wrongBrandKtm = AppErrors.wrongBrandKtmExp()
    val wrongBrandHusqvarna = AppErrors.wrongBrandHqvExp()
    val bikeModelNotFound = AppErrors.ErrorCodes.NO_MODEL_FOUND()
    val alreadyRegistered = AppErrors.ErrorCodes.vinAlreadyInUse()
}

val ApiException.code: AppErrors
    get() = error

val AppErrors.message: String
    @Composable get() = localizedError()
