/*
 * The CCU side of the UST service: answers each request with its response.
 */
package com.veldanix.mob.services.ust;

import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.services.ust.messages.EcuParamsResetResponse;
import com.veldanix.mob.services.ust.messages.UstGetResponse;
import com.veldanix.mob.services.ust.messages.UstSetResponse;
import com.veldanix.mob.services.ust.params.UstParams;

public interface UstServerListener extends AccessControl {
    UstGetResponse onGetRequest(UstGetOption option);

    UstSetResponse onSetRequest(UstParams ustParams);

    EcuParamsResetResponse onEcuParamsResetRequest();
}
