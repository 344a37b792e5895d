/*
 * Results of the base service on the client side, besides the login result.
 */
package com.veldanix.mob.services.base;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;

/**
 * Callbacks through which base service results reach the client, one per request kind. Each gets
 * the request's Result and, for gets and sets, the value returned or echoed.
 */
public interface BaseClientListener extends AccessControlResult {
    void onBaseGetCcuIdResult(Result result, String ccuId);

    /**
     * Erasing returns no data, only the Result.
     */
    void onEraseAllBikeErrorsResult(Result result);

    void onFactoryResetResult(Result result);

    void onGetBatteryStatusResult(Result result, BatteryStatus batteryStatus);

    /**
     * bikeErrors is null when the wire value was JSON null, and also when the response was not a
     * BikeErrorsResponse (see BikeErrorsRequest.deployResponse), so check it before use.
     */
    void onGetBikeErrorsResult(Result result, BikeError[] bikeErrors);

    void onGetCcuFwResult(Result result, String ccuFw);

    void onGetCcuLogsResult(Result result, byte[] ccuLogs);

    void onGetCcuStatusResult(Result result, CcuStatus ccuStatus);

    void onGetKmrcVersionResult(Result result, String kmrcVersion);

    void onGetVehicleStatusResult(Result result, VehicleStatus vehicleStatus);

    void onGetVinResult(Result result, String vin);

    void onSetLedBrightnessResult(Result result, Integer brightness);

    void onSetUtcSystemTimeResult(Result result, Long secondsSinceEpoch);
}
