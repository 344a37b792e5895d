/*
 * What a CcuStatusReceiver reports of the CCU_Status message: each SHC signal when it changes.
 */
package com.veldanix.mob.can.controller.ccu.ccustatus;

import com.veldanix.mob.can.CanReceiverListener;
import com.veldanix.mob.can.controller.ccu.ShcDashboardScreen;
import com.veldanix.mob.can.controller.ccu.ShcIndicatorSymbol;

public interface CcuStatusListener extends CanReceiverListener {
    void onStatus(boolean status);

    void onWarning(boolean warning);

    void onIndicatorSymbol(ShcIndicatorSymbol symbol);

    void onDashboardScreen(ShcDashboardScreen screen);

    void onCountDown(long countdown);
}
