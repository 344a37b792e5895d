/*
 * Translates VIN check results and connection failures into AppErrors codes, so the rest of the
 * error package works with a single code type. Both functions are pure extension mappings with no
 * shared state. Each `when` covers its enum constants one to one without an else, so adding a
 * constant to either enum stops compilation until it gets a branch here.
 */
package com.veldanix.bikeapp.errors

import com.veldanix.bikeapp.services.CuoDataService
import com.veldanix.mob.BleConnectionError
import com.veldanix.mob.ConnectionError
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.services.rpc.AuthenticationError

/**
 * Every VinCheckResult gets a code, VALID included, so callers always receive an AppErrors value,
 * even on success. The four wrong-brand results keep separate codes here, although the message
 * tables later give them the same text.
 */
fun CuoDataService.VinCheckResult.toErrorCodeFromVinStatus(): AppErrors =
    when (this) {
        CuoDataService.VinCheckResult.VALID -> AppErrors.valid()
        CuoDataService.VinCheckResult.NO_VIN -> AppErrors.noVin()
        CuoDataService.VinCheckResult.VIN_MISMATCH -> AppErrors.vinMismatch()
        CuoDataService.VinCheckResult.WRONG_MODEL -> AppErrors.wrongModel()
        CuoDataService.VinCheckResult.VIN_UNKNOWN -> AppErrors.vinUnknown()
        CuoDataService.VinCheckResult.INVALID_BIKE_TYPE -> AppErrors.invalidBikeType()
        CuoDataService.VinCheckResult.UNKNOWN_BIKE_TYPE -> AppErrors.unknownBikeType()
        CuoDataService.VinCheckResult.UNDEFINED -> AppErrors.undefined()
        CuoDataService.VinCheckResult.WRONG_BRAND_KTM_EXP -> AppErrors.wrongBrandKtmExp()
        CuoDataService.VinCheckResult.WRONG_BRAND_HQV_EXP -> AppErrors.wrongBrandHqvExp()
        CuoDataService.VinCheckResult.WRONG_BRAND_GG_EXP -> AppErrors.wrongBrandGgExp()
        CuoDataService.VinCheckResult.WRONG_BRAND -> AppErrors.wrongBrand()
    }

/**
 * The receiver may be null. Both null and any error that is neither a BleConnectionError nor an
 * AuthenticationError fall to the else branch and yield unknownConnectionError.
 */
fun ConnectionError?.toErrorCodeFromConnectionError(): AppErrors =
    when (this) {
        is BleConnectionError ->
            when (reason) {
                // The `is` check smart-casts the receiver, which makes `reason` readable. Each
                // ConnectionErrorReason maps to its own code; for example, TIMEOUT_MTU becomes
                // timeoutMtu.
                ConnectionErrorReason.TIMEOUT_SCAN -> AppErrors.timeoutScan()
                ConnectionErrorReason.TIMEOUT_SCAN_CONNECT -> AppErrors.timeoutScanConnect()
                ConnectionErrorReason.TIMEOUT_GATT_CONNECT -> AppErrors.timeoutGattConnect()
                ConnectionErrorReason.TIMEOUT_WAIT_FOR_BOND -> AppErrors.timeoutWaitForBond()
                ConnectionErrorReason.TIMEOUT_DISCOVER_SERVICES -> AppErrors.timeoutDiscoverServices()
                ConnectionErrorReason.TIMEOUT_MTU -> AppErrors.timeoutMtu()
                ConnectionErrorReason.TIMEOUT_UNDEFINED -> AppErrors.timeoutUndefined()
                ConnectionErrorReason.BT_DISABLED -> AppErrors.btDisabled()
                ConnectionErrorReason.DISCOVER_START_FAIL -> AppErrors.discoverStartFail()
                ConnectionErrorReason.BONDING_FAIL -> AppErrors.bondingFail()
                ConnectionErrorReason.BONDING_LOST -> AppErrors.bondingLost()
                ConnectionErrorReason.SCAN_CONNECT_FAIL_STOPPED -> AppErrors.scanConnectFailStopped()
                ConnectionErrorReason.SCAN_CONNECT_FAIL_FAIL -> AppErrors.scanConnectFailFail()
                ConnectionErrorReason.DISCONNECTED -> AppErrors.disconnected()
                ConnectionErrorReason.GATT_DISCONNECTED -> AppErrors.gattDisconnected()
                ConnectionErrorReason.GATT_CONN_FAIL_NULL -> AppErrors.gattConnFailNull()
                ConnectionErrorReason.DENIED -> AppErrors.denied()
            }
        is AuthenticationError -> AppErrors.authenticationFailed()
        else -> AppErrors.unknownConnectionError()
    }
