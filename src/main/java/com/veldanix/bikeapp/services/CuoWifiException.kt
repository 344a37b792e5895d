package com.veldanix.bikeapp.services

import com.veldanix.mobsdk.cuo.CuoWifiManager

/**
 * Wraps a failure of an operation on [CuoWifiManager], together with the manager's error code, if any.
 */
class CuoWifiException(val errorCode: CuoWifiManager.CuoWifiManagerCallback.ErrorCode?, override val cause: Throwable): Throwable(cause = cause)
