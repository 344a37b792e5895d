/*
 * Results of the UST service on the client side, besides the login result.
 */
package com.veldanix.mob.services.ust;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.services.ust.params.UstParams;

public interface UstClientListener extends AccessControlResult {
    void onEcuResetParamsResult(Result result);

    void onGetResult(Result result, UstGetOption option, UstParams ustParams);

    void onSetResult(Result result, UstParams ustParams);
}
