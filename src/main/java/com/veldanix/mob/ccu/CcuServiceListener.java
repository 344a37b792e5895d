/*
 * Listener of a CCU service run: its progress events and the error that ends it.
 */
package com.veldanix.mob.ccu;

import com.veldanix.kmrc.request_response.Result;

public interface CcuServiceListener {
    void onEvent(CcuServiceEvent ccuServiceEvent);

    void onError(Result result);
}
